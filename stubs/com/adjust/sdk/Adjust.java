// Stand-in for com.adjust.sdk.Adjust (Adjust SDK, not served here): keeps the config, the session
// state and the tracked events in memory; sends nothing. Events before onCreate are dropped.
package com.adjust.sdk;

import java.util.ArrayList;
import java.util.List;

public final class Adjust {
    public static AdjustConfig config;
    public static boolean resumed;
    public static final List<AdjustEvent> trackedEvents = new ArrayList<>();

    public static synchronized void onCreate(AdjustConfig adjustConfig) { config = adjustConfig; }

    public static synchronized void trackEvent(AdjustEvent event) {
        if (config != null) trackedEvents.add(event);
    }

    public static void onResume() { resumed = true; }

    public static void onPause() { resumed = false; }
}
