// Stand-in for an R8 class of merged Firebase lambdas (F1.i_2); only index 16, the continuation that subscribes
// the topic subscriber to the app's notification topic.
package F1;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.function.Function;

public class i_2 implements Function<Object, b1.i_2> {
    private final int a;

    public i_2(int a) {
        this.a = a;
    }

    @Override
    public b1.i_2 apply(Object subscriber) {
        switch (a) {
            case 16:
                return ((FirebaseMessaging.TopicsSubscriber) subscriber).subscribe("notificacoes");
            default:
                throw new UnsupportedOperationException("lambda " + a);
        }
    }
}
