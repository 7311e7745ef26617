/*
 * Binds the root ConstraintLayout and the RecyclerView of the finished tournaments list layout.
 * Either inflate overload ends in bind, which looks the list up by id once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.torsaren.application.R;
import com.torsaren.application.databinding.RequiredViews;

/** View binding of res/layout/fragment_finished_tournaments_list.xml. */
public final class FragmentFinishedTournamentsListBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final RecyclerView recyclerView;

    private FragmentFinishedTournamentsListBinding(ConstraintLayout root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflated without a parent, the root has no parent layout params until someone adds it to
     * one.
     */
    public static FragmentFinishedTournamentsListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent lends layout params only; the view is added by hand afterwards, and only when
     * attachToParent is true, which then needs a non-null parent.
     */
    public static FragmentFinishedTournamentsListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_finished_tournaments_list, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    /**
     * view must be the layout's root ConstraintLayout, else the cast throws.
     */
    public static FragmentFinishedTournamentsListBinding bind(View view) {
        return new FragmentFinishedTournamentsListBinding((ConstraintLayout) view, RequiredViews.find(view, R.id.recycler_view));
    }
}
