// Stand-in for Cloud Functions' call result (not served).
package com.google.firebase.functions;

public final class HttpsCallableResult {

    private final Object data;

    HttpsCallableResult(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
