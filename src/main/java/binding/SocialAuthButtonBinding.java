/*
 * Binds a social sign-in button whose views are inflated straight into a parent: a framed icon, a
 * progress indicator and a title. inflate attaches the layout to the given parent and then binds
 * the parent, so the parent is root and the four children are found inside it by id.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.torsaren.application.R;
import com.torsaren.application.databinding.RequiredViews;

/** View binding of res/layout/social_auth_button.xml (merged into its parent view). */
public final class SocialAuthButtonBinding implements ViewBinding {
    public final View root;
    public final FrameLayout iconBackgroundView;
    public final ImageView iconImageView;
    public final CircularProgressIndicator progressIndicator;
    public final TextView titleTextView;

    /**
     * The arguments follow the alphabetical order of the field names, which is also the order bind
     * passes the looked-up views in.
     */
    public SocialAuthButtonBinding(View root, FrameLayout iconBackgroundView, ImageView iconImageView, CircularProgressIndicator progressIndicator, TextView titleTextView) {
        this.root = root;
        this.iconBackgroundView = iconBackgroundView;
        this.iconImageView = iconImageView;
        this.progressIndicator = progressIndicator;
        this.titleTextView = titleTextView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static SocialAuthButtonBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The views are added to parent rather than returned on their own, so bind has to search
        // parent for them.
        inflater.inflate(R.layout.social_auth_button, parent);
        return bind(parent);
    }

    public static SocialAuthButtonBinding bind(View view) {
        // No cast is applied to view, so any view holding these four ids can serve as root. Each
        // child is looked up through RequiredViews.find.
        return new SocialAuthButtonBinding(view,
                RequiredViews.find(view, R.id.icon_background_view),
                RequiredViews.find(view, R.id.icon_image_view),
                RequiredViews.find(view, R.id.progress_indicator),
                RequiredViews.find(view, R.id.title_text_view));
    }
}
