package app.stats.event;

import android.app.Application;

import android.content.pm.PackageManager;
import android.os.Bundle;


import java.util.Map;

import com.amplitude.api.Amplitude;

import org.json.JSONObject;

public final class AmplitudeAnalytics implements AnalyticsTracker {
    public AmplitudeAnalytics(Application app) {
        // The API key is read from the application's meta-data under com.torsaren.amplitude.ApiKey.
        String apiKey;
        try {
            Bundle metaData = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData;
            apiKey = metaData == null ? null : metaData.getString("com.torsaren.amplitude.ApiKey");
        } catch (PackageManager.NameNotFoundException e) {
            apiKey = null;
        }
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
