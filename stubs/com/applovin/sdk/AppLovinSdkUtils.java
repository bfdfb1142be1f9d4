// Stand-in for the AppLovin SDK's utils (not served): only the members the bundled code calls.
package com.applovin.sdk;

public class AppLovinSdkUtils {
    public static boolean isValidString(String value) {
        return value != null && !value.isEmpty();
    }
}
