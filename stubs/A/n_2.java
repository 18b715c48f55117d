// Stand-in for R8's merged Firebase lambdas A.n_2; only index 6, the token fetch.
package A;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import com.google.firebase.messaging.FirebaseMessaging;

public class n_2 implements Runnable {
    private final Object a;
    private final int b;
    private final Object c;

    public n_2(Object a, int b, Object c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public void run() {
        switch (b) {
            case 6:
                Task task = ((TaskCompletionSource) c).task;
                try {
                    task.setResult(((FirebaseMessaging) a).blockingGetToken());
                } catch (Exception e) {
                    task.setException(e);
                }
                break;
            default:
                throw new UnsupportedOperationException("lambda " + b);
        }
    }
}
