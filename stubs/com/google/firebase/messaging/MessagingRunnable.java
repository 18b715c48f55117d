// Stand-in for R8's merged Firebase lambdas: runs index 6, the token fetch, whatever the index.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class MessagingRunnable implements Runnable {
    private final FirebaseMessaging messaging;
    private final TaskCompletionSource tokenSource;

    public MessagingRunnable(FirebaseMessaging messaging, int index, TaskCompletionSource tokenSource) {
        this.messaging = messaging;
        this.tokenSource = tokenSource;
    }

    @Override
    public void run() {
        Task task = tokenSource.task;
        try {
            task.setResult(messaging.blockingGetToken());
        } catch (Exception e) {
            task.setException(e);
        }
    }
}
