/*
 * Holds a service, a notification id and a Notification so that the notify call on the service's C
 * can be handed off as a Runnable and made whenever it runs.
 */
package app.work.foreground;

import android.app.Notification;

import androidx.work.impl.foreground.SystemForegroundService;

public class NotifyTask implements Runnable {
    public final int notificationId;
    public final Notification notification;
    public final SystemForegroundService service;

    public NotifyTask(SystemForegroundService systemForegroundService, int notificationId, Notification notification) {
        this.service = systemForegroundService;
        this.notificationId = notificationId;
        this.notification = notification;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The id and notification are the ones captured at construction, not values read when the
        // task runs.
        this.service.C.notify(this.notificationId, this.notification);
    }
}
