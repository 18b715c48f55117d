// Stand-in for AndroidX's NotificationManagerCompat; with no listener here, its side channel drops what it is sent.
package androidx.core.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NotificationManagerCompat {
    public static final Object sLock = new Object();
    public static SideChannelManager sSideChannelManager;
    public final NotificationManager mNotificationManager;

    public NotificationManagerCompat(Context context) {
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static class SideChannelManager {
        public final Handler mHandler = new Handler(Looper.getMainLooper());

        public SideChannelManager(Context context) {
        }
    }

    public static class NotifyTask {
        /**
         * Keeps nothing, unlike AndroidX's task, which is later sent to side-channel services.
         */
        public NotifyTask(String packageName, Notification notification) {
        }
    }
}
