// Stand-in for AndroidX's NotificationCompat.BigTextStyle (R8 name y.r_2).
package y;

import android.app.Notification;

public class r_2 extends t_2.Style {
    public CharSequence d;

    @Override
    Notification.Style a() {
        return new Notification.BigTextStyle().bigText(d);
    }
}
