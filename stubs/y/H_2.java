// Stand-in for NotificationManagerCompat's side-channel manager (R8 name y.H_2): no listener exists here, so
// what its handler is sent is dropped.
package y;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class H_2 {
    public final Handler g = new Handler(Looper.getMainLooper());

    public H_2(Context context) {
    }
}
