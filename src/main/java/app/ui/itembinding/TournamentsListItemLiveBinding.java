/*
 * Binds a live tournament list row, whose ShadowLayout root holds a title, a description and an
 * icon. inflate creates the row unattached, adds it to parent on request and calls bind, which
 * casts the root and finds three children by id.
 */
package app.ui.itembinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.torsaren.application.R;
import com.torsaren.application.custom_views.ShadowLayout;
import com.torsaren.application.databinding.RequiredViews;

/** View binding of res/layout/tournaments_list_item_live.xml. */
public final class TournamentsListItemLiveBinding implements ViewBinding {
    public final ShadowLayout root;
    /**
     * roundProgress and logo have no ids of their own; the constructor sets them to the same views
     * as description and icon.
     */
    public final TextView description, roundProgress;
    public final ImageView icon, logo;
    public final TextView title;

    public TournamentsListItemLiveBinding(ShadowLayout root, TextView description, ImageView icon, TextView title) {
        this.root = root;
        this.description = this.roundProgress = description;
        this.icon = this.logo = icon;
        this.title = title;
    }

    @Override
    public ShadowLayout getRoot() {
        return root;
    }

    public static TournamentsListItemLiveBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TournamentsListItemLiveBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must not be null.
        View view = inflater.inflate(R.layout.tournaments_list_item_live, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static TournamentsListItemLiveBinding bind(View view) {
        // view must be the ShadowLayout root, or this cast throws.
        return new TournamentsListItemLiveBinding((ShadowLayout) view,
                RequiredViews.find(view, R.id.description),
                RequiredViews.find(view, R.id.icon),
                RequiredViews.find(view, R.id.title));
    }
}
