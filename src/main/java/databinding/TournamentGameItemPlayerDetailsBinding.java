/*
 * Binds one player's details in a tournament game item: two name texts, the elo text, the badge,
 * the country image and the container around them. The views are added straight into a parent
 * view, so inflate attaches them there and binds against the parent, which getRoot then returns.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.torsaren.application.R;
import com.torsaren.application.databinding.RequiredViews;

/** View binding of res/layout/tournament_game_item_player_details.xml (merged into its parent view). */
public final class TournamentGameItemPlayerDetailsBinding implements ViewBinding {
    public final View root;
    public final TextView badge;
    public final ImageView country;
    public final LinearLayout detailsContainer;
    public final TextView elo;
    /**
     * Both name views are always bound. Nothing here picks which of them is shown.
     */
    public final TextView playerNameBottom;
    public final TextView playerNameTop;

    public TournamentGameItemPlayerDetailsBinding(View root, TextView badge, ImageView country, LinearLayout detailsContainer, TextView elo, TextView playerNameBottom, TextView playerNameTop) {
        this.root = root;
        this.badge = badge;
        this.country = country;
        this.detailsContainer = detailsContainer;
        this.elo = elo;
        this.playerNameBottom = playerNameBottom;
        this.playerNameTop = playerNameTop;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * parent must not be null. The layout's views end up as its children.
     */
    public static TournamentGameItemPlayerDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.tournament_game_item_player_details, parent);
        return bind(parent);
    }

    /**
     * The arguments follow the constructor's alphabetical order. The four TextViews (badge, elo,
     * bottom name, top name) are kept apart only by the matching IDs here.
     */
    public static TournamentGameItemPlayerDetailsBinding bind(View view) {
        return new TournamentGameItemPlayerDetailsBinding(view,
                RequiredViews.find(view, R.id.badge),
                RequiredViews.find(view, R.id.country),
                RequiredViews.find(view, R.id.details_container),
                RequiredViews.find(view, R.id.elo),
                RequiredViews.find(view, R.id.player_name_bottom),
                RequiredViews.find(view, R.id.player_name_top));
    }
}
