package D0;

import android.app.NotificationChannel;
import android.app.NotificationManager;

// Criação do canal de notificações de MyFirebaseMessagingService (extraída pelo R8)
public class e_2 {
    public static NotificationChannel b() {
        return new NotificationChannel("notificacoes_tua", "Notificações", NotificationManager.IMPORTANCE_HIGH);
    }
}
