// Stand-in for AndroidX's NotificationManagerCompat (R8 name y.I_2).
package y;

import android.app.NotificationManager;
import android.content.Context;

public class I_2 {
    public static final Object e = new Object();
    /** The side-channel manager, made on first use. */
    public static H_2 f;
    public final NotificationManager a;

    public I_2(Context context) {
        a = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
