/*
 * Turns each NetworkStatus into the offline indicator text on the activity's nav host fragment.
 * OFFLINE and ONLINE_LIMITED_FUNCTIONALITY each show a string resource, while any other value,
 * including null, passes null to clear the indicator.
 */
package app.navigation;

import androidx.lifecycle.Observer;

import com.torsaren.application.MainActivity;
import com.torsaren.application.R;
import com.torsaren.sdk.network.NetworkStatus;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkStatusObserver implements Observer<NetworkStatus> {
    public final MainActivity activity;

    public NetworkStatusObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(NetworkStatus networkStatus) {
        NetworkStatus it = networkStatus;
        MainActivity activity = this.activity;
        Map configs = MainActivity.fragmentConfigs;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The null test has to come before the switch, because switching on a null enum throws
        // NullPointerException.
        if (it != null) {
            // Mapping 1 means offline, 2 a connection problem; anything else clears the message
            switch (it) {
                case OFFLINE:
                    activity.getNavHostFragment().updateOfflineIndicator(activity.getString(R.string.general_you_are_offline));
                    // Each matched case returns early, so it skips the clearing call at the end.
                    return;
                case ONLINE_LIMITED_FUNCTIONALITY:
                    activity.getNavHostFragment().updateOfflineIndicator(activity.getString(R.string.general_connection_problem));
                    return;
            }
        }
        activity.getNavHostFragment().updateOfflineIndicator(null);
    }
}
