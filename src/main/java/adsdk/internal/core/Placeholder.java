/*
 * Declares an empty public class with no fields or methods.
 */
package adsdk.internal.core;

public class Placeholder {
}
