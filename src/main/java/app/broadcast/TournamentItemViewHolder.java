/*
 * List row for one tournament. The constructor looks up the date, description, icon and title
 * views in that order and throws with the first missing ID. It then clips the icon to its outline
 * and tints the date text once with the given color resource. bind writes the title, the round
 * progress and the logo, and picks a date text from the gap between the next round's start and the
 * item's reference time. It also makes the row call onTournamentClicked.
 */
package app.broadcast;

import android.content.res.ColorStateList;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.tournament.TournamentInfo;
import app.ui.binding.TournamentListItemBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.torsaren.application.R;
import androidx.core.content.ContextCompat;
import kotlin.jvm.functions.Function1;
import checks.Preconditions;
import kotlin.Unit;
import androidx.viewbinding.ViewBindings;

import java.util.concurrent.TimeUnit;

public final class TournamentItemViewHolder extends TournamentListViewHolder {
    public final TournamentListItemBinding binding;

    public final Function1<TournamentInfo, Unit> onTournamentClicked;

    /**
     * dateColorRes must be a color resource ID; it is resolved against the view's context when the
     * holder is created, not on each bind.
     */
    public TournamentItemViewHolder(View view, int dateColorRes, Function1<? super TournamentInfo, Unit> onTournamentClicked) {
        super(view);

        Preconditions.checkParameterNotNull(onTournamentClicked, "onTournamentClicked");

        this.onTournamentClicked = (Function1<TournamentInfo, Unit>) onTournamentClicked;

        // missingId moves ahead before each lookup, so the thrown message names the first view
        // that was not found.
        int missingId = R.id.date;

        TextView textView = (TextView) ViewBindings.findChildViewById(view,
                missingId);

        if (textView != null) {
            missingId = R.id.description;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view,
                    missingId);
            if (textView2 != null) {
                missingId = R.id.icon;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, missingId);
                if (imageView != null) {
                    missingId = R.id.title;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view,
                            missingId);
                    if (textView3 != null) {
                        TournamentListItemBinding tournamentListItemBinding = new TournamentListItemBinding((ConstraintLayout) view,
                                textView, textView2, imageView, textView3);
                        // Clipping to the outline lets the icon's background shape trim the loaded
                        // logo.
                        imageView.setClipToOutline(true);

                        textView.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(view.getContext(), dateColorRes)));

                        this.binding = tournamentListItemBinding;
                        return;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);

        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public void bind(ListItem listItem) {
        ListItem.TournamentItem tournamentItem = (ListItem.TournamentItem) listItem;

        TournamentInfo objectBet = tournamentItem.tournamentInfo;

        // The absolute gap treats past and future start times alike when choosing the format
        // below.
        long abs = Math.abs(tournamentItem.referenceTimestampMs - objectBet.nextRoundStartMs);

        // A gap under one minute picks a text by direction: 30 s before the start gives "about to
        // start", 30 s after gives "just now". A gap under one day, such as 2 hours, gives a
        // relative phrase with a 60000 ms minimum resolution. Anything longer, such as 3 days,
        // uses formatDateTime with the given flags.
        this.binding.date.setText(abs < TimeUnit.MINUTES.toMillis(1L) ? this.itemView.getContext().getString(objectBet.nextRoundStartMs > tournamentItem.referenceTimestampMs ? R.string.tournament_list_about_to_start : R.string.tournament_list_just_now) : abs < TimeUnit.DAYS.toMillis(1L) ? DateUtils.getRelativeTimeSpanString(objectBet.nextRoundStartMs, tournamentItem.referenceTimestampMs, 60000L) : DateUtils.formatDateTime(this.itemView.getContext(), objectBet.nextRoundStartMs, 65553));

        ((TextView) this.binding.title).setText(objectBet.title);

        ((TextView) this.binding.description).setText(this.itemView.getContext().getString(R.string.tournament_round_progress, Integer.valueOf(objectBet.currentRound), Integer.valueOf(objectBet.totalRounds)));

        // Glide shows the placeholder drawable until the logo loads. On each bind the root's click
        // listener is replaced, so a recycled row invokes onTournamentClicked with the tournament
        // bound most recently.
        Glide.with(this.binding.icon).load(objectBet.logoUrl).placeholder(R.drawable.icon_tournament_placeholder).centerCrop().into(this.binding.icon);

        ((ConstraintLayout) this.binding.root).setOnClickListener(v -> onTournamentClicked.invoke(objectBet));
    }
}
