/*
 * Packs three unrelated callbacks into one class whose meaning depends on the two objects given to
 * the constructor. One is a bottom-navigation item listener expecting a MainActivity and a
 * Chess24App. One is a predicate over rate-limit counters. One is a function that builds an
 * opponent result from a User, a Boolean and an API response. Each method casts first and second
 * to its own expected types, so an instance built for one role throws ClassCastException if used
 * in another.
 */
package app.navigation;

import android.view.MenuItem;

import androidx.navigation.NavOptions;

import com.torsaren.application.Chess24App;
import com.torsaren.application.MainActivity;
import com.torsaren.application.R;
import com.torsaren.application.play.PlayViewModel;
import com.torsaren.sdk.network.rest.model.StatusCodeApiResponse;
import com.google.android.material.navigation.NavigationBarView;
import com.google.firebase.inappmessaging.internal.RateLimitProto$Counter;
import com.google.firebase.inappmessaging.internal.RateLimitProto$RateLimit;

import java.util.Map;

import app.navigation3.CustomDialogNavigator;
import app.model.User;
import app.stats.event.StatsEvent;

public final class MainNavigationCallbacks implements NavigationBarView.OnItemSelectedListener, io.reactivex.functions.Function, io.reactivex.functions.Predicate {

    public final Object first;

    public final Object second;

    public MainNavigationCallbacks(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        StatsEvent statsEvent;
        MainActivity mainActivity = (MainActivity) this.first;
        Chess24App chess24App = (Chess24App) this.second;
        Map<Integer, DestinationInfo> map = MainActivity.fragmentConfigs;
        // Selection is refused by returning false while the object from i0().g() is a
        // CustomDialogDestination, so nothing is tracked and no navigation happens.
        if (mainActivity.getNavHostFragment().i0().g() instanceof CustomDialogNavigator.CustomDialogDestination) {
            return false;
        }
        switch (item.getItemId()) {
            case R.id.graph_feed:
                statsEvent = StatsEvent.BottomNavFeed.INSTANCE;
                break;
            case R.id.graph_tournaments:
                statsEvent = StatsEvent.BottomNavTournaments.INSTANCE;
                break;
            case R.id.home_fragment:
                statsEvent = StatsEvent.BottomNavPlay.INSTANCE;
                break;
            case R.id.learn_fragment:
                statsEvent = StatsEvent.BottomNavTrain.INSTANCE;
                break;
            case R.id.profile_fragment:
                statsEvent = StatsEvent.BottomNavProfile.INSTANCE;
                break;
            default:
                // An unknown menu id throws before any event is tracked.
                throw new IllegalArgumentException();
        }
        chess24App.getStatsService().track(statsEvent);
        if (item.getItemId() == R.id.home_fragment) {
            // The play tab pops back to home_fragment and keeps it on the stack, instead of
            // pushing a new copy.
            mainActivity.getNavHostFragment().i0().popBackStack(R.id.home_fragment, false);
            return true;
        }
        // Every other tab pops up to home_fragment, not inclusive, before navigating. The -1
        // values leave all four animations unset.
        NavOptions navOptions = new NavOptions(false, false, R.id.home_fragment, false, false, -1, -1, -1, -1);
        int itemId = item.getItemId();
        // Signed-out users are sent to sign-in instead of the profile.
        if (item.getItemId() == R.id.profile_fragment && !chess24App.getSdk().getSession().isSignedIn()) {
            itemId = R.id.create_account_or_sign_in_fragment;
        }
        mainActivity.getNavHostFragment().i0().navigate(itemId, null, navOptions);
        return true;
    }

    @Override
    public boolean test(Object o) {
        com.google.firebase.inappmessaging.internal.a_2 client = (com.google.firebase.inappmessaging.internal.a_2) this.first;
        jd.m_2 filter = (jd.m_2) this.second;
        RateLimitProto$Counter counter = (RateLimitProto$Counter) o;
        RateLimitProto$RateLimit rateLimitDefaults = com.google.firebase.inappmessaging.internal.a_2.d;
        // Lets a counter through only when b on the client returns false for it with this filter.
        return !client.b(counter, filter);
    }

    @Override
    public Object apply(Object o) {
        // Forwards the stored user and flag, plus the incoming response, unchanged to the view
        // model's builder.
        return PlayViewModel.forwardBuildOpponent((User) this.first, (Boolean) this.second, (StatusCodeApiResponse) o);
    }
}
