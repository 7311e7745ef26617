/*
 * Forwards each emitted NavDirections to NavigationUtils.navigate together with the fragment and
 * the games screen's id, so navigation requested through observed data starts from this fragment.
 */
package app.navigation2;

import androidx.lifecycle.Observer;
import androidx.navigation.NavDirections;

import app.billing.NavigationUtils;

import com.torsaren.application.R;

import com.torsaren.application.profile.my_games.MyGamesFragment;

public final class NavigationObserver implements Observer<NavDirections> {
    public final MyGamesFragment fragment;

    public NavigationObserver(MyGamesFragment myGamesFragment) {
        this.fragment = myGamesFragment;
    }

    @Override
    public final void onChanged(NavDirections destination) {
        MyGamesFragment myGamesFragment = this.fragment;
        NavigationUtils.navigate(myGamesFragment, R.id.my_games_fragment, destination);
    }
}
