// Stand-in for NotificationManagerCompat's side-channel task (R8 name y.E); the side channel drops it.
package y;

import android.app.Notification;

public class E {
    public E(String packageName, Notification notification) {
    }
}
