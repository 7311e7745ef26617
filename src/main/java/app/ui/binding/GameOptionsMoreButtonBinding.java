/*
 * Binds the title, description, separator bullet and selected-color image that the
 * game_options_button_more layout places inside a caller-supplied parent. inflate adds the layout
 * to parent and then binds against parent itself. As a result, the binding's root is the caller's
 * view rather than a newly created one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.torsaren.application.R;
import com.torsaren.application.databinding.RequiredViews;

/** View binding of res/layout/game_options_button_more.xml (merged into its parent view). */
public final class GameOptionsMoreButtonBinding implements ViewBinding {
    public final View root;
    public final TextView description;
    public final ImageView selectedColor;
    public final TextView separatorBullet;
    public final TextView title;

    public GameOptionsMoreButtonBinding(View root, TextView description, ImageView selectedColor, TextView separatorBullet, TextView title) {
        this.root = root;
        this.description = description;
        this.selectedColor = selectedColor;
        this.separatorBullet = separatorBullet;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * The two-argument inflate attaches to parent whenever parent is non-null. parent must
     * therefore not be null, since bind then uses it both as root and as the place to search for
     * the four children.
     */
    public static GameOptionsMoreButtonBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.game_options_button_more, parent);
        return bind(parent);
    }

    /**
     * view becomes root unchanged and without a cast, so any View that contains the four ids can
     * be bound.
     */
    public static GameOptionsMoreButtonBinding bind(View view) {
        return new GameOptionsMoreButtonBinding(view,
                RequiredViews.find(view, R.id.description),
                RequiredViews.find(view, R.id.selected_color),
                RequiredViews.find(view, R.id.separator_bullet),
                RequiredViews.find(view, R.id.title));
    }
}
