/*
 * Looks for processes in the not-responding state that belong to this app's uid. For each one it
 * snapshots the main thread's stack as a JSON array of frame strings. The snapshot is recorded as
 * InstrumentData with the process's short message only when it differs from lastStackTrace and
 * InstrumentUtils.isRelevantThread accepts the thread, so a hang whose stack stays the same across
 * repeated calls is recorded once. The static fields are shared by every call, and all failures
 * are handed to CrashReporter rather than thrown.
 */
package app.anr;

import android.app.ActivityManager;
import android.os.Looper;

import com.facebook.internal.instrument.InstrumentData;

import app.crash.CrashReporter;

import instrumentation.InstrumentUtils;

import checks.Preconditions;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONArray;

import scheduling.AnrCheckTask;

public final class AnrDetector {
    public static final AnrDetector instance;
    public static final int uid;
    public static final ScheduledExecutorService executor;
    /**
     * JSON text of the last recorded trace. reportAnrs overwrites it only when it records a new
     * one, so equality with it serves as the duplicate check.
     */
    public static String lastStackTrace;
    public static final Runnable checkTask;

    static {
        instance = null;
        uid = android.os.Process.myUid();
        executor = Executors.newSingleThreadScheduledExecutor();
        lastStackTrace = "";
        checkTask = AnrCheckTask.INSTANCE;
    }

    public static final void reportAnrs(ActivityManager activityManager) {
        if (CrashReporter.isDisabled(AnrDetector.class)) {
            return;
        }
        try {
            // Null means no process is in an error state, and in that case nothing is reported.
            Iterable processesInErrorState = activityManager.getProcessesInErrorState();
            if (processesInErrorState != null) {
                for (ActivityManager.ProcessErrorStateInfo info : (Iterable<ActivityManager.ProcessErrorStateInfo>) processesInErrorState) {
                    // 2 is ProcessErrorStateInfo.NOT_RESPONDING
                    if (info.condition == 2 && info.uid == uid) {
                        Thread thread = Looper.getMainLooper().getThread();
                        Preconditions.checkNotNullExpressionValue(thread, "getMainLooper().thread");
                        // The trace is the main thread's stack at the time of this call, not at
                        // the moment the hang began.
                        StackTraceElement[] stackTrace = thread.getStackTrace();
                        JSONArray jsonArray = new JSONArray();
                        Preconditions.checkNotNullExpressionValue(stackTrace, "stackTrace");
                        int length = stackTrace.length;
                        for (int i = 0; i < length; i++) {
                            StackTraceElement stackTraceElement = stackTrace[i];
                            jsonArray.put(stackTraceElement.toString());
                        }
                        String stackTraceString = jsonArray.toString();
                        if (!Preconditions.areEqual(stackTraceString, lastStackTrace) && InstrumentUtils.isRelevantThread(thread)) {
                            lastStackTrace = stackTraceString;
                            String shortMsg = info.shortMsg;
                            new InstrumentData(shortMsg, stackTraceString, null).c();
                        }
                    }
                }
            }
            return;
        } catch (Throwable throwable) {
            CrashReporter.reportThrowable(throwable, AnrDetector.class);
            return;
        }
    }
}
