/*
 * Declares an empty class with no fields or methods and only the default constructor.
 */
package adsdk.internal.core;

public class Owner {
}
