// Stand-in for the click-logging step of Firebase In-App Messaging's DisplayCallbacksImpl
// (firebase-inappmessaging, not served here): when run, records the click on the callbacks.
package com.google.firebase.inappmessaging.internal;

import com.google.firebase.inappmessaging.model.Action;

public final class ClickLoggingAction implements io.reactivex.functions.Action {
    private final DisplayCallbacksImpl callbacks;
    private final Action action;

    public ClickLoggingAction(DisplayCallbacksImpl callbacks, Action action, int kind) {
        this.callbacks = callbacks;
        this.action = action;
    }

    @Override
    public void run() { callbacks.reportClick(action); }
}
