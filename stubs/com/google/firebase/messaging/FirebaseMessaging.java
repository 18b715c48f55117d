// Stand-in for FirebaseMessaging (default app only), with no Firebase server: the token is made on the device and
// topics are kept in memory.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public final Executor initExecutor = Executors.newSingleThreadExecutor();
    public final Task topicsSubscriberTask = new Task();
    private String token;

    private FirebaseMessaging() {
        topicsSubscriberTask.setResult(new TopicsSubscriber());
    }

    public static FirebaseMessaging getInstance(FirebaseApp app) {
        return INSTANCE;
    }

    /**
     * Cannot fail, whereas the real method throws IOException when the fetch fails.
     */
    public synchronized String blockingGetToken() {
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        return token;
    }

    public static class TopicsSubscriber {
        public final Set<String> topics = new HashSet<>();

        public Task subscribeToTopic(String topic) {
            topics.add(topic);
            Task subscription = new Task();
            // Completes at once; in Firebase it completes only after the server sync.
            subscription.setResult(null);
            return subscription;
        }
    }
}
