// Stand-in for AndroidX's NotificationCompat.BigPictureStyle (R8 name y.q_2).
package y;

import android.app.Notification;
import android.graphics.Bitmap;

import androidx.core.graphics.drawable.IconCompat;

public class q_2 extends t_2.Style {
    public IconCompat d;
    public CharSequence b;
    public boolean c;

    @Override
    Notification.Style a() {
        Notification.BigPictureStyle style = new Notification.BigPictureStyle().bigPicture((Bitmap) d.b);
        if (c) {
            style.setSummaryText(b);
        }
        return style;
    }
}
