// Stand-in for com.google.firebase.inappmessaging.internal.DisplayCallbacksImpl
// (firebase-inappmessaging, not served here), with the members the app calls: impressions, clicks,
// dismissals and display errors are recorded in `recorded` instead of sent to Firebase.
package com.google.firebase.inappmessaging.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Maybe;
import io.reactivex.Scheduler;

public class DisplayCallbacksImpl implements FirebaseInAppMessagingDisplayCallbacks {
    public static boolean impressionRecorded;
    public final Schedulers schedulers = new Schedulers(io.reactivex.schedulers.Schedulers.io());
    public final List<String> recorded = new ArrayList<>();

    public DisplayCallbacksImpl() {
        impressionRecorded = false;
    }

    public boolean canLog() { return true; }

    public synchronized void reportImpression() {
        impressionRecorded = true;
        recorded.add("impression");
    }

    public synchronized void reportDismissed(InAppMessagingDismissType type) { recorded.add("dismissed " + type); }

    public synchronized void reportDisplayError(InAppMessagingErrorReason reason) { recorded.add("error " + reason); }

    public synchronized void reportClick(com.google.firebase.inappmessaging.model.Action action) {
        recorded.add("click " + action.getActionUrl());
    }

    public synchronized void logActionNotTaken(String what) { recorded.add("not logged: " + what); }

    /** Runs the work on the scheduler; the task completes with its value, null when empty, or its error. */
    public static <T> Task<T> toTask(Maybe<T> work, Scheduler scheduler) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        work.subscribeOn(scheduler).subscribe(source::setResult,
                e -> source.setException(e instanceof Exception ? (Exception) e : new RuntimeException(e)),
                () -> source.setResult(null));
        return source.getTask();
    }

    public static final class Schedulers {
        public final Scheduler io;

        Schedulers(Scheduler io) { this.io = io; }
    }
}
