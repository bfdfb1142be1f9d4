/*
 * Delivers one script result to its callback, sending prefixed texts to onError.
 */
package app.js.evaluator;

public class ResultRunnable implements Runnable {
    public final app.js.evaluator.interfaces.EvaluatorCallback callback;
    public final String result;

    public ResultRunnable(EvaluatorState evaluatorState, String resultText, app.js.evaluator.interfaces.EvaluatorCallback evaluatorCallback) {
        this.result = resultText;
        this.callback = evaluatorCallback;
    }

    @Override
    public void run() {
        // A null result goes to onResult. The prefix is 27 characters, so the prefix followed by x
        // reaches onError as x.
        if (result == null || !result.startsWith("evgeniiJsEvaluatorException")) {
            callback.onResult(result);
        } else {
            // Strip the exception prefix before passing on the message
            callback.onError(result.substring(27));
        }
    }
}
