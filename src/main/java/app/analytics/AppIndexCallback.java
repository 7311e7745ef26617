/*
 * Shared stateless callback for an app-index response: after a non-null check it passes r_2.e.b
 * the APP_EVENTS behaviour, ScreenIndexer's tag and a fixed sent message.
 */
package app.analytics;

import com.facebook.GraphRequest;
import com.facebook.LoggingBehavior;
import com.facebook.internal.r_2;

import checks.Preconditions;
import sdk.IndexResponse;

public final class AppIndexCallback implements GraphRequest.b_2 {

    public static final AppIndexCallback INSTANCE = new AppIndexCallback();

    @Override
    public final void b(IndexResponse it) {
        Preconditions.checkNotNullParameter(it, "it");
        r_2.e.b(LoggingBehavior.APP_EVENTS, ScreenIndexer.getTag(), "App index sent to FB!");
    }
}
