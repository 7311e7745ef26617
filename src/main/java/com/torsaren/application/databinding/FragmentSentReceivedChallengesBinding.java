/*
 * Wraps the inflated sent/received challenges screen: a root FrameLayout with a RecyclerView and
 * an EmptyChallengesView, found by id through RequiredViews. Both inflate overloads end in bind,
 * the only caller of the private constructor, so every instance is built from a view tree that
 * already has both children.
 */
package com.torsaren.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.torsaren.application.R;
import com.torsaren.application.play.challenges.closed.EmptyChallengesView;

/** View binding of res/layout/fragment_sent_received_challenges.xml. */
public final class FragmentSentReceivedChallengesBinding implements ViewBinding {
    public final FrameLayout root;
    public final RecyclerView recyclerView;
    public final EmptyChallengesView emptyChallengesView;

    private FragmentSentReceivedChallengesBinding(FrameLayout root, RecyclerView recyclerView, EmptyChallengesView emptyChallengesView) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.emptyChallengesView = emptyChallengesView;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static FragmentSentReceivedChallengesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentSentReceivedChallengesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets parent supply layout params, and the view
        // is attached by hand afterwards. Parent must be non-null when attachToParent is true.
        View view = inflater.inflate(R.layout.fragment_sent_received_challenges, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static FragmentSentReceivedChallengesBinding bind(View view) {
        // The cast fails if the layout's root is not a FrameLayout. RequiredViews.find throws,
        // naming the id, when either child is absent.
        return new FragmentSentReceivedChallengesBinding((FrameLayout) view, RequiredViews.find(view, R.id.recycler_view), RequiredViews.find(view, R.id.empty_challenges_view));
    }
}
