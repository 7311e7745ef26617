/*
 * Binds the resignation layout under a LinearLayout root: five buttons and a hint text. Two of the
 * buttons carry a second field name, so callers can use either name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.torsaren.application.R;
import com.torsaren.application.databinding.RequiredViews;

/** View binding of res/layout/fragment_resignation.xml. */
public final class FragmentResignationBinding implements ViewBinding {
    public final LinearLayout root;
    public final MaterialButton abortButton;
    /**
     * continueGameButton and cancelButton are one button; a click listener set through one
     * replaces the listener set through the other.
     */
    public final MaterialButton continueGameButton, cancelButton;
    /**
     * leaveGameButton and confirmButton are likewise one button, so separate click listeners
     * cannot be kept for the two names.
     */
    public final MaterialButton leaveGameButton, confirmButton;
    public final TextView leaveGameHintTextView;
    public final MaterialButton offerDrawButton;
    public final MaterialButton resignButton;

    /**
     * Seven parameters fill nine fields; they pair with the ids in bind by position, and five of
     * them share the MaterialButton type.
     */
    private FragmentResignationBinding(LinearLayout root, MaterialButton abortButton, MaterialButton continueGameButton, MaterialButton leaveGameButton, TextView leaveGameHintTextView, MaterialButton offerDrawButton, MaterialButton resignButton) {
        this.root = root;
        this.abortButton = abortButton;
        this.continueGameButton = this.cancelButton = continueGameButton;
        this.leaveGameButton = this.confirmButton = leaveGameButton;
        this.leaveGameHintTextView = leaveGameHintTextView;
        this.offerDrawButton = offerDrawButton;
        this.resignButton = resignButton;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static FragmentResignationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only shapes layout params; the view is added afterwards when attachToParent is true,
     * which then needs a non-null parent.
     */
    public static FragmentResignationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_resignation, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    /**
     * view must be the layout's root LinearLayout, or the cast throws.
     */
    public static FragmentResignationBinding bind(View view) {
        return new FragmentResignationBinding((LinearLayout) view,
                RequiredViews.find(view, R.id.abort_button),
                RequiredViews.find(view, R.id.continue_game_button),
                RequiredViews.find(view, R.id.leave_game_button),
                RequiredViews.find(view, R.id.leave_game_hint_text_view),
                RequiredViews.find(view, R.id.offer_draw_button),
                RequiredViews.find(view, R.id.resign_button));
    }
}
