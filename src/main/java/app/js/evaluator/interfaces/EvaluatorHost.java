/*
 * Marker type with no members; JsBridge casts it to EvaluatorState.
 */
package app.js.evaluator.interfaces;

public interface EvaluatorHost {
}
