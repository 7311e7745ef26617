/*
 * Reports analytics events to the Adjust SDK. The constructor builds the event-token map and the
 * set of allowed property keys, starts Adjust and registers activity callbacks. trackEvent then
 * sends only event types that have a token, carrying only allowed properties as partner
 * parameters. User properties are not forwarded.
 */
package app.stats.event;

import android.app.Activity;
import android.app.Application;

import app.ui.support.ActivityCallbacksAdapter;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;
import com.torsaren.application.stats.StatsProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import collectionutils.CollectionsHelper;
import kotlin.collections.MapsKt;

public final class AdjustAnalytics implements AnalyticsTracker {
    public final HashSet<String> allowedKeys;
    public final HashMap<String, String> eventTokens;

    public AdjustAnalytics(Application app) {
        // Only Result.CreateAccount has a token, so it is the only event type trackEvent sends.
        this.eventTokens = MapsKt.hashMapOf(new Pair<>("Result.CreateAccount", "YOUR_ADJUST_EVENT_TOKEN"));
        Iterable statuses = collectionutils.CollectionsHelper.W(StatsProperty.STATUS);
        ArrayList<String> keys = new ArrayList<>(collectionutils.CollectionsHelper.D0(statuses, 10));
        // Each status property contributes its key to the allow-list.
        for (StatsProperty property : (Iterable<StatsProperty>) statuses) {
            keys.add(property.getKey());
        }
        // A hash set gives constant-time key lookups for every tracked property.
        this.allowedKeys = CollectionsHelper.toHashSet(keys);
        AdjustConfig config = new AdjustConfig(app, "YOUR_ADJUST_APP_TOKEN", "production");
        config.setLogLevel(LogLevel.SUPRESS);
        // Adjust is started here, before any event can be tracked through this instance.
        Adjust.onCreate(config);
        app.registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());
    }

    @Override
    public void setUserProperties(Map<String, ? extends Object> properties) {
    }

    @Override
    public void trackEvent(String eventType, Map<String, ? extends Object> properties) {
        // Event types without a token return here with nothing sent.
        String token = this.eventTokens.get(eventType);
        if (token != null) {
            AdjustEvent event = new AdjustEvent(token);
            Map<String, Object> filtered = new LinkedHashMap<>();
            for (Map.Entry<String, ? extends Object> entry : properties.entrySet()) {
                if (this.allowedKeys.contains(entry.getKey())) {
                    filtered.put(entry.getKey(), entry.getValue());
                }
            }
            for (Map.Entry<String, Object> entry : filtered.entrySet()) {
                // Each value is sent as its toString text, so property values must be non-null.
                event.addPartnerParameter(entry.getKey(), entry.getValue().toString());
            }
            Adjust.trackEvent(event);
        }
    }

    /**
     * Forwards each activity resume and pause to Adjust.
     */
    public static final class AdjustLifecycleCallbacks extends ActivityCallbacksAdapter {
        @Override // app.ui.support.ActivityCallbacksAdapter, android.app.Application.ActivityLifecycleCallbacks
        public void onActivityResumed(Activity activity) {
            Adjust.onResume();
        }

        @Override // app.ui.support.ActivityCallbacksAdapter, android.app.Application.ActivityLifecycleCallbacks
        public void onActivityPaused(Activity activity) {
            Adjust.onPause();
        }
    }
}
