// Stand-in for Play services' onSuccessTask listener: target gets the continuation's outcome.
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Function;

public class OnSuccessTaskListener implements Consumer<Task> {
    private final Executor executor;
    private final Function<Object, Task> continuation;
    private final Task target;

    public OnSuccessTaskListener(Executor executor, Function<Object, Task> continuation, Task target) {
        this.executor = executor;
        this.continuation = continuation;
        this.target = target;
    }

    @Override
    public void accept(Task task) {
        if (!task.isSuccessful()) {
            target.setException(task.getException());
            return;
        }
        // A throwing continuation or a null task leaves target incomplete; Play services fails it
        // instead.
        executor.execute(() -> continuation.apply(task.getResult()).addOnCompleteListener(next -> {
            if (next.isSuccessful()) {
                target.setResult(next.getResult());
            } else {
                target.setException(next.getException());
            }
        }));
    }
}
