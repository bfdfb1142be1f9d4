// Stand-in for Cloud Firestore (not served): the app only obtains the default instance.
package com.google.firebase.firestore;

public final class FirebaseFirestore {

    private static final FirebaseFirestore DEFAULT = new FirebaseFirestore();

    public static FirebaseFirestore getInstance() {
        return DEFAULT;
    }
}
