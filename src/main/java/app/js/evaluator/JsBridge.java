/*
 * Receives evaluation results from page script. It relays each result to the host's handler
 * thread, at most once per pending callback, where ResultRunnable chooses between result and
 * error.
 */
package app.js.evaluator;

import android.webkit.JavascriptInterface;

import app.js.evaluator.interfaces.EvaluatorCallback;
import app.js.evaluator.interfaces.EvaluatorHost;

public class JsBridge {
    public final EvaluatorHost host;

    public JsBridge(EvaluatorHost host) {
        this.host = host;
    }

    // Called from JavaScript; hands the result to the pending callback on the handler's thread.
    @JavascriptInterface
    public void returnResultToJava(String result) {
        // Taking and clearing the callback in one atomic step means a second result arriving
        // before a new callback is set finds null and is dropped. The cast needs the host to be an
        // EvaluatorState.
        EvaluatorCallback callback = (
                (EvaluatorState)
                        host
        ).pendingCallback.getAndSet(null);
        if (callback != null) {
            (
                    (
                            (
                                    (EvaluatorState)
                                            host
                            ))
                            .
                                    resultPoster
            )
                    .handler.
                    post(
                            new ResultRunnable(
                                    (EvaluatorState)
                                            host,
                                    result,
                                    callback
                            )
                    );
        }
    }
}
