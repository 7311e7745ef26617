/*
 * Shows a single header row that reports how many games are active and passes taps to a supplied
 * callback. The count lives in the public activeGamesCount field, which ActiveCountObserver writes
 * before calling notifyItemChanged(0). onBindViewHolder reads that field each time row 0 is bound.
 * onCreateViewHolder inflates the header layout and resolves its four child views into the binding
 * held by ActiveGamesViewHolder.
 */
package app.navigation2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import checks.Preconditions;

import com.torsaren.application.R;

import kotlin.jvm.functions.Function0;

import app.inapp.NotificationActionClickListener;

import kotlin.Unit;

import androidx.viewbinding.ViewBindings;

import views.SettingsButtonTwoLineBinding;

public final class ActiveGamesAdapter extends RecyclerView.Adapter<ActiveGamesViewHolder> {
    /**
     * Null until the first count arrives; while it is null, bind hides the secondary text but
     * keeps its space in the layout.
     */
    public Integer activeGamesCount;
    public final Function0<Unit> onClickListener;

    public ActiveGamesAdapter(Function0<Unit> onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        // There is always exactly one row, so notifyItemChanged(0) refreshes the whole list.
        return 1;
    }

    @Override
    public void onBindViewHolder(ActiveGamesViewHolder activeGamesViewHolder, int position) {
        Preconditions.checkParameter(activeGamesViewHolder, "holder");
        Integer count = this.activeGamesCount;
        TextView textView = (TextView) activeGamesViewHolder.binding.secondaryText;
        if (count == null) {
            textView.setVisibility(View.INVISIBLE);
        } else if (count.intValue() > 0) {
            textView.setText(((TextView) activeGamesViewHolder.binding.secondaryText).getContext().getResources()
                    .getQuantityString(R.plurals.profile_my_games_count, count.intValue(), count));
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.my_games_list_item_active_indicator, 0, 0, 0);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            ((TextView) activeGamesViewHolder.binding.secondaryText).setText(R.string.profile_my_games_no_items);
            textView.setVisibility(View.VISIBLE);
        }
        ((ConstraintLayout) activeGamesViewHolder.binding.button).setOnClickListener(new NotificationActionClickListener(activeGamesViewHolder, 1));
    }

    @Override
    public ActiveGamesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Preconditions.checkParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_games_list_header, parent, false);
        // missingId is moved to each view's id before that view is looked up, so if a lookup
        // returns null the exception names exactly that view.
        int missingId = R.id.active_games_button;
        ConstraintLayout activeGamesButton = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.active_games_button);
        if (activeGamesButton != null) {
            missingId = R.id.active_games_count_text_view;
            TextView countTextView = (TextView) ViewBindings.findChildViewById(view, R.id.active_games_count_text_view);
            if (countTextView != null) {
                missingId = R.id.active_games_text_view;
                TextView titleTextView = (TextView) ViewBindings.findChildViewById(view, R.id.active_games_text_view);
                if (titleTextView != null) {
                    missingId = R.id.arrow_image_view;
                    ImageView arrowImageView = (ImageView) ViewBindings.findChildViewById(view, R.id.arrow_image_view);
                    if (arrowImageView != null) {
                        return new ActiveGamesViewHolder(new SettingsButtonTwoLineBinding((LinearLayout) view, activeGamesButton, countTextView, titleTextView, arrowImageView), this.onClickListener);
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null; the message uses the resource
        // name of the id that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
