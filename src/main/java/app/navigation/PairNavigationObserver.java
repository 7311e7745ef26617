/*
 * Navigates on each emitted pair, using the Integer as the destination or action id and the Bundle
 * as its arguments.
 */
package app.navigation;

import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.navigation.NavOptions;

import com.torsaren.application.MainActivity;
import com.torsaren.application.R;

import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class PairNavigationObserver implements Observer<Pair<? extends Integer, ? extends Bundle>> {
    public final MainActivity activity;

    public PairNavigationObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Pair<? extends Integer, ? extends Bundle> pair) {
        Pair it = pair;
        MainActivity activity = this.activity;
        Map configs = MainActivity.fragmentConfigs;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // popUpTo home_fragment with inclusive false pops the entries above home before navigating
        // and keeps home itself. A null pair or a null first value throws NullPointerException
        // here.
        activity.getNavHostFragment().getNavController().navigate(((Number) it.getFirst()).intValue(), (Bundle) it.getSecond(), new NavOptions.Builder().setPopUpTo(R.id.home_fragment, false).build());
    }
}
