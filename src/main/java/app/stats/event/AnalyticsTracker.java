/*
 * Common contract for analytics back ends: setting user properties and recording named events.
 */
package app.stats.event;

import java.util.Map;

public interface AnalyticsTracker {
    void setUserProperties(Map<String, ? extends Object> properties);

    void trackEvent(String eventType, Map<String, ? extends Object> properties);
}
