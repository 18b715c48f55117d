// Stand-in for NotificationManagerCompat's side-channel notify task (R8 name y.E). The side channel here drops
// its tasks, so it keeps nothing.
package y;

import android.app.Notification;

public class E {
    public E(String packageName, Notification notification) {
    }
}
