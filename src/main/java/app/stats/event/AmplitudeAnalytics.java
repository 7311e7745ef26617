package app.stats.event;

import android.app.Application;

import animation.MultiTypeHolder;


import java.util.Map;

import com.amplitude.api.Amplitude;

import org.json.JSONObject;

public final class AmplitudeAnalytics implements AnalyticsTracker {
    public AmplitudeAnalytics(Application app) {
        MultiTypeHolder holder = new MultiTypeHolder(app);
        // The API key is read from holder under the name com.torsaren.amplitude.ApiKey.
        String apiKey = holder.getString("com.torsaren.amplitude.ApiKey");
        Amplitude.getInstance().initialize(app, apiKey).enableForegroundTracking(app);
    }

    @Override
    public void setUserProperties(Map<String, ? extends Object> properties) {
        // Every call clears first and then sends the given map, so properties missing from the
        // map are cleared.
        Amplitude.getInstance().clearUserProperties();
        Amplitude.getInstance().setUserProperties(new JSONObject(properties));
    }

    @Override
    public void trackEvent(String eventType, Map<String, ? extends Object> properties) {
        Amplitude.getInstance().logEvent(eventType, new JSONObject(properties));
    }
}
