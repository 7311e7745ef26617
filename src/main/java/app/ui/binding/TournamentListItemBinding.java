/*
 * Binds one tournament list row, a ConstraintLayout with an icon and date, title and description
 * texts. inflate creates the row unattached, adds it to parent only when attachToParent is true
 * and passes it to bind, which casts the root and finds the four children by id.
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

/** View binding of res/layout/tournaments_list_item.xml. */
public final class TournamentListItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView date;
    public final TextView description;
    public final ImageView icon;
    public final TextView title;

    public TournamentListItemBinding(ConstraintLayout root, TextView date, TextView description, ImageView icon, TextView title) {
        this.root = root;
        this.date = date;
        this.description = description;
        this.icon = icon;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the row's root gets no parent-derived layout params until it is
     * added somewhere.
     */
    public static TournamentListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TournamentListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent may be null only when attachToParent is false; otherwise the addView below needs
        // it.
        View view = inflater.inflate(R.layout.tournaments_list_item, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static TournamentListItemBinding bind(View view) {
        // A view whose class is not ConstraintLayout makes this cast throw ClassCastException.
        return new TournamentListItemBinding((ConstraintLayout) view,
                RequiredViews.find(view, R.id.date),
                RequiredViews.find(view, R.id.description),
                RequiredViews.find(view, R.id.icon),
                RequiredViews.find(view, R.id.title));
    }
}
