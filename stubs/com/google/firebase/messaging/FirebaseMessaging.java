// Stand-in for FirebaseMessaging: no Firebase server can be reached here, so the token is made on this device and
// topics are kept in memory.
package com.google.firebase.messaging;

import F1.g;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseMessaging {
    private static final Map<g, FirebaseMessaging> instances = new HashMap<>();

    public final Executor f = Executors.newSingleThreadExecutor();
    public final Task h = new Task();
    private String token;

    private FirebaseMessaging() {
        h.setResult(new TopicsSubscriber());
    }

    public static synchronized FirebaseMessaging getInstance(g app) {
        return instances.computeIfAbsent(app, key -> new FirebaseMessaging());
    }

    public synchronized String blockingGetToken() {
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        return token;
    }

    /** Stand-in for the topic subscriber. */
    public static class TopicsSubscriber {
        public final Set<String> topics = new HashSet<>();

        public Task subscribe(String topic) {
            topics.add(topic);
            Task subscription = new Task();
            subscription.setResult(null);
            return subscription;
        }
    }
}
