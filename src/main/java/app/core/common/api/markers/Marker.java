/*
 * Declares an empty public interface; implementing it requires no methods, and instanceof can
 * detect implementers.
 */
package app.core.common.api.markers;

public interface Marker {}
