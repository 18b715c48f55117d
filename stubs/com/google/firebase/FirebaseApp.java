// Stand-in for FirebaseApp: the default app only.
package com.google.firebase;

public class FirebaseApp {
    private static final FirebaseApp DEFAULT_APP = new FirebaseApp();

    public static FirebaseApp getInstance() {
        return DEFAULT_APP;
    }
}
