package app.js.evaluator;

public class ResultRunnable implements Runnable {
    public final app.js.evaluator.interfaces.EvaluatorCallback callback;
    public final String result;

    public ResultRunnable(EvaluatorState evaluatorState, String str, app.js.evaluator.interfaces.EvaluatorCallback evaluatorCallback) {
        this.result = str;
        this.callback = evaluatorCallback;
    }

    @Override
    public void run() {
        String str = result;
        // A null result counts as success. The offset 27 equals the exception marker's length, so
        // change both together.
        if (str == null || !str.startsWith("evgeniiJsEvaluatorException")) {
            callback.onResult(result);
        } else {
            // Strip the exception prefix before passing on the message
            callback.onError(result.substring(27));
        }
    }
}
