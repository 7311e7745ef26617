// Stand-in for com.adjust.sdk.AdjustEvent (Adjust SDK, not served here): an event token with its
// partner parameters.
package com.adjust.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class AdjustEvent {
    public final String eventToken;
    public final Map<String, String> partnerParameters = new LinkedHashMap<>();

    public AdjustEvent(String eventToken) { this.eventToken = eventToken; }

    public void addPartnerParameter(String key, String value) { partnerParameters.put(key, value); }
}
