// Stand-in for com.amplitude.api.AmplitudeClient (Amplitude Android SDK, not served here): keeps the
// user properties and logged events in memory; sends nothing. Calls before initialize are ignored,
// as the SDK ignores them without a context and API key.
package com.amplitude.api;

import android.app.Application;
import android.content.Context;
import android.util.Pair;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AmplitudeClient {
    public Context context;
    public String apiKey;
    public boolean foregroundTracking;
    public final JSONObject userProperties = new JSONObject();
    public final List<Pair<String, JSONObject>> events = new ArrayList<>();

    public synchronized AmplitudeClient initialize(Context context, String apiKey) {
        this.context = context;
        this.apiKey = apiKey;
        return this;
    }

    /**
     * The app argument is ignored and no activity lifecycle callbacks are registered, unlike the
     * Amplitude SDK, which registers them on the application to track foreground sessions.
     */
    public AmplitudeClient enableForegroundTracking(Application app) {
        foregroundTracking = ready();
        return this;
    }

    public synchronized void clearUserProperties() {
        if (!ready()) return;
        JSONArray names = userProperties.names();
        for (int i = 0; names != null && i < names.length(); i++) userProperties.remove(names.optString(i));
    }

    public synchronized void setUserProperties(JSONObject properties) {
        if (!ready()) return;
        Iterator<String> keys = properties.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                userProperties.put(key, properties.get(key));
            } catch (JSONException ignored) {
            }
        }
    }

    public synchronized void logEvent(String eventType, JSONObject eventProperties) {
        if (ready() && eventType != null && !eventType.isEmpty()) events.add(new Pair<>(eventType, eventProperties));
    }

    private boolean ready() { return context != null && apiKey != null && !apiKey.isEmpty(); }
}
