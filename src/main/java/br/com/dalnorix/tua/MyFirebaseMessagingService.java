/*
 * Turns incoming Firebase Cloud Messaging messages into one system notification that opens
 * MainActivity. onMessageReceived takes the title, body and image URL from the notification
 * payload and a "link" value from the data map; showNotification builds the notification and, when
 * an image URL exists, downloads the picture on a single background thread before posting.
 * sendNotification posts only when the preference saved by MainActivity is true and
 * POST_NOTIFICATIONS is granted, always under id 1, so each new notification replaces the last.
 * New tokens are only logged.
 */
package br.com.dalnorix.tua;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    private static final String CHANNEL_ID = "notificacoes_tua";
    // Use um único Executor para gerenciar todas as threads em segundo plano
    private final ExecutorService executorService = Executors.newSingleThreadExecutor();

    /**
     * Blocks on network I/O, so it is only called from the executor thread. Returns null when the
     * URL is malformed or the connection fails, both IOExceptions, and also when BitmapFactory
     * cannot decode the response.
     */
    private Bitmap getBitmapFromUrl(String urlString) {
        try {
            URL url = new URL(urlString);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            try (InputStream input = connection.getInputStream()) {
                return BitmapFactory.decodeStream(input);
            } finally {
                // Disconnect runs after try-with-resources has closed the stream, whether decoding
                // succeeded or not.
                connection.disconnect();
            }
        } catch (IOException e) {
            Log.e(TAG, "Erro ao carregar imagem da notificação: " + e.getMessage());
            return null;
        }
    }

    @Override
    public void onDestroy() {
        executorService.shutdown();
        super.onDestroy();
    }

    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Novo token do Firebase: " + token);
        // Only logs; unlike MainActivity, this token is not passed to any page.
        sendTokenToServer(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // FCM displays notification-payload messages itself while the app is in the background, so
        // this path mainly sees foreground messages and data-only messages.
        Log.d(TAG, "Mensagem recebida: " + remoteMessage.getData());

        // Without a notification payload the title falls back to "Nova Notificação", the body to
        // an empty string, and the image stays null.
        String title = remoteMessage.getNotification() != null ? remoteMessage.getNotification().title : "Nova Notificação";
        String body = remoteMessage.getNotification() != null ? remoteMessage.getNotification().body : "";
        String imageUrl = null;

        if (remoteMessage.getNotification() != null) {
            String image = remoteMessage.getNotification().imageUrl;
            if (image != null) {
                imageUrl = Uri.parse(image).toString();
            }
        }

        // O campo "link" é uma string
        String link = remoteMessage.getData().getOrDefault("link", null);

        // A missing "link" key gives null, in which case a tap opens MainActivity's home page.
        showNotification(title, body, imageUrl, link);
    }


    private void sendTokenToServer(String token) {
        // Implemente o envio para o servidor se necessário
        Log.d(TAG, "Enviando token para o servidor: " + token);
    }

    /**
     * Reads the value MainActivity saves after its permission request; it defaults to false, so
     * nothing is posted before MainActivity has ever run.
     */
    private boolean isNotificationPermissionGranted(Context context) {
        return context.getSharedPreferences("app_prefs", MODE_PRIVATE)
                .getBoolean("notifications_enabled", false);
    }

    private void showNotification(String title, String message, String imageUrl, String link) {
        // Criar um canal de notificação para API >= Oreo
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Runs for every notification; re-creating a channel that already exists does not
            // reset the user's settings for it.
            NotificationChannel channel = NotificationChannels.create();
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }

        // The link travels as the "link" extra that MainActivity.setupWebView reads to choose its
        // first page.
        Intent intent = new Intent(this, MainActivity.class);
        if (link != null && !link.isEmpty()) {
            intent.putExtra("link", link);
        }
        // If MainActivity is already in the task, activities above it are cleared on tap. The
        // PendingIntent below always uses request code 0 with FLAG_UPDATE_CURRENT, so each new
        // notification overwrites the extras of that one PendingIntent, matching the single
        // notification id.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Use FLAG_IMMUTABLE para segurança, a menos que você precise de um PendingIntent mutável
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Monta a notificação: ícone, título, texto, prioridade alta, auto cancelamento e intent
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID);
        builder.mNotification.icon = R.drawable.ic_notifi;
        builder.mContentTitle = NotificationCompat.Builder.limitCharSequenceLength(title);
        builder.mContentText = NotificationCompat.Builder.limitCharSequenceLength(message);
        // Priority matters below Android 8; from Android 8 on, the channel's importance decides
        // how the notification is shown.
        builder.mPriority = Notification.PRIORITY_HIGH;
        builder.setAutoCancel(true);
        // Tapping launches this PendingIntent, and setAutoCancel above removes the notification at
        // the same moment.
        builder.mContentIntent = pendingIntent;


        // Executa o carregamento e a notificação em uma thread em segundo plano
        if (imageUrl != null && !imageUrl.isEmpty()) {
            // The builder is finished and posted on the executor thread after this method has
            // returned, so the download delays the notification by however long the request takes.
            executorService.execute(() -> {
                final Bitmap bitmap = getBitmapFromUrl(imageUrl);

                // A failed download falls back to the same expanded text style used when there is
                // no image, so the notification is still posted.
                if (bitmap != null) {

                    NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();

                    IconCompat icon = new IconCompat(IconCompat.TYPE_BITMAP);
                    icon.mObj1 = bitmap;
                    style.mPictureIcon = icon;
                    // The message doubles as the summary line under the expanded picture.
                    style.mSummaryText = NotificationCompat.Builder.limitCharSequenceLength(message);
                    style.mSummaryTextSet = true;
                    builder.setStyle(style);
                } else {
                    // Se a imagem não for carregada, use pelo menos o BigTextStyle
                    NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
                    style.mBigText = NotificationCompat.Builder.limitCharSequenceLength(message);
                    builder.setStyle(style);
                }

                // Exibe a notificação no final
                sendNotification(builder);
            });
        } else {
            // Se não houver imagem, apenas usamos o BigTextStyle e exibimos a notificação
            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.mBigText = NotificationCompat.Builder.limitCharSequenceLength(message);
            builder.setStyle(style);

            // Without an image the notification is posted right away on the calling thread.
            sendNotification(builder);
        }
    }

    private void sendNotification(NotificationCompat.Builder builder) {
        NotificationManagerCompat notificationManager = new NotificationManagerCompat(this);
        // Two gates: the stored preference and the live POST_NOTIFICATIONS check; for example, if
        // the user accepted the prompt but later revoked the permission in settings, the
        // preference is still true but the second check returns early.
        if (isNotificationPermissionGranted(this)) {

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                // Deve-se solicitar a permissão na Activity, mas você pode colocar uma verificação aqui, se necessário
                return;
            }

            // Lógica para enviar a notificação
            Notification notification = builder.build();

            // Checa se a notificação deve ser enviada por um canal secundário
            // Lógica de despacho de mensagem do NotificationManagerCompat.notify(Notification notification)
            BaseBundle extras = notification.extras;
            // The side-channel flag in the built notification's extras chooses between queueing it
            // to the shared side-channel manager and posting it directly.
            if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
                // Enviar pelo canal lateral
                NotificationManagerCompat.NotifyTask notifyTask =
                        new NotificationManagerCompat.NotifyTask(getPackageName(), notification);
                synchronized (NotificationManagerCompat.sLock) {
                    // The manager is created once, under sLock, and then shared; its handler
                    // receives the task as message 0.
                    if (NotificationManagerCompat.sSideChannelManager == null) {
                        NotificationManagerCompat.sSideChannelManager =
                                new NotificationManagerCompat.SideChannelManager(getApplicationContext());
                    }
                    NotificationManagerCompat.sSideChannelManager.mHandler.obtainMessage(0, notifyTask).sendToTarget();
                }
                // Cancelar notificações existentes com o mesmo Tag e ID
                notificationManager.mNotificationManager.cancel(null, 1 /* id */);

            } else {
                // A null tag with the fixed id 1 means each new notification replaces the previous
                // one instead of stacking.
                notificationManager.mNotificationManager.notify(null /* tag */, 1 /* id */, notification);
            }

        } else {
            // Messages arriving while the preference is false are dropped after this log line.
            Log.w(TAG, "Permissão para notificações não concedida!");
        }
    }
}
