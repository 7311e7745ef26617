// Stand-in for com.google.firebase.inappmessaging.FirebaseInAppMessaging (firebase-inappmessaging,
// not served here): holds the registered display. There are no campaigns to fetch; a test hands a
// message to the display with displayMessageForTest and reads what the callbacks recorded.
package com.google.firebase.inappmessaging;

import com.google.firebase.inappmessaging.internal.DisplayCallbacksImpl;
import com.google.firebase.inappmessaging.model.InAppMessage;

public class FirebaseInAppMessaging {
    private static final FirebaseInAppMessaging INSTANCE = new FirebaseInAppMessaging();
    public FirebaseInAppMessagingDisplay displayListener;

    public static FirebaseInAppMessaging getInstance() { return INSTANCE; }

    /** Test-only: shows the message on the registered display; null when no display is registered. */
    public static DisplayCallbacksImpl displayMessageForTest(InAppMessage message) {
        FirebaseInAppMessagingDisplay display = INSTANCE.displayListener;
        if (display == null) return null;
        DisplayCallbacksImpl callbacks = new DisplayCallbacksImpl();
        display.displayMessage(message, callbacks);
        return callbacks;
    }
}
