package app.inapp;

/**
 * The queue asks listeners in turn, and the first onDismiss returning true stops the rest.
 */
public interface NotificationListener {

    boolean onAccept(InAppNotification notification);

    /**
     * Returns true if the notification event was handled, false otherwise
     */
    boolean onDismiss(InAppNotification notification);

}
