package app.stats.event;

import android.app.Application;
import android.util.Log;

import animation.MultiTypeHolder;

import app.factory.g_2;
import app.factory.p_2;
import app.factory.r_2;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class AmplitudeAnalytics implements AnalyticsTracker {
    public AmplitudeAnalytics(Application app) {
        MultiTypeHolder holder = new MultiTypeHolder(app);
        g_2 amplitude = b3.a_2.a();
        // The API key is read from holder under the name com.torsaren.amplitude.ApiKey.
        String apiKey = holder.getString("com.torsaren.amplitude.ApiKey");
        synchronized (amplitude) {
            amplitude.f(app, apiKey, null, null, null);
        }
        amplitude.D = true;
        // Lifecycle callbacks are registered only when C is false and a(...) allows it.
        if (!amplitude.C && amplitude.a("enableForegroundTracking()")) {
            app.registerActivityLifecycleCallbacks(new b3.b_2(amplitude));
        }
    }

    @Override
    public void setUserProperties(Map<String, ? extends Object> properties) {
        // Every call sends $clearAll first and then the given map, so properties missing from the
        // map are cleared.
        g_2 amplitude = b3.a_2.a();
        p_2 clearAll = new p_2();
        if (clearAll.a.length() > 0) {
            if (!clearAll.b.contains("$clearAll")) {
                Log.w("b3.p",
                        String.format("Need to send $clearAll on its own Identify object without any other operations, ignoring $clearAll"));
            }
        } else {
            try {
                clearAll.a.put("$clearAll", "-");
            } catch (JSONException e) {
                Log.e("b3.p", e.toString());
            }
        }
        amplitude.c(clearAll);
        g_2 client = b3.a_2.a();
        JSONObject object = new JSONObject(properties);
        // An empty map results in only the clear being sent.
        if (object.length() != 0 && client.a("setUserProperties")) {
            JSONObject truncated = client.r(object);
            // If nothing survives r, no identify follows the clear.
            if (truncated.length() != 0) {
                p_2 identify = new p_2();
                Iterator<String> keys = truncated.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    try {
                        // A key that fails is logged and skipped, and the remaining keys are still
                        // added.
                        identify.a(key, truncated.get(key));
                    } catch (JSONException e) {
                        Log.e("b3.g", e.toString());
                    }
                }
                client.c(identify);
            }
        }
    }

    @Override
    public void trackEvent(String eventType, Map<String, ? extends Object> properties) {
        g_2 amplitude = b3.a_2.a();
        JSONObject it = new JSONObject(properties);
        long timestamp = System.currentTimeMillis();
        boolean shouldProcess = true;
        // Event types that r_2.c rejects are logged as null or blank and are not sent.
        if (r_2.c(eventType)) {
            Log.e("b3.g", "Argument eventType cannot be null or blank in logEvent()");
            shouldProcess = false;
        } else {
            shouldProcess = amplitude.a("logEvent()");
        }
        if (shouldProcess) {
            amplitude.i(eventType, it, null, null, null, null, timestamp, false);
        }
    }
}
