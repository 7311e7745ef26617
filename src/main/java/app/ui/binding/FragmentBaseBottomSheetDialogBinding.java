/*
 * Binds the base bottom-sheet dialog layout: a content container and a header text, with the root
 * cast to ConstraintLayout. bind finds both children by id and passes them to the constructor. The
 * inflate overloads inflate unattached, add the view to the parent only if asked, then bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.torsaren.application.R;
import com.torsaren.application.databinding.RequiredViews;

/** View binding of res/layout/fragment_base_bottom_sheet_dialog.xml. */
public final class FragmentBaseBottomSheetDialogBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final FrameLayout contentContainer;
    /**
     * headerTextView, title and headerText all hold the header_text_view lookup, so setting text
     * through any of them changes the one header.
     */
    public final TextView headerTextView, title, headerText;

    public FragmentBaseBottomSheetDialogBinding(ConstraintLayout root, FrameLayout contentContainer, TextView headerTextView) {
        this.root = root;
        this.contentContainer = contentContainer;
        // The chained assignment evaluates right to left, and each step yields the same reference
        // for the next field.
        this.headerTextView = this.title = this.headerText = headerTextView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static FragmentBaseBottomSheetDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentBaseBottomSheetDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_base_bottom_sheet_dialog, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static FragmentBaseBottomSheetDialogBinding bind(View view) {
        return new FragmentBaseBottomSheetDialogBinding((ConstraintLayout) view, RequiredViews.find(view, R.id.content_container), RequiredViews.find(view, R.id.header_text_view));
    }
}
