package analytics.facebook;

import com.facebook.appevents.AppEvent;
import com.facebook.internal.FetchedAppSettingsManager;
import com.facebook.internal.x_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import checks.Preconditions;

import org.json.JSONArray;
import org.json.JSONObject;

import q6.m_2;

/**
 * Filters out events whose names are marked deprecated in the fetched app settings and keeps
 * the deprecated params rules read from them.
 */
public final class DeprecatedEventFilter {

  public static final DeprecatedEventFilter INSTANCE = new DeprecatedEventFilter();
  public static boolean enabled = false;
  public static final List<DeprecatedRule> deprecatedRules = new ArrayList<>();
  public static final Set<String> deprecatedEventNames = new HashSet<>();

  public static final class DeprecatedRule {
    public String eventName;
    public List<String> params;

    public DeprecatedRule(String eventName, List<String> params) {
      this.eventName = eventName;
      this.params = params;
    }
  }

  /**
   * Removes from the list every event whose name is in deprecatedEventNames, when the filter
   * is enabled.
   *
   * @param events a list of AppEvents that will be filtered in place
   */
  public static void filterDeprecatedEvents(final List<AppEvent> events) {
    // Returns early when app.crash.CrashReporter.b is true for this class. Any Throwable below is handed to
    // app.crash.CrashReporter.a rather than rethrown.
    if (app.crash.CrashReporter.b(DeprecatedEventFilter.class)) {
      return;
    }

    try {
      Preconditions.h(events, "events");

      // While disabled, the list is left exactly as given.
      if (!enabled) {
        return;
      }

      final Iterator<AppEvent> iterator = events.iterator();

      while (iterator.hasNext()) {
        AppEvent event = iterator.next();
        if (deprecatedEventNames.contains(event.B)) {
          // Removing through the iterator avoids ConcurrentModificationException while scanning
          // the same list.
          iterator.remove();
        }
      }
    } catch (Throwable t) {
      app.crash.CrashReporter.a(t, DeprecatedEventFilter.class);
    }
  }

  /** Reads the deprecated events and params rules from the fetched app settings. */
  public final synchronized void loadDeprecatedEvents() {
    // Any Throwable other than an Exception goes to app.crash.CrashReporter.a. A JSONException, including from
    // getJSONObject on a non-object entry, ends loading silently and can leave rules partly
    // rebuilt.
    if (app.crash.CrashReporter.b(this)) {
      return;
    }

    try {
      FetchedAppSettingsManager settingsManager = FetchedAppSettingsManager.a;

      final com.facebook.internal.m_2 appSettings =
          FetchedAppSettingsManager.f(m_2.b(), false);
      if (appSettings == null) {
        return;
      }
      final String rawRulesJSON = appSettings.m;
      // Null or empty settings leave the existing rules and names unchanged.
      if ((rawRulesJSON != null) && (rawRulesJSON.length() > 0)) {
        final JSONObject rawRulesObject = new JSONObject(rawRulesJSON);
        // Only the rules are cleared. deprecatedEventNames keeps names from earlier loads, so a
        // name once added stays filtered.
        deprecatedRules.clear();
        Iterator<String> iterator = rawRulesObject.keys();
        while (iterator.hasNext()) {
          String key = iterator.next();
          JSONObject ruleJSONObject = rawRulesObject.getJSONObject(key);
          if (ruleJSONObject != null) {
            // A key flagged as a deprecated event gets no params rule. Other keys get a rule, with
            // empty params when deprecated_param is absent.
            if (ruleJSONObject.optBoolean("is_deprecated_event")) {
              deprecatedEventNames.add(key);
            } else {
              JSONArray deprecatedParamJsonArray = ruleJSONObject.optJSONArray("deprecated_param");
              DeprecatedRule rule = new DeprecatedRule(key, new ArrayList<>());
              if (deprecatedParamJsonArray != null) {
                rule.params = x_2.g(deprecatedParamJsonArray);
              }
              deprecatedRules.add(rule);
            }
          }
        }
      }
    } catch (Exception e) {
      // no op
    } catch (Throwable th) {
      app.crash.CrashReporter.a(th, this);
    }
  }
}
