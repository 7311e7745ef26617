/*
 * Immutable base of the in-app notification types. It holds the text, optional colour, action
 * flags and show duration that InAppNotificationQueue schedules and InAppNotificationObserver
 * renders.
 */
package app.inapp;

import com.torsaren.application.notifications.inapp.InAppNotificationShowDuration;
import com.torsaren.sdk.model.GameOptionsColor;

@SuppressWarnings("ConstructorWithTooManyParameters")
public abstract class InAppNotification {

    /**
     * Shared by all subclasses. Each construction takes the current value and adds one, so ids run
     * 1, 2, 3 in creation order. The queue compares these ids, not messages, in hideIfCurrent and
     * dismissCurrent.
     */
    public static long nextNotificationId = 1L;
    public final String message;
    public final String description;
    public final GameOptionsColor playerColor;
    public final boolean hasPositiveAction;
    public final boolean hasNegativeAction;
    public final InAppNotificationShowDuration showDuration;
    // When true, a notification with the same message as the shown or the next queued one is not enqueued.
    public final boolean persistent;

    public final long notificationId;

    public InAppNotification(
        String message,
        String description,
        GameOptionsColor playerColor,
        boolean hasPositiveAction,
        boolean hasNegativeAction,
        InAppNotificationShowDuration showDuration,
        boolean persistent,
        int defaultsMask
    ) {
        // Set bits of defaultsMask replace the matching argument by its default value.
        String descriptionValue = (defaultsMask & 2) != 0 ? null : description;
        // Example: mask 6 is bits 2 and 4, which clears the description and player colour. Mask 64
        // is bit 0x40, which forces persistent to false. Other bits change nothing here.
        GameOptionsColor playerColorValue = (defaultsMask & 4) != 0 ? null : playerColor;
        boolean persistentValue = (defaultsMask & 0x40) != 0 ? false : persistent;
        this.message = message;
        this.description = descriptionValue;
        this.playerColor = playerColorValue;
        this.hasPositiveAction = hasPositiveAction;
        this.hasNegativeAction = hasNegativeAction;
        this.showDuration = showDuration;
        this.persistent = persistentValue;

        this.notificationId = nextNotificationId;
        nextNotificationId++;
    }

}
