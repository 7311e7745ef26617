package app.navigation2;

import androidx.lifecycle.Observer;
import androidx.navigation.m_2;

import app.billing.NavigationUtils;

import com.torsaren.application.profile.my_games.MyGamesFragment;

public final class NavigationObserver implements Observer<m_2> {
    public final MyGamesFragment fragment;

    public NavigationObserver(MyGamesFragment myGamesFragment) {
        this.fragment = myGamesFragment;
    }

    /**
     * Every emitted destination triggers navigation from this fragment using its layoutId, so a
     * repeated emission navigates again.
     */
    @Override
    public final void onChanged(m_2 destination) {
        MyGamesFragment myGamesFragment = this.fragment;
        NavigationUtils.navigate(myGamesFragment, myGamesFragment.layoutId, destination);
    }
}
