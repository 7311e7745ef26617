/*
 * Restyles one time-or-difficulty list row through its binding. setSelected swaps the root's
 * background drawable and tint, and gives the value and description texts one shared colour. Both
 * states go through the same call, so it can run again on rebinding without leftover styling.
 */
package selection;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.torsaren.application.R;

import app.ui.binding.TimeDifficultySelectionItemBinding;

/** Shows a time or difficulty row as selected or not: background, tint and text colour. */
public final class SelectionHighlighter {
    private final TimeDifficultySelectionItemBinding binding;

    public SelectionHighlighter(TimeDifficultySelectionItemBinding binding) {
        this.binding = binding;
    }

    public void setSelected(boolean selected) {
        Context context = binding.root.getContext();
        binding.root.setBackground(ContextCompat.getDrawable(context, selected ? R.drawable.background_corner_radius_8 : R.drawable.game_options_list_item_background_unselected));
        // Setting the tint to null in the unselected case lets the unselected drawable keep its
        // own colours; otherwise the selected tint would carry over.
        binding.root.setBackgroundTintList(selected ? ContextCompat.getColorStateList(context, R.color.game_options_list_item_background_fill_stroke_color) : null);
        // Both labels use this one resolved colour.
        int color = ContextCompat.getColor(context, selected ? R.color.game_options_list_item_text_color_selected : R.color.game_options_list_item_text_color_unselected);
        binding.value.setTextColor(color);
        binding.description.setTextColor(color);
    }
}
