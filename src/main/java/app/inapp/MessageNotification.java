/*
 * Short, persistent plain-message notification. Mask 6 keeps the description and colour null, and
 * the message is null-checked in a static helper evaluated before super runs.
 */
package app.inapp;

import checks.Preconditions;

import com.torsaren.application.notifications.inapp.InAppNotificationShowDuration;

public final class MessageNotification extends InAppNotification {

    public MessageNotification(String message) {
        super(requireMessage(message), null, null, false, false, InAppNotificationShowDuration.SHORT, true, 6);
    }

    private static String requireMessage(String message) {
        Preconditions.checkNotNullParameter(message, "message");
        return message;
    }

}
