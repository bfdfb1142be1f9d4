// Stand-in for the Google ads SDK's clock provider (not served): only the members the bundled code calls.
package com.google.android.gms.internal.ads;

public final class ClockFactory {
    public static Clock create() {
        return new Clock();
    }
}
