/*
 * Kotlin suspend-style check whether an activity is eligible, yielding a Boolean.
 */
package app.inappmessage.api;

import android.app.Activity;

import kotlin.coroutines.Continuation;

public interface EligibilityCheck {

    Object isEligible(Activity activity, Continuation<? super Boolean> continuation);
}
