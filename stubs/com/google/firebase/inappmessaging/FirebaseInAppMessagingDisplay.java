// Stand-in for com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay
// (firebase-inappmessaging, not served here): the display a message is handed to.
package com.google.firebase.inappmessaging;

import com.google.firebase.inappmessaging.model.InAppMessage;

public interface FirebaseInAppMessagingDisplay {
    void displayMessage(InAppMessage inAppMessage, FirebaseInAppMessagingDisplayCallbacks callbacks);
}
