/*
 * Wraps an item view that is already inflated and exposes its two TextViews. It has no inflate
 * method and does not implement ViewBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

/** The views of time_difficulty_selection_item.xml: a value over its description. */
public final class TimeDifficultySelectionItemBinding {
    public final View root;
    public final TextView value, description;

    private TimeDifficultySelectionItemBinding(View root, TextView value, TextView description) {
        this.root = root;
        this.value = value;
        this.description = description;
    }

    public View getRoot() {
        return root;
    }

    public static TimeDifficultySelectionItemBinding bind(View view) {
        // findViewById returns null for an id it cannot find, so value or description may be null
        // when view lacks them.
        return new TimeDifficultySelectionItemBinding(view, view.findViewById(com.torsaren.application.R.id.value_text_view),
                view.findViewById(com.torsaren.application.R.id.description_text_view));
    }
}
