// Stand-in for Cloud Functions for Firebase (not served). The callables run in this process on a
// background thread, through the local replacement of the functions server (stubserver.Callables).
package com.google.firebase.functions;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class FirebaseFunctions {

    private static final FirebaseFunctions INSTANCE = new FirebaseFunctions();
    static final Executor EXECUTOR = Executors.newCachedThreadPool();

    public static FirebaseFunctions getInstance() {
        return INSTANCE;
    }

    public HttpsCallableReference getHttpsCallable(String name) {
        return new HttpsCallableReference(name);
    }
}
