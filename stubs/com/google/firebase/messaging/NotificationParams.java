// Stand-in for com.google.firebase.messaging.NotificationParams (firebase-messaging, not served here):
// tells a notification message from a data message by its "gcm.n.e" flag, as FCM marks them.
package com.google.firebase.messaging;

import android.os.Bundle;

public final class NotificationParams {
    public static boolean isNotification(Bundle data) {
        return "1".equals(data.getString("gcm.n.e")) || "1".equals(data.getString("gcm.notification.e"));
    }
}
