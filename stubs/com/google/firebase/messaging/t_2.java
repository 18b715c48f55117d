// Stand-in for Firebase Cloud Messaging's RemoteMessage (R8 name com.google.firebase.messaging.t_2), read from the
// delivered intent's extras.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Map;

import n.k_2;

public class t_2 {
    private final Bundle extras;

    public t_2(Bundle extras) {
        this.extras = extras;
    }

    /** getData: every extra not under gcm. or google. */
    public Map<String, String> b() {
        k_2<String, String> data = new k_2<>();
        for (String key : extras.keySet()) {
            if (!key.startsWith("gcm.") && !key.startsWith("google.")) {
                data.put(key, extras.getString(key));
            }
        }
        return data;
    }

    public Notification c() {
        for (String key : extras.keySet()) {
            if (key.startsWith("gcm.notification.")) {
                return new Notification(extras);
            }
        }
        return null;
    }

    /** Stand-in for RemoteMessage.Notification. */
    public static class Notification {
        public final String g;
        public final String h;
        public final String i;

        Notification(Bundle extras) {
            g = extras.getString("gcm.notification.title");
            h = extras.getString("gcm.notification.body");
            i = extras.getString("gcm.notification.image");
        }
    }
}
