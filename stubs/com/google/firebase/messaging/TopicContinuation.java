// Stand-in for R8's merged Firebase lambdas: runs index 16, the topic subscription, whatever the index.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

import java.util.function.Function;

public class TopicContinuation implements Function<Object, Task> {

    public TopicContinuation(int index) {
    }

    @Override
    public Task apply(Object subscriber) {
        return ((FirebaseMessaging.TopicsSubscriber) subscriber).subscribeToTopic("notificacoes");
    }
}
