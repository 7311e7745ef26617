/*
 * Lets one object stand in for several callback types used by crash reporting, deferred native
 * loading, the pairing socket, session tasks and event sync. Each callback casts the held receiver
 * to the one type it needs, so an instance works only through the callback matching the receiver
 * it was built with. The Crashlytics continuation reports whether a report was enqueued and
 * removes its file. The deferred listener stores the native component. apply maps either a pairing
 * flag or an incoming message, chain joins two session tasks, and run reschedules pending events.
 */
package app.chess.mapping;

import android.util.Log;

import analytics.firebase.encoders.ScheduledEvent;

import app.sync.SyncScheduler;
import app.tournament.ConnectionMapper;
import app.tournament.TaskPairContinuation;

import com.torsaren.sdk.model.SignedInUser;
import com.torsaren.sdk.network.socket.PairingSocketController;
import com.facebook.internal.CrashLogger;

import components.DeferredComponent;
import components.DeferredProvider;

import config.SessionInfo;

import io.reactivex.functions.Function;

import java.io.File;
import java.util.Objects;

import kotlin.Pair;

import ndk.NativeComponent;
import ndk.NativeComponentHolder;

import io.reactivex.Observable;

import reports.CrashReport;
import reports.CrashReportSender;

import sessions.SessionTasks;

import io.reactivex.internal.operators.observable.ObservableMap;

import synchronization.SyncGuard;

import tasks.Chainable;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

// The receiver's type depends on which interface method is called; apply also switches on index.
public final class CrashReportAdapter implements Function, SyncGuard.TaskSource, DeferredComponent.DeferredListener, Continuation, Chainable {
    /**
     * Used only by apply to pick a branch: 0 selects the pairing mapping and any other value
     * selects the message and profile pair; the other callbacks ignore it.
     */
    public final int index;
    public final Object receiver;

    public CrashReportAdapter(Object obj, int i) {
        this.index = i;
        this.receiver = obj;
    }

    /**
     * Runs when the report-enqueue task finishes and yields TRUE only if that task succeeded; the
     * receiver must be a CrashReportSender, and it is checked only for null.
     */
    @Override
    public Object then(Task task) {
        CrashReportSender crashReportSender = (CrashReportSender) this.receiver;
        Objects.requireNonNull(crashReportSender);
        boolean enqueued = false;
        if (!task.isSuccessful()) {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
        } else {
            CrashReport crashReport = (CrashReport) task.getResult();
            CrashLogger logger = CrashLogger.INSTANCE;
            logger.debug("Crashlytics report successfully enqueued to DataTransport: " + crashReport.getReportId());
            File file = crashReport.getFile();
            // A failed delete only logs a warning; the result is still TRUE because the report was
            // enqueued.
            if (file.delete()) {
                logger.debug("Deleted report file: " + file.getPath());
            } else {
                logger.warn("Crashlytics could not delete report file: " + file.getPath());
            }
            enqueued = true;
        }
        return Boolean.valueOf(enqueued);
    }

    /**
     * Stores the native component once the deferred provider delivers it; the debug line is
     * written only when the tag is loggable at DEBUG, which is level 3.
     */
    @Override
    public void onAvailable(DeferredProvider deferredProvider) {
        NativeComponentHolder nativeComponentHolder = (NativeComponentHolder) this.receiver;
        Objects.requireNonNull(nativeComponentHolder);
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        nativeComponentHolder.component.set((NativeComponent) deferredProvider.get());
    }

    @Override
    public Object apply(Object obj) {
        switch (this.index) {
            case 0:
                PairingSocketController pairingSocketController = (PairingSocketController) this.receiver;
                Boolean bool = (Boolean) obj;
                Observable userInfo = pairingSocketController.authRepository.observeUserInfo();
                // Example: an emitted TRUE yields the user-info stream mapped through a
                // ConnectionMapper built from TRUE and 3, so each later user-info emission passes
                // through that mapper.
                ConnectionMapper connectionMapper = new ConnectionMapper(bool, 3);
                Objects.requireNonNull(userInfo);
                return new ObservableMap<>(userInfo, connectionMapper);
            default:
                // Pairs the incoming message with the signed-in user's profile, read at the moment
                // apply runs.
                SignedInUser signedInUser = (SignedInUser) this.receiver;
                IncomingMessage incomingMessage = (IncomingMessage) obj;
                return new Pair(incomingMessage, signedInUser.fullUser.profile);
        }
    }

    /**
     * Ignores its input and fetches both tasks anew; whenAll completes when both finish,
     * successfully or not, and the continuation then runs on the session executor with both tasks.
     */
    @Override
    public Task chain(Object obj) {
        SessionTasks sessionTasks = (SessionTasks) this.receiver;
        Task<SessionInfo> sessionTask = sessionTasks.sessionTasks.get();
        Task<SessionInfo> userTask = sessionTasks.userTasks.get();
        return Tasks.whenAll(sessionTask, userTask).continueWith(sessionTasks.executor, new TaskPairContinuation(sessionTasks, sessionTask, userTask));
    }

    @Override
    public Object run() {
        SyncScheduler syncScheduler = (SyncScheduler) this.receiver;
        for (ScheduledEvent scheduledEvent : syncScheduler.events.pendingEvents()) {
            // Each pending event is passed to the scheduler with the argument 1; the method
            // returns null as its result.
            syncScheduler.scheduler.schedule(scheduledEvent, 1);
        }
        return null;
    }
}
