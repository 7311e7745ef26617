/*
 * Binds a two-line settings row whose views are inflated straight into a parent: an icon, a title,
 * a description and a trailing arrow. inflate attaches the layout to the parent and then binds
 * that parent, so the parent becomes root and each child is looked up inside it by id.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.torsaren.application.R;
import com.torsaren.application.databinding.RequiredViews;

/** View binding of res/layout/settings_button_two_line.xml (merged into its parent view). */
public final class SettingsButtonTwoLineBinding implements ViewBinding {
    public final View root;
    public final ImageView arrowIcon;
    public final TextView description;
    public final ImageView icon;
    public final TextView title;

    /**
     * The arguments follow the alphabetical order of the field names. The two ImageViews and the
     * two TextViews can be swapped without any compile error.
     */
    public SettingsButtonTwoLineBinding(View root, ImageView arrowIcon, TextView description, ImageView icon, TextView title) {
        this.root = root;
        this.arrowIcon = arrowIcon;
        this.description = description;
        this.icon = icon;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static SettingsButtonTwoLineBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The views land inside parent, so bind searches parent for them and returns it as root.
        inflater.inflate(R.layout.settings_button_two_line, parent);
        return bind(parent);
    }

    public static SettingsButtonTwoLineBinding bind(View view) {
        // view is not cast, so any container holding these four ids works as root.
        return new SettingsButtonTwoLineBinding(view,
                RequiredViews.find(view, R.id.arrow_icon),
                RequiredViews.find(view, R.id.description),
                RequiredViews.find(view, R.id.icon),
                RequiredViews.find(view, R.id.title));
    }
}
