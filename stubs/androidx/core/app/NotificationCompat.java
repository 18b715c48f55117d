// Stand-in for AndroidX's NotificationCompat: the Builder hands on to android.app.Notification.Builder.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.graphics.drawable.IconCompat;

public class NotificationCompat {

    public static class Builder {
        private final Notification.Builder platformBuilder;
        public Notification mNotification = new Notification();
        public CharSequence mContentTitle;
        public CharSequence mContentText;
        public int mPriority;
        public PendingIntent mContentIntent;

        public Builder(Context context, String channelId) {
            platformBuilder = new Notification.Builder(context, channelId);
        }

        public void setAutoCancel(boolean autoCancel) {
            platformBuilder.setAutoCancel(autoCancel);
        }

        public static CharSequence limitCharSequenceLength(CharSequence text) {
            return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
        }

        public void setStyle(Style style) {
            // Converts the style now, so later style edits are lost; AndroidX applies styles at
            // build time.
            platformBuilder.setStyle(style.toPlatformStyle());
        }

        public Notification build() {
            // Reads only icon from mNotification; AndroidX copies its other fields too.
            return platformBuilder.setSmallIcon(mNotification.icon)
                    .setContentTitle(mContentTitle)
                    .setContentText(mContentText)
                    .setPriority(mPriority)
                    .setContentIntent(mContentIntent)
                    .build();
        }
    }

    public abstract static class Style {
        public CharSequence mSummaryText;
        public boolean mSummaryTextSet;

        abstract Notification.Style toPlatformStyle();
    }

    public static class BigPictureStyle extends Style {
        public IconCompat mPictureIcon;

        @Override
        Notification.Style toPlatformStyle() {
            Notification.BigPictureStyle style = new Notification.BigPictureStyle().bigPicture((Bitmap) mPictureIcon.mObj1);
            if (mSummaryTextSet) {
                style.setSummaryText(mSummaryText);
            }
            return style;
        }
    }

    public static class BigTextStyle extends Style {
        public CharSequence mBigText;

        @Override
        Notification.Style toPlatformStyle() {
            // Drops summary text, which AndroidX's BigTextStyle applies when set.
            return new Notification.BigTextStyle().bigText(mBigText);
        }
    }
}
