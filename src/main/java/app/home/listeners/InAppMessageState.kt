/*
 * Models each stage of an in-app message as a sealed set of states: rendered, displayed, dismissed
 * and clicked, with message data, Firebase display callbacks and an auto-dismiss flag carried
 * where each stage needs them.
 */
package app.home.listeners

import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks
import com.google.firebase.inappmessaging.model.InAppMessage

sealed class InAppMessageState {
    class Rendered(val info: InAppMessageInfo, val callbacks: FirebaseInAppMessagingDisplayCallbacks) : InAppMessageState()
    /**
     * The autoDismiss flag travels with the displayed message, and Dismissed carries it too, so a
     * handler can tell the two dismissal paths apart.
     */
    class Displayed(val inAppMessage: InAppMessage, val callbacks: FirebaseInAppMessagingDisplayCallbacks, val autoDismiss: Boolean) : InAppMessageState()
    class Dismissed(val autoDismiss: Boolean) : InAppMessageState()
    /**
     * The campaign id may be null.
     */
    class Clicked(val info: InAppMessageInfo, val callbacks: FirebaseInAppMessagingDisplayCallbacks, val campaignId: String?) : InAppMessageState()
}
