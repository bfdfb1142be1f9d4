/*
 * Marker type with no members for the evaluator's view.
 */
package app.js.evaluator.interfaces;

public interface EvaluatorView {
}
