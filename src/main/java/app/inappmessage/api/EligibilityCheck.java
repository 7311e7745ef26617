package app.inappmessage.api;

import android.app.Activity;

import vf.c_2;

public interface EligibilityCheck {

    /**
     * Decides for the given activity; the continuation parameter is typed on Boolean.
     */
    Object isEligible(Activity activity, c_2<? super Boolean> continuation);
}
