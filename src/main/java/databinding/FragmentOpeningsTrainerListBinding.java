/*
 * Binds the root and four children of the openings trainer list layout: a search bar, a progress
 * indicator, the list itself and a text view. Both inflate overloads end in bind, which looks each
 * child up by id once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.torsaren.application.R;
import com.torsaren.application.custom_views.SearchBar;
import com.torsaren.application.databinding.RequiredViews;

/** View binding of res/layout/fragment_openings_trainer_list.xml. */
public final class FragmentOpeningsTrainerListBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final SearchBar searchBar;
    public final CircularProgressIndicator progressIndicator;
    public final RecyclerView recyclerView;
    public final TextView noOpeningsView;

    /**
     * Parameters pair with the ids in bind by position; changing the order on one side alone
     * mismatches views and fields.
     */
    private FragmentOpeningsTrainerListBinding(ConstraintLayout root, SearchBar searchBar, CircularProgressIndicator progressIndicator, RecyclerView recyclerView, TextView noOpeningsView) {
        this.root = root;
        this.searchBar = searchBar;
        this.progressIndicator = progressIndicator;
        this.recyclerView = recyclerView;
        this.noOpeningsView = noOpeningsView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * No parent is given, so the root gets no parent layout params.
     */
    public static FragmentOpeningsTrainerListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only shapes layout params during inflation; the view is added by hand when
     * attachToParent is true, which then needs a non-null parent.
     */
    public static FragmentOpeningsTrainerListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_openings_trainer_list, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    /**
     * view must be the layout's root ConstraintLayout, or the cast throws.
     */
    public static FragmentOpeningsTrainerListBinding bind(View view) {
        return new FragmentOpeningsTrainerListBinding((ConstraintLayout) view,
                RequiredViews.find(view, R.id.search_bar),
                RequiredViews.find(view, R.id.progress_indicator),
                RequiredViews.find(view, R.id.recycler_view),
                RequiredViews.find(view, R.id.no_openings_view));
    }
}
