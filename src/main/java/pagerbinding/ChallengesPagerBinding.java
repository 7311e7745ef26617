/*
 * Wraps the inflated challenges_pager layout. bind takes the root view as a LinearLayout and looks
 * up the tab strip and the view pager by id. Both inflate overloads end in bind, so every instance
 * comes from one path.
 */
package pagerbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.torsaren.application.R;
import com.torsaren.application.databinding.RequiredViews;

/** View binding of res/layout/challenges_pager.xml. */
public final class ChallengesPagerBinding implements ViewBinding {
    public final LinearLayout root;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    private ChallengesPagerBinding(LinearLayout root, TabLayout tabLayout, ViewPager2 viewPager) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ChallengesPagerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ChallengesPagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the layout's own root rather than parent;
        // parent still supplies the root's layout params.
        View view = inflater.inflate(R.layout.challenges_pager, parent, false);
        // parent must be non-null when attachToParent is true; the one-argument inflate passes
        // null together with false.
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static ChallengesPagerBinding bind(View view) {
        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        return new ChallengesPagerBinding((LinearLayout) view, RequiredViews.find(view, R.id.tab_layout), RequiredViews.find(view, R.id.view_pager));
    }
}
