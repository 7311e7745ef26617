/*
 * Binding over the button layout: a FrameLayout root holding one ImageButton, found by id. Both
 * inflate overloads go through bind, which casts the root and looks up the button.
 */
package widgets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import androidx.viewbinding.ViewBinding;
import com.torsaren.application.R;
import com.torsaren.application.databinding.RequiredViews;

/** View binding of res/layout/button.xml. */
public final class ButtonBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageButton button;

    private ButtonBinding(FrameLayout root, ImageButton button) {
        this.root = root;
        this.button = button;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static ButtonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false keeps inflate returning the new root instead of parent; attaching happens below
        // only when asked, and that needs a non-null parent.
        View view = inflater.inflate(R.layout.button, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static ButtonBinding bind(View view) {
        // The root must be a FrameLayout, or the cast throws ClassCastException.
        return new ButtonBinding((FrameLayout) view, RequiredViews.find(view, R.id.button));
    }
}
