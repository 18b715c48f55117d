// Stand-in for Play services' Task, which code completes.
package com.google.android.gms.tasks;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Consumer;

public class Task {
    public final Queue<Consumer<Task>> listenerQueue = new ConcurrentLinkedQueue<>();
    private volatile boolean complete;
    private Object result;
    private Exception exception;

    public boolean isSuccessful() {
        return complete && exception == null;
    }

    public Exception getException() {
        return exception;
    }

    public Object getResult() {
        // Returns a value rather than throwing as Play services does when incomplete or failed.
        return result;
    }

    /** Runs the listener with this task on the main thread once it is complete. */
    public void addOnCompleteListener(Consumer<Task> listener) {
        listenerQueue.add(task -> TaskExecutors.MAIN_THREAD.execute(() -> listener.accept(task)));
        runListeners();
    }

    public void setResult(Object result) {
        // A second completion overwrites; Play services throws instead.
        this.result = result;
        complete = true;
        runListeners();
    }

    public void setException(Exception exception) {
        this.exception = exception;
        complete = true;
        runListeners();
    }

    public void runListeners() {
        Consumer<Task> listener;
        while (complete && (listener = listenerQueue.poll()) != null) {
            listener.accept(this);
        }
    }
}
