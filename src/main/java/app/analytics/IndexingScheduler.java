/*
 * Restarts periodic screen indexing for a ScreenIndexer. It cancels the indexer's current timer,
 * clears previousDigest so the next tree is sent even if unchanged, and starts a fresh Timer
 * running the given task at once and then every 1000 ms. Nothing runs while CrashReporter flags
 * ScreenIndexer, and throwables go to CrashReporter.
 */
package app.analytics;

import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

import app.crash.CrashReporter;
import checks.Preconditions;

public final class IndexingScheduler implements Runnable {
    public final ScreenIndexer owner;
    public final TimerTask indexingTask;

    public IndexingScheduler(ScreenIndexer indexer, TimerTask task) {
        this.owner = indexer;
        this.indexingTask = task;
    }

    @Override
    public final void run() {
        ScreenIndexer indexer = this.owner;
        TimerTask task = this.indexingTask;
        if (!CrashReporter.isObjectCrashing(ScreenIndexer.class)) {
            try {
                Preconditions.checkNotNullParameter(indexer, "this$0");
                Preconditions.checkNotNullParameter(task, "$indexingTask");
                try {
                    Timer previousTimer = indexer.indexingTimer;
                    if (previousTimer != null) {
                        previousTimer.cancel();
                    }
                    indexer.previousDigest = null;
                    Timer timer = new Timer();
                    timer.scheduleAtFixedRate(task, 0, 1000);
                    indexer.indexingTimer = timer;
                } catch (Exception e) {
                    // Timer throws IllegalStateException for a TimerTask that was already
                    // scheduled or cancelled; it is logged here, leaving indexingTimer at the
                    // previous, already cancelled timer or null.
                    Log.e(ScreenIndexer.TAG, "Error scheduling indexing job", e);
                }
            } catch (Throwable th) {
                CrashReporter.handleThrowable(th, ScreenIndexer.class);
            }
        }
    }
}
