/*
 * Serves two unrelated callbacks from one pair of held values. As a Function it opens a socket
 * observable for a URL and an auth token; as a CompletionListener it completes a Task with a crash
 * report or with the failure.
 */
package app.chess.mapping;

import app.model.UserAuthToken;

import com.torsaren.sdk.network.socket.SocketUtils;

import completion.CompletionListener;

import debug.DebugLog;

import io.reactivex.functions.Function;

import logs.LogHolder;

import reports.CrashReport;

import com.google.android.gms.tasks.TaskCompletionSource;

// The two held values are interpreted differently by apply and onComplete.
public final class SocketConnectListener implements Function, CompletionListener {
    public final Object first;
    public final Object second;

    public SocketConnectListener(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object apply(Object obj) {
        // Here first must be the socket URL and second the auth token; the mapped input is
        // ignored.
        String str = (String) this.first;
        UserAuthToken userAuthToken = (UserAuthToken) this.second;
        return SocketUtils.createSocketObservable(str, userAuthToken.value);
    }

    @Override
    public final void onComplete(Exception exc) {
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.first;
        CrashReport crashReport = (CrashReport) this.second;
        DebugLog debugLog = LogHolder.instance;
        // A non-null exception fails the task; otherwise the task succeeds with the held report.
        if (exc != null) {
            taskCompletionSource.setException(exc);
        } else {
            taskCompletionSource.setResult(crashReport);
        }
    }
}
