// Stand-in for Cloud Functions' callable reference (not served): hands the call to the local
// functions server replacement and completes the task with its answer or its error.
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import stubserver.Callables;

public final class HttpsCallableReference {

    private final String name;

    HttpsCallableReference(String name) {
        this.name = name;
    }

    public Task<HttpsCallableResult> call(Object data) {
        return Tasks.call(FirebaseFunctions.EXECUTOR, () -> new HttpsCallableResult(Callables.call(name, data)));
    }
}
