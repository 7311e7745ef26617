/*
 * Binds the icon, title, description and switch of a two-line settings row whose views are added
 * straight into a parent view. inflate attaches the layout's views to the given parent and binds
 * against it, so getRoot returns that parent rather than a new top view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.torsaren.application.R;
import com.torsaren.application.databinding.RequiredViews;

/** View binding of res/layout/settings_checkbox_two_line.xml (merged into its parent view). */
public final class SettingsCheckboxTwoLineBinding implements ViewBinding {
    public final View root;
    public final TextView description;
    public final ImageView icon;
    public final SwitchMaterial optionSwitch;
    public final TextView title;

    public SettingsCheckboxTwoLineBinding(View root, TextView description, ImageView icon, SwitchMaterial optionSwitch, TextView title) {
        this.root = root;
        this.description = description;
        this.icon = icon;
        this.optionSwitch = optionSwitch;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * parent must not be null, since the views are attached to it and then looked up under it.
     */
    public static SettingsCheckboxTwoLineBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.settings_checkbox_two_line, parent);
        return bind(parent);
    }

    /**
     * The arguments follow the constructor order: description, icon, switch, title. The two
     * TextViews are told apart only by their IDs.
     */
    public static SettingsCheckboxTwoLineBinding bind(View view) {
        return new SettingsCheckboxTwoLineBinding(view,
                RequiredViews.find(view, R.id.description),
                RequiredViews.find(view, R.id.icon),
                RequiredViews.find(view, R.id.option_switch),
                RequiredViews.find(view, R.id.title));
    }
}
