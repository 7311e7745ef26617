/*
 * Contract for an in-app message source that is attached to a Context, has a name, and offers two
 * suspend-style fetches that each yield an EligibilityCheck.
 */
package app.inappmessage.api;

import android.app.Activity;
import android.content.Context;

import kotlin.coroutines.Continuation;

public interface InAppMessageHandler {

    void attach(Context context);

    String getName();

    Object fetchMessageForScreen(Activity activity, Continuation<? super EligibilityCheck> continuation);

    Object fetchMessage(Activity activity, String screenName, Continuation<? super EligibilityCheck> continuation);
}
