/*
 * Pairs one object with an int type code, and each interface method reads value as a different
 * kind of object. The animation methods treat it as a keyframe list, getMetaDataString as an
 * Application, and the ad callbacks as error, task, loader or engine holders. accept, handle and
 * onFailure also branch on type. A method whose cast does not match value throws
 * ClassCastException. The View constructor stores the view's overlay with type 10, and the
 * Application constructor stores the application with type 1.
 */
package animation;

import android.app.Application;
import android.view.View;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.zzbtz;

import java.util.List;

import ads.AdErrorConverter;
import ads.AdErrorLogger;
import ads.AdErrorReceiver;
import ads.AdEventListener;
import ads.DelayedBannerLoad;
import ads.EngineCallback;
import ads.EventConsumer;
import ads.FailureCallback;
import ads.JsEngineHolder;
import ads.PendingTask;
import ads.ResultHandler;
import ads.WorkResult;

import callback.Listener;

import tasks.TaskCallback;

public class MultiTypeHolder implements AnimatableValue,
                                        EngineCallback,
                                        TaskCallback,
                                        EventConsumer,
                                        FailureCallback,
                                        ResultHandler,
                                        Listener {

    /**
     * Picks the branch: 5 delivers an ad error in accept, and 6 dispatches events in handle and
     * reports banner failures in onFailure.
     */
    public final int type;
    public final Object value;

    @Override
    public void accept(Object o) {
        switch (type) {
            case 5:
                zze error = (zze)value;
                ((AdErrorReceiver)o).onAdError(error);
                break;

            default:
                WorkResult workResult = (WorkResult)o;
                break;
        }
    }

    @Override
    public animator.BaseKeyframeAnimation createAnimation() {
        // Only the first keyframe decides the class: a static one gives PointFKeyframeAnimation,
        // any other gives PointKeyframeAnimation. An empty list throws IndexOutOfBoundsException.
        if (((keyframe.Keyframe)((List)value).get(0)).isStatic()) {
            return new animator.PointFKeyframeAnimation((List)value);
        } else
            return new animator.PointKeyframeAnimation((List)value);
    }

    public String getMetaDataString(String s) {
        try {
            // Flag 128 is PackageManager.GET_META_DATA, which is needed for metaData to be filled.
            // A missing package returns null through the catch.
            return ((Application)value).getPackageManager().getApplicationInfo(((Application)value).getPackageName(), 128).metaData.getString(s);
        } catch (android.content.pm.PackageManager.NameNotFoundException namenotfoundexception) {
            return null;
        }
    }

    @Override
    public List getKeyframes() {
        return (List)value;
    }

    @Override
    public void handle(Object obj) {
        switch (type) {
            case 6:
                AdEventListener listener = (AdEventListener)obj;
                listener.onEvent();
                break;

            default:
                // For every type except 6 the argument is ignored and the stored PendingTask runs.
                PendingTask task = (PendingTask)value;
                task.run();
                break;
        }
    }

    @Override
    public boolean isStatic() {
        // True only when there is exactly one keyframe and that keyframe is static. An empty list
        // gives false without reaching get(0).
        return ((List)value).size() == 1 && ((keyframe.Keyframe)((List)value).get(0)).isStatic();
    }

    @Override
    public void onFailure(Throwable throwable) {
        switch (type) {
            case 6:
                // Builds the ad error from the throwable and the loader's request id, tells the
                // listener, then logs it. Types other than 6 ignore the failure.
                zze error = AdErrorConverter.toAdError(throwable, ((DelayedBannerLoad)value).loader.getParameters().requestId);
                ((DelayedBannerLoad)value).listener.onAdFailed(error);
                AdErrorLogger.log(error.y, throwable, "DelayedBannerAd.onFailure");
                break;
        }
    }

    @Override
    public void zza_4() {
        ((JsEngineHolder)value).setError(new zzbtz("Cannot get Javascript Engine"));
    }

    public MultiTypeHolder(View view) {
        type = 10;
        value = view.getOverlay();
    }

    public MultiTypeHolder(Application application) {
        type = 1;
        value = application;
    }

    public MultiTypeHolder(Object obj, int i) {
        type = i;
        value = obj;
    }
}
