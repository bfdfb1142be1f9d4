// Stand-in for the Google ads SDK's injection factory type (not served): only the members the bundled code calls.
package com.google.android.gms.internal.ads;

public interface Factory {
    Object get();
}
