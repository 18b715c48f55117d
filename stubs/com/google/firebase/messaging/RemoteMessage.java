// Stand-in for Firebase Cloud Messaging's RemoteMessage, read from the delivered intent's extras.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Bundle extras;

    public RemoteMessage(Bundle extras) {
        this.extras = extras;
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : extras.keySet()) {
            // Firebase also leaves out from, message_type and collapse_key; this stub keeps them.
            if (!key.startsWith("gcm.") && !key.startsWith("google.")) {
                data.put(key, extras.getString(key));
            }
        }
        return data;
    }

    public Notification getNotification() {
        boolean any = extras.keySet().stream().anyMatch(key -> key.startsWith("gcm.notification."));
        return any ? new Notification(extras) : null;
    }

    public static class Notification {
        public final String title;
        public final String body;
        public final String imageUrl;

        Notification(Bundle extras) {
            title = extras.getString("gcm.notification.title");
            body = extras.getString("gcm.notification.body");
            imageUrl = extras.getString("gcm.notification.image");
        }
    }
}
