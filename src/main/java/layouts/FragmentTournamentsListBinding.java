/*
 * Binds a tournaments list screen: a RecyclerView, a SwipeRefreshLayout and a progress indicator
 * under a ConstraintLayout root. inflate builds the tree from the layout resource, and bind finds
 * each child by ID beneath the root. Both paths end in the public constructor.
 */
package layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.torsaren.application.R;
import com.torsaren.application.databinding.RequiredViews;

/** View binding of res/layout/fragment_tournaments_list.xml. */
public final class FragmentTournamentsListBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final CircularProgressIndicator progressIndicator;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshContainer;

    public FragmentTournamentsListBinding(ConstraintLayout root, CircularProgressIndicator progressIndicator, RecyclerView recyclerView, SwipeRefreshLayout refreshContainer) {
        this.root = root;
        this.progressIndicator = progressIndicator;
        this.recyclerView = recyclerView;
        this.refreshContainer = refreshContainer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static FragmentTournamentsListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is passed so the root gets layout params for it, but attaching waits for
     * attachToParent. If that is true and parent is null, the call fails at addView.
     */
    public static FragmentTournamentsListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_tournaments_list, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static FragmentTournamentsListBinding bind(View view) {
        // The root must be a ConstraintLayout, or the cast throws ClassCastException. The lookups
        // follow the constructor's order: progress indicator, list, then refresh container.
        return new FragmentTournamentsListBinding((ConstraintLayout) view,
                RequiredViews.find(view, R.id.progress_indicator),
                RequiredViews.find(view, R.id.recycler_view),
                RequiredViews.find(view, R.id.refresh_container));
    }
}
