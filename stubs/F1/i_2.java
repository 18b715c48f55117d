// Stand-in for R8's merged Firebase lambdas F1.i_2; only index 16, the topic subscription.
package F1;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.function.Function;

public class i_2 implements Function<Object, Task> {
    private final int a;

    public i_2(int a) {
        this.a = a;
    }

    @Override
    public Task apply(Object subscriber) {
        switch (a) {
            case 16:
                return ((FirebaseMessaging.TopicsSubscriber) subscriber).subscribe("notificacoes");
            default:
                throw new UnsupportedOperationException("lambda " + a);
        }
    }
}
