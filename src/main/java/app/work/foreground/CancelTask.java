/*
 * Holds a service and a notification id so that the cancel call on the service's C can be handed
 * off as a Runnable and made whenever it runs.
 */
package app.work.foreground;

import androidx.work.impl.foreground.SystemForegroundService;

public class CancelTask implements Runnable {
    public final int notificationId;
    public final SystemForegroundService service;

    public CancelTask(SystemForegroundService systemForegroundService, int notificationId) {
        this.service = systemForegroundService;
        this.notificationId = notificationId;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.service.C.cancel(this.notificationId);
    }
}
