/*
 * Binds the sign-out layout: a cancel button, a message text and a sign-out button under a
 * ConstraintLayout root. Both inflate overloads end in bind, which finds each child by id once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.torsaren.application.R;
import com.torsaren.application.databinding.RequiredViews;

/** View binding of res/layout/fragment_sign_out.xml. */
public final class FragmentSignOutBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final MaterialButton cancelButton;
    public final TextView messageTextView;
    public final MaterialButton signOutButton;

    /**
     * Public, so a caller already holding the views can build the binding without lookups;
     * arguments pair with the ids in bind by position.
     */
    public FragmentSignOutBinding(ConstraintLayout root, MaterialButton cancelButton, TextView messageTextView, MaterialButton signOutButton) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.messageTextView = messageTextView;
        this.signOutButton = signOutButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static FragmentSignOutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only shapes layout params; the view is added afterwards when attachToParent is true,
     * which then needs a non-null parent.
     */
    public static FragmentSignOutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_sign_out, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    /**
     * view must be the layout's root ConstraintLayout, or the cast throws.
     */
    public static FragmentSignOutBinding bind(View view) {
        return new FragmentSignOutBinding((ConstraintLayout) view,
                RequiredViews.find(view, R.id.cancel_button),
                RequiredViews.find(view, R.id.message_text_view),
                RequiredViews.find(view, R.id.sign_out_button));
    }
}
