package app.crash;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

/**
 * The Facebook SDK's crash shield (CrashShieldHandler) under the names its callers use: a guarded
 * method first asks whether its owner has crashed before and skips itself if so, and hands what it
 * throws to the shield instead of propagating it.
 */
public final class CrashReporter {
    private CrashReporter() {
    }

    /** Whether owner threw before, so its guarded code is skipped. */
    public static boolean isObjectCrashing(Object owner) {
        return CrashShieldHandler.isObjectCrashing(owner);
    }

    public static boolean isCrashing(Object owner) {
        return isObjectCrashing(owner);
    }

    public static boolean isBlocked(Object owner) {
        return isObjectCrashing(owner);
    }

    public static boolean isDisabled(Object owner) {
        return isObjectCrashing(owner);
    }

    public static boolean b(Object owner) {
        return isObjectCrashing(owner);
    }

    /** Records that owner threw t, so its guarded code is skipped from now on. */
    public static void handleThrowable(Throwable t, Object owner) {
        CrashShieldHandler.handleThrowable(t, owner);
    }

    public static void handle(Throwable t, Object owner) {
        handleThrowable(t, owner);
    }

    public static void report(Throwable t, Object owner) {
        handleThrowable(t, owner);
    }

    public static void reportThrowable(Throwable t, Object owner) {
        handleThrowable(t, owner);
    }

    public static void a(Throwable t, Object owner) {
        handleThrowable(t, owner);
    }
}
