/*
 * Binds a dialog layout made of a FrameLayout root and an inner FrameLayout found by the
 * content_container ID. The binding is built by inflate, or by bind on a view that is already
 * inflated.
 */
package dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.torsaren.application.R;
import com.torsaren.application.databinding.RequiredViews;

/** View binding of res/layout/custom_dialog.xml. */
public final class CustomDialogBinding implements ViewBinding {
    public final FrameLayout root;
    public final FrameLayout contentContainer;

    private CustomDialogBinding(FrameLayout root, FrameLayout contentContainer) {
        this.root = root;
        this.contentContainer = contentContainer;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static CustomDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent to get its layout params, without attaching. The root is added only
     * when attachToParent is true, and then parent must not be null.
     */
    public static CustomDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.custom_dialog, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static CustomDialogBinding bind(View view) {
        // The root must be a FrameLayout, or the cast throws ClassCastException.
        return new CustomDialogBinding((FrameLayout) view, RequiredViews.find(view, R.id.content_container));
    }
}
