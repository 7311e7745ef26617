/*
 * Exposes the views of one openings trainer list row: a name, a description, a primary and a
 * secondary icon, and a separator. inflate creates openings_trainer_list_item, and bind looks up
 * five children by id for the public constructor. Three fields are second names, so each of the
 * pairs name/title, description/subtitle and iconPrimary/icon holds one view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.torsaren.application.R;
import com.torsaren.application.databinding.RequiredViews;

/** View binding of res/layout/openings_trainer_list_item.xml. */
public final class OpeningItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView description, subtitle;
    /**
     * icon is iconPrimary, not iconSecondary; code meaning the second icon must use iconSecondary.
     */
    public final ImageView iconPrimary, icon;
    public final ImageView iconSecondary;
    public final TextView name, title;
    public final View separator;

    public OpeningItemBinding(ConstraintLayout root, TextView description, ImageView iconPrimary, ImageView iconSecondary, TextView name, View separator) {
        this.root = root;
        this.description = this.subtitle = description;
        this.iconPrimary = this.icon = iconPrimary;
        this.iconSecondary = iconSecondary;
        this.name = this.title = name;
        this.separator = separator;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static OpeningItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only supplies layout params during inflation; when attachToParent is true it must be
     * non-null, because addView is called on it directly.
     */
    public static OpeningItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.openings_trainer_list_item, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static OpeningItemBinding bind(View view) {
        // The root cast throws ClassCastException unless the layout's top element is a
        // ConstraintLayout; the find calls must stay in constructor parameter order.
        return new OpeningItemBinding((ConstraintLayout) view,
                RequiredViews.find(view, R.id.description),
                RequiredViews.find(view, R.id.icon_primary),
                RequiredViews.find(view, R.id.icon_secondary),
                RequiredViews.find(view, R.id.name),
                RequiredViews.find(view, R.id.separator));
    }
}
