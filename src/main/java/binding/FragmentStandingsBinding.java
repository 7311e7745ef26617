/*
 * Inflates or wraps a layout whose root is a ConstraintLayout holding a RecyclerView, and keeps
 * both in final fields. Both inflate overloads end in bind, which casts the root and looks up the
 * list by id.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.torsaren.application.R;
import com.torsaren.application.databinding.RequiredViews;

/** View binding of res/layout/fragment_standings.xml. */
public final class FragmentStandingsBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final RecyclerView recyclerView;

    public FragmentStandingsBinding(ConstraintLayout root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static FragmentStandingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated unattached and added by hand when asked. This keeps bind on the
     * inflated root rather than on parent, and parent must be non-null when attachToParent is
     * true.
     */
    public static FragmentStandingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_standings, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static FragmentStandingsBinding bind(View view) {
        // A root that is not a ConstraintLayout throws ClassCastException here.
        return new FragmentStandingsBinding((ConstraintLayout) view, RequiredViews.find(view, R.id.recycler_view));
    }
}
