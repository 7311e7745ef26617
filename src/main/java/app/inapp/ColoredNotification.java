/*
 * Notification that requires a player colour and carries a callback, shown with the caller's
 * actions and duration. Mask 64 keeps the description and colour but forces persistent to false,
 * so repeated messages are all enqueued.
 */
package app.inapp;

import checks.Preconditions;

import com.torsaren.application.notifications.inapp.InAppNotificationShowDuration;
import com.torsaren.sdk.model.GameOptionsColor;

public final class ColoredNotification extends InAppNotification {

    public final NotificationCallback callback;

    public ColoredNotification(String message,
                               String description,
                               GameOptionsColor playerColor,
                               NotificationCallback callback,
                               boolean hasPositiveAction,
                               boolean hasNegativeAction,
                               InAppNotificationShowDuration showDuration) {
        super(message, description, requirePlayerColor(playerColor), hasPositiveAction, hasNegativeAction, showDuration, false, 64);
        this.callback = callback;
    }

    /**
     * Static so the null check can run inside the super call, where no earlier statement is
     * allowed.
     */
    private static GameOptionsColor requirePlayerColor(GameOptionsColor playerColor) {
        Preconditions.checkNotNullParameter(playerColor, "playerColor");
        return playerColor;
    }

}
