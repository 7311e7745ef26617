/*
 * View holder for a live tournament card. The constructor looks up the description, icon and title
 * children and wraps them, with the ShadowLayout root, in a TournamentsListItemLiveBinding. It
 * also keeps the click callback that ClickListener kind 0 invokes with a tournament.
 */
package app.broadcast;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.tournament.TournamentInfo;
import app.ui.itembinding.TournamentsListItemLiveBinding;

import com.torsaren.application.R;
import com.torsaren.application.custom_views.ShadowLayout;

public final class TournamentViewHolder extends RecyclerView.ViewHolder {

    public final TournamentsListItemLiveBinding binding;
    public final kotlin.jvm.functions.Function1<TournamentInfo, kotlin.Unit> onTournamentClicked;

    public TournamentViewHolder(View itemView,
                                kotlin.jvm.functions.Function1<? super TournamentInfo, kotlin.Unit> onTournamentClicked) {
        super(itemView);
        // The unchecked cast narrows the wildcard so the field can be invoked with a
        // TournamentInfo; Function1 only consumes its argument, so the narrowing holds.
        this.onTournamentClicked = (kotlin.jvm.functions.Function1<TournamentInfo, kotlin.Unit>)onTournamentClicked;
        // id always names the child looked up next, so the exception reports the first missing
        // one, in the order description, icon, title.
        int id = R.id.description;
        TextView description = (TextView) ViewBindings.findChildViewById(itemView, R.id.description);
        if (description != null) {
            id = R.id.icon;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(itemView, R.id.icon);
            if (icon != null) {
                id = R.id.title;
                TextView title = (TextView) ViewBindings.findChildViewById(itemView, R.id.title);
                if (title != null) {
                    TournamentsListItemLiveBinding itemBinding = new TournamentsListItemLiveBinding(
                        (ShadowLayout) itemView, description, icon, title);
                    // Clipping to the outline makes the icon's drawn content follow its outline
                    // shape, which by default comes from its background.
                    icon.setClipToOutline(true);
                    this.binding = itemBinding;
                    return;
                }
            }
        }
        String resourceName = itemView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
