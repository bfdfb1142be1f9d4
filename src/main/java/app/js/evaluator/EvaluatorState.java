package app.js.evaluator;

import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;

public class EvaluatorState implements app.js.evaluator.interfaces.EvaluatorHost {
    public app.js.evaluator.interfaces.EvaluatorView evaluatorView;
    /**
     * Holds at most one waiting callback, which JsBridge clears when a result arrives.
     */
    public AtomicReference<app.js.evaluator.interfaces.EvaluatorCallback> pendingCallback = new AtomicReference<>(null);
    public final Context context;
    /**
     * Built during construction, so results post to the constructing thread.
     */
    public ResultPoster resultPoster = new ResultPoster();

    public EvaluatorState(Context context) {
        this.context = context;
        // The view's bridge gets this state as its host, so JsBridge finds the pending callback.
        this.evaluatorView = new WebViewEvaluatorView(context, this);
    }
}
