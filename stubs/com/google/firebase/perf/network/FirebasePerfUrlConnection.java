// Stand-in for Firebase Performance's URL instrumentation (not served): only the members the bundled code calls.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {
    // Hands the connection back as it is.
    public static Object instrument(Object connection) {
        return connection;
    }
}
