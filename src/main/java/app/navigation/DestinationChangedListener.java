/*
 * Reacts to each destination change of the main NavController in two steps. First it reports a
 * statistics event for the new destination, then it slides the activity's bottom navigation bar in
 * or out. Per-destination settings come from MainActivity.fragmentConfigs, keyed by destination
 * id. A configured stats event is tracked as is, and three destinations without one get an event
 * built from their arguments instead. A missing or null required argument throws
 * IllegalArgumentException from inside the listener.
 */
package app.navigation;

import app.challenges.ChallengeViewHelpers;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.torsaren.application.Chess24App;
import com.torsaren.application.MainActivity;
import com.torsaren.application.R;
import com.torsaren.application.animations.SlideAnimator;
import com.torsaren.application.navigation.CustomNavHostFragment;
import com.torsaren.application.profile.my_games.MyGamesListType;
import com.torsaren.application.profile.sign_in.PostSignInAction;

import java.io.Serializable;
import java.util.Map;

import app.ui.binding.FragmentBinding;
import checks.Preconditions;
import app.home.listeners.InAppMessageFragmentArgs;
import app.navigation2.MyGamesFragmentArgs;
import signin.base.CreateAccountFragmentArgs;
import signin.base.CreateAccountOrSignInFragmentArgs;
import signin.base.SignInFragmentArgs;
import app.stats.event.StatsEvent;
import app.stats.event.StatsEvent2;
import app.broadcast.TournamentDetailsArgs;

public final class DestinationChangedListener implements NavController.OnDestinationChangedListener {
    public final Chess24App app;
    public final MainActivity mainActivity;

    /**
     * Holds the application, used for its stats service, and the activity, used for its nav host
     * fragment; neither is checked for null.
     */
    public DestinationChangedListener(Chess24App chess24App, MainActivity mainActivity) {
        this.app = chess24App;
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onDestinationChanged(NavController navController, NavDestination destination, Bundle bundle) {
        Chess24App chess24App = this.app;
        MainActivity mainActivity = this.mainActivity;
        Map<Integer, DestinationInfo> map = MainActivity.fragmentConfigs;
        // A destination absent from the map yields null. That skips the configured event here and,
        // further down, keeps the bottom navigation hidden.
        DestinationInfo destinationInfo = MainActivity.fragmentConfigs.get(Integer.valueOf(destination.getId()));
        StatsEvent statsEvent = destinationInfo != null ? destinationInfo.statsEvent : null;
        if (statsEvent != null) {
            chess24App.getStatsService().track(statsEvent);
        } else {
            int destinationId = destination.getId();
            if (destinationId == R.id.in_app_message_fragment) {
                Preconditions.checkNotNull(bundle);
                // The class loader is set before reading so that Parcelable or Serializable values
                // in the bundle resolve with the Args class's loader.
                bundle.setClassLoader(InAppMessageFragmentArgs.class.getClassLoader());
                if (!bundle.containsKey("campaignId")) {
                    throw new IllegalArgumentException("Required argument \"campaignId\" is missing and does not have an android:defaultValue");
                }
                // Read without a null check, so a null campaign id goes into the event, unlike
                // tournamentId below.
                String campaignId = bundle.getString("campaignId");
                chess24App.getStatsService().track(new StatsEvent.NavigationInAppMessage(new StatsEvent2.Campaign(campaignId)));
            } else if (destinationId == R.id.my_games_fragment) {
                Preconditions.checkNotNull(bundle);
                bundle.setClassLoader(MyGamesFragmentArgs.class.getClassLoader());
                if (!bundle.containsKey("listType")) {
                    throw new IllegalArgumentException("Required argument \"listType\" is missing and does not have an android:defaultValue");
                }
                if (!Parcelable.class.isAssignableFrom(MyGamesListType.class)
                        && !Serializable.class.isAssignableFrom(MyGamesListType.class)) {
                    throw new UnsupportedOperationException(ChallengeViewHelpers.classNameWith(MyGamesListType.class,
                            new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
                }
                // bundle.get returns whatever object was stored. The cast throws
                // ClassCastException if something other than a MyGamesListType sits under
                // "listType".
                MyGamesListType listType = (MyGamesListType) bundle.get("listType");
                if (listType == null) {
                    throw new IllegalArgumentException("Argument \"listType\" is marked as non-null but was passed a null value.");
                }
                // The list type supplies the event through getCategory, so the tracked event
                // depends on which list is opened.
                chess24App.getStatsService().track(listType.getCategory());
            } else if (destinationId == R.id.tournament_details_fragment) {
                Preconditions.checkNotNull(bundle);
                bundle.setClassLoader(TournamentDetailsArgs.class.getClassLoader());
                if (!bundle.containsKey("tournamentId")) {
                    throw new IllegalArgumentException("Required argument \"tournamentId\" is missing and does not have an android:defaultValue");
                }
                String tournamentId = bundle.getString("tournamentId");
                if (tournamentId == null) {
                    throw new IllegalArgumentException("Argument \"tournamentId\" is marked as non-null but was passed a null value.");
                }
                // The fallback start time must be present even though only the tournament id goes
                // into the event. A bundle without it throws before anything is tracked.
                if (!bundle.containsKey("fallbackNextRoundStartMs")) {
                    throw new IllegalArgumentException("Required argument \"fallbackNextRoundStartMs\" is missing and does not have an android:defaultValue");
                }
                bundle.getLong("fallbackNextRoundStartMs");
                chess24App.getStatsService().track(new StatsEvent.NavigationTournamentDetails(new StatsEvent2.Tournament(tournamentId)));
            }
        }
        CustomNavHostFragment navHostFragment = mainActivity.getNavHostFragment();
        boolean showBottomNavigation = false;
        // Visibility starts as hidden. It turns on only when the destination's config asks for the
        // bar and the sign-in check below does not veto it.
        if (destinationInfo != null && destinationInfo.hasVisibleBottomNavigation) {
            int destinationId = destination.getId();
            // DEFAULT is the fallback when a sign-in screen's bundle has no "postSignInAction"
            // key, the same default the navigation action's no-argument constructor uses.
            PostSignInAction postSignInAction = PostSignInAction.DEFAULT;
            PostSignInAction backToPreviousFlow = PostSignInAction.BACK_TO_PREVIOUS_FLOW;
            // Sign-in screens that return to the previous flow keep the bottom navigation hidden.
            boolean returnsToPreviousFlow;
            if (destinationId == R.id.create_account_fragment) {
                Preconditions.checkNotNull(bundle);
                // The create-account screen hands bundle parsing to its Args parser, while the two
                // other sign-in screens parse inline with the same checks.
                returnsToPreviousFlow = CreateAccountFragmentArgs.BundleParser.parseBundle(bundle).postSignInAction == backToPreviousFlow;
            } else if (destinationId == R.id.create_account_or_sign_in_fragment) {
                Preconditions.checkNotNull(bundle);
                bundle.setClassLoader(CreateAccountOrSignInFragmentArgs.class.getClassLoader());
                if (bundle.containsKey("postSignInAction")) {
                    if (!Parcelable.class.isAssignableFrom(PostSignInAction.class)
                            && !Serializable.class.isAssignableFrom(PostSignInAction.class)) {
                        throw new UnsupportedOperationException(ChallengeViewHelpers.classNameWith(PostSignInAction.class,
                                new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
                    }
                    postSignInAction = (PostSignInAction) bundle.get("postSignInAction");
                    if (postSignInAction == null) {
                        throw new IllegalArgumentException("Argument \"postSignInAction\" is marked as non-null but was passed a null value.");
                    }
                }
                // Example: opening sign_in_fragment with BACK_TO_PREVIOUS_FLOW gives true, so
                // showBottomNavigation stays false and the bar slides out. With no key, the action
                // is compared as DEFAULT instead.
                returnsToPreviousFlow = postSignInAction == backToPreviousFlow;
            } else if (destinationId == R.id.sign_in_fragment) {
                Preconditions.checkNotNull(bundle);
                bundle.setClassLoader(SignInFragmentArgs.class.getClassLoader());
                if (bundle.containsKey("postSignInAction")) {
                    if (!Parcelable.class.isAssignableFrom(PostSignInAction.class)
                            && !Serializable.class.isAssignableFrom(PostSignInAction.class)) {
                        throw new UnsupportedOperationException(ChallengeViewHelpers.classNameWith(PostSignInAction.class,
                                new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
                    }
                    postSignInAction = (PostSignInAction) bundle.get("postSignInAction");
                    if (postSignInAction == null) {
                        throw new IllegalArgumentException("Argument \"postSignInAction\" is marked as non-null but was passed a null value.");
                    }
                }
                returnsToPreviousFlow = postSignInAction == backToPreviousFlow;
            } else {
                returnsToPreviousFlow = false;
            }
            if (!returnsToPreviousFlow) {
                showBottomNavigation = true;
            }
        }
        // If the nav host's binding or its bottom layout is unavailable, the stats event has
        // already been tracked but the bar's visibility is left as it was.
        FragmentBinding binding = navHostFragment.getViewBinding();
        if (binding == null) {
            return;
        }
        LinearLayout linearLayout = binding.bottomNavigationLayout;
        if (linearLayout == null) {
            return;
        }
        if (showBottomNavigation) {
            // Showing slides the bar up by its own current height, with a duration argument of
            // 200.
            SlideAnimator.INSTANCE.animateIn(linearLayout, SlideAnimator.Direction.UP, linearLayout.getHeight(), 200, true, null);
            return;
        }
        // Hiding takes the mirror path: same height and duration, direction DOWN, with
        // View.INVISIBLE handed to the animator.
        SlideAnimator.INSTANCE.animateOut(linearLayout, SlideAnimator.Direction.DOWN, linearLayout.getHeight(), 200, true, View.INVISIBLE, null);
    }
}
