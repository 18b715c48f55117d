/*
 * Makes a new high-importance channel, id notificacoes_tua, on each call; the notification tests
 * expect messages to be posted there.
 */
package br.com.dalnorix.tua;

import android.app.NotificationChannel;
import android.app.NotificationManager;

// Canal de notificações de MyFirebaseMessagingService
public class NotificationChannels {
    public static NotificationChannel create() {
        return new NotificationChannel("notificacoes_tua", "Notificações", NotificationManager.IMPORTANCE_HIGH);
    }
}
