/*
 * List row for one computer opponent. The constructor looks up the avatar, name and rating child
 * views and keeps them, together with the root LinearLayout, in a ViewQuad. bind then fills those
 * views from an item and wires the row click to the onSelect callback. A selected row gets the
 * rounded background plus a tint and the selected text color. An unselected row gets the
 * unselected background, no tint and the unselected text color.
 */
package gameoptions;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import checks.Preconditions;

import com.torsaren.application.R;
import com.torsaren.application.play.game_options.GameOptionsComputerOpponent;

import androidx.core.content.ContextCompat;


import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import tuples.ViewQuad;

import androidx.viewbinding.ViewBindings;

/**
 * View holder for a computer opponent in the game options list.
 */
public final class ComputerOpponentViewHolder extends BindableViewHolder {
    public static final int DEFAULT_VALUE;
    /**
     * Holds the root, avatar, name and rating views, in that order (first to fourth).
     */
    public final ViewQuad binding;
    public final Function1<GameOptionsComputerOpponent, Unit> onSelect;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * bind sets the click listener again on every call, so a recycled holder reports the item it
     * currently shows.
     */
    @Override
    public void bind(Object itemO, boolean selected) {
        // Callers must pass a GameOptionsComputerOpponent; any other type throws
        // ClassCastException.
        GameOptionsComputerOpponent item = (GameOptionsComputerOpponent) itemO;
        Preconditions.checkNotNullParameter(item, "item");
        ViewQuad views = this.binding;
        LinearLayout linearLayout = (LinearLayout) views.first;
        Context context = itemView.getContext();
        int background = selected ? R.drawable.background_corner_radius_8 : R.drawable.game_options_list_item_background_unselected;
        // The tint is set right after the background. An unselected row gets a null tint, which
        // clears any tint left over from an earlier selected bind.
        linearLayout.setBackground(ContextCompat.getDrawable(context, background));
        ((LinearLayout) views.first).setBackgroundTintList(selected ? ContextCompat.getColorStateList(itemView.getContext(), R.color.game_options_list_item_background_fill_stroke_color) : null);
        ((ImageView) views.second).setImageResource(item.getAvatarResId());
        ((TextView) views.third).setText(item.getDisplayName());
        ((TextView) views.third).setTextColor(ContextCompat.getColor(itemView.getContext(), selected ? R.color.game_options_list_item_text_color_selected : R.color.game_options_list_item_text_color_unselected));
        ((TextView) views.fourth).setText(String.valueOf(item.getRating()));
        ((LinearLayout) views.first).setOnClickListener(v -> onSelect.invoke(item));
    }

    /**
     * The view must be a LinearLayout, since it is cast to one, and must contain avatar_image,
     * name and rating children.
     */
    public ComputerOpponentViewHolder(View view, Function1<? super GameOptionsComputerOpponent, Unit> clickCallback) {
        super(view);
        this.onSelect = (Function1<GameOptionsComputerOpponent, Unit>) clickCallback;
        // missingId always holds the id of the view being looked up next. On failure it names the
        // first child not found; for example, if the avatar is found but the name is not, the
        // message names R.id.name.
        int missingId = R.id.avatar_image;
        ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(view, R.id.avatar_image);
        if (avatarImage != null) {
            missingId = R.id.name;
            TextView name = (TextView) ViewBindings.findChildViewById(view, R.id.name);
            if (name != null) {
                missingId = R.id.rating;
                TextView rating = (TextView) ViewBindings.findChildViewById(view, R.id.rating);
                if (rating != null) {
                    // binding is assigned only here; the return skips the exception below.
                    this.binding = new ViewQuad((LinearLayout) view, avatarImage, name, rating);
                    return;
                }
            }
        }
        // The resource name makes the error message readable instead of showing a raw integer id.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
