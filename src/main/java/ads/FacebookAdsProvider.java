/*
 * Connects the Audience Network ads SDK to the in-app message handler contract. Only attach and
 * getName do work: attach starts SDK initialization when it has not yet happened, and getName
 * returns the key "facebook". Both fetch methods throw UnsupportedOperationException, so callers
 * cannot use this handler to fetch messages.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import app.inappmessage.api.EligibilityCheck;
import app.inappmessage.api.InAppMessageHandler;

import com.facebook.ads.AudienceNetworkAds;

import kotlin.coroutines.Continuation;

public final class FacebookAdsProvider implements InAppMessageHandler {
    @Override
    public Object fetchMessage(
            Activity activity,
            String triggerName,
            Continuation<? super EligibilityCheck> continuation
    ) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object fetchMessageForScreen(
            Activity screen,
            Continuation<? super EligibilityCheck> continuation
    ) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void attach(Context context) {
        // The isInitialized check makes repeated attach calls cheap, because setup runs only while
        // the SDK reports itself uninitialized; the init listener discards the result it receives.
        if (!AudienceNetworkAds.isInitialized(context)) {
            AudienceNetworkAds.buildInitSettings(context).withInitListener(result -> { }).initialize();
        }
    }

    @Override
    public String getName() {
        return "facebook";
    }
}
