// Stand-in for the Google ads SDK's injection provider type (not served): only the members the bundled code calls.
package com.google.android.gms.internal.ads;

public interface Provider<T> {
    T get();
}
