// Stand-in for R8's merged Firebase lambdas F1.i_2; only index 16, the topic subscription.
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
