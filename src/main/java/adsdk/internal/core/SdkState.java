/*
 * Holds one shared static Boolean, which stays null until some code sets it.
 */
package adsdk.internal.core;

public class SdkState {
    public static Boolean flag;
}
