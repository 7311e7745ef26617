/*
 * Holds the root and three child views of the broadcast video layout, each found once by id so
 * callers use fields instead of repeated lookups. Both inflate overloads end in bind, which is
 * also the entry point for a view that was inflated elsewhere.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.torsaren.application.R;
import com.torsaren.application.databinding.RequiredViews;

/** View binding of res/layout/activity_broadcast_video.xml. */
public final class ActivityBroadcastVideoBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final FrameLayout youtubeContainer;
    public final ImageButton closeButton;
    public final ImageButton enterPipButton;

    private ActivityBroadcastVideoBinding(ConstraintLayout root, FrameLayout youtubeContainer, ImageButton closeButton, ImageButton enterPipButton) {
        this.root = root;
        this.youtubeContainer = youtubeContainer;
        this.closeButton = closeButton;
        this.enterPipButton = enterPipButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * No parent is given, so the root gets no parent layout params until something adds it to one.
     */
    public static ActivityBroadcastVideoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the parent only supplies layout params, then adds the
     * view itself when asked; attachToParent true needs a non-null parent.
     */
    public static ActivityBroadcastVideoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_broadcast_video, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    /**
     * view must be the layout's root ConstraintLayout, or the cast throws.
     */
    public static ActivityBroadcastVideoBinding bind(View view) {
        return new ActivityBroadcastVideoBinding((ConstraintLayout) view,
                RequiredViews.find(view, R.id.youtube_container),
                RequiredViews.find(view, R.id.close_button),
                RequiredViews.find(view, R.id.enter_pip_button));
    }
}
