package app.settings;

import android.content.Context;
import com.facebook.FacebookSdk;
import java.util.concurrent.Executor;

/** The Facebook SDK's settings (FacebookSdk) under the names its callers use. */
public final class SdkSettings {
    public static final SdkSettings INSTANCE = new SdkSettings();

    private SdkSettings() {
    }

    /** Whether the SDK may log app events and send its reports on its own. */
    public static boolean isEnabled() {
        return FacebookSdk.getAutoLogAppEventsEnabled();
    }

    public static boolean isReportingEnabled() {
        return isEnabled();
    }

    public static String getAppId() {
        return FacebookSdk.getApplicationId();
    }

    public static Executor getExecutor() {
        return FacebookSdk.getExecutor();
    }

    public static Context getContext() {
        return FacebookSdk.getApplicationContext();
    }
}
