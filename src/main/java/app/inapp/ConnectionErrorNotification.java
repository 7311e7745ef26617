/*
 * Short, persistent notification that reports a connection problem, with no description, colour or
 * actions. Because it is persistent, a repeat of the same text is dropped while one is shown or
 * heads the queue.
 */
package app.inapp;

import android.content.Context;

import checks.Preconditions;

import com.torsaren.application.R;
import com.torsaren.application.notifications.inapp.InAppNotificationShowDuration;

public final class ConnectionErrorNotification extends InAppNotification {

    public ConnectionErrorNotification(Context context, boolean hasInternet) {
        super(getMessage(context, hasInternet), null, null, false, false,
            InAppNotificationShowDuration.SHORT, true, 6);
    }

    private static String getMessage(Context context, boolean hasInternet) {
        // Without internet the no-connection text is picked; otherwise the generic error text is
        // used.
        String string = context.getString(!hasInternet
            ? R.string.notification_no_internet_connection
            : R.string.notification_something_went_wrong
        );
        Preconditions.checkNotNullExpressionValue(string, "context.getString(\n     …wrong\n            }\n    )");
        return string;
    }

}
