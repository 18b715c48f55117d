// Stand-in for Play services' task that code completes (R8 name b1.p_2).
package b1;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.function.Consumer;

public class p_2 extends i_2 {
    public final ListenerQueue b = new ListenerQueue();
    private volatile boolean complete;
    private Object result;
    private Exception exception;

    @Override
    public synchronized boolean f() {
        return complete && exception == null;
    }

    @Override
    public synchronized Exception c() {
        return exception;
    }

    @Override
    public synchronized Object d() {
        return result;
    }

    @Override
    public void g(Consumer<i_2> listener) {
        b.b(task -> k_2.a.execute(() -> listener.accept(task)));
        o();
    }

    public void setResult(Object result) {
        complete(result, null);
    }

    public void setException(Exception exception) {
        complete(null, exception);
    }

    private void complete(Object result, Exception exception) {
        synchronized (this) {
            this.result = result;
            this.exception = exception;
            complete = true;
        }
        o();
    }

    /** Runs the queued listeners once the task is complete. */
    public void o() {
        Consumer<i_2> listener;
        while (complete && (listener = b.poll()) != null) {
            listener.accept(this);
        }
    }

    /** Stand-in for the task's listener queue. */
    public static class ListenerQueue {
        private final Queue<Consumer<i_2>> listeners = new ArrayDeque<>();

        public synchronized void b(Consumer<i_2> listener) {
            listeners.add(listener);
        }

        synchronized Consumer<i_2> poll() {
            return listeners.poll();
        }
    }
}
