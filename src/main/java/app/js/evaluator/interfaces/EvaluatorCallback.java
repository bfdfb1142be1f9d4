/*
 * Receives one evaluation outcome: a result text or an error message.
 */
package app.js.evaluator.interfaces;

public interface EvaluatorCallback {
    void onResult(String res);

    void onError(String err);
}
