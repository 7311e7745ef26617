/*
 * Keeps one UserSession per key from SessionKeyProvider in a static map, creating each session on
 * first request; nothing here ever removes an entry.
 */
package app.factory;

import java.util.HashMap;
import java.util.Map;

public class InstanceRegistry {
    public static final Map<String, UserSession> instances = new HashMap<>();

    // Returns the session for the current key, creating it on first use.
    public static UserSession getInstance() {
        UserSession userSession;
        // Lookup and insert share the class lock, so concurrent getInstance calls for one key get
        // the same session.
        synchronized (InstanceRegistry.class) {
            String key = SessionKeyProvider.getKey(null);
            userSession = instances.get(key);
            if (userSession == null) {
                userSession = new UserSession(key);
                instances.put(key, userSession);
            }
        }
        return userSession;
    }
}
