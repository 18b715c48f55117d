// Stand-in for AndroidX's NotificationCompat.Builder (R8 name y.t_2), handing on to android.app.Notification.Builder.
package y;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class t_2 {
    private final Context context;
    private final String channelId;
    private Style style;
    public Notification s = new Notification();
    public CharSequence e;
    public CharSequence f;
    public int j;
    public PendingIntent g;

    public t_2(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public void c(boolean autoCancel) {
        s.flags = autoCancel ? s.flags | Notification.FLAG_AUTO_CANCEL : s.flags & ~Notification.FLAG_AUTO_CANCEL;
    }

    public static CharSequence b(CharSequence text) {
        return text;
    }

    public void e(Style style) {
        this.style = style;
    }

    public Notification a() {
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setSmallIcon(s.icon)
                .setContentTitle(e)
                .setContentText(f)
                .setPriority(j)
                .setContentIntent(g)
                .setAutoCancel((s.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        if (style != null) {
            builder.setStyle(style.a());
        }
        return builder.build();
    }

    /** Stand-in for NotificationCompat.Style. */
    public abstract static class Style {
        abstract Notification.Style a();
    }
}
