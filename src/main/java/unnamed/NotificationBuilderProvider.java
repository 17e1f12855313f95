/*
 * Hands out a Notification.Builder; implementers decide how it is set up.
 */
package unnamed;

import android.app.Notification;

public interface NotificationBuilderProvider {
    public Notification.Builder getNotificationBuilder();
}
