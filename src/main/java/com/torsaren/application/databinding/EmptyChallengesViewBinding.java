/*
 * Binds the empty-challenges layout, whose views are placed straight into a container the caller
 * supplies.
 */
package com.torsaren.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.torsaren.application.R;

/** View binding of res/layout/empty_challenges_view.xml (merged into its parent view). */
public final class EmptyChallengesViewBinding implements ViewBinding {
    public final View root;
    public final MaterialButton newChallengeButton;

    private EmptyChallengesViewBinding(View root, MaterialButton newChallengeButton) {
        this.root = root;
        this.newChallengeButton = newChallengeButton;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * The two-argument inflate attaches to parent, so parent must be non-null, and the binding's
     * root is parent itself; bind then finds the button anywhere under parent.
     */
    public static EmptyChallengesViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.empty_challenges_view, parent);
        return bind(parent);
    }

    /**
     * root is simply the view passed in, and the button is looked up beneath it.
     */
    public static EmptyChallengesViewBinding bind(View view) {
        return new EmptyChallengesViewBinding(view, RequiredViews.find(view, R.id.new_challenge_button));
    }
}
