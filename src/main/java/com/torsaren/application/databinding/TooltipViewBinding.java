/*
 * Binds a tooltip layout inflated into a caller's container, which becomes the root. The only
 * child it looks up is the content TextView.
 */
package com.torsaren.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.torsaren.application.R;

/** View binding of res/layout/tooltip_view.xml (merged into its parent view). */
public final class TooltipViewBinding implements ViewBinding {
    public final View root;
    public final TextView contentTextView;

    private TooltipViewBinding(View root, TextView contentTextView) {
        this.root = root;
        this.contentTextView = contentTextView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static TooltipViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.tooltip_view, parent);
        return bind(parent);
    }

    public static TooltipViewBinding bind(View view) {
        // RequiredViews.find throws, naming the id, when no content view exists under the given
        // view.
        return new TooltipViewBinding(view, RequiredViews.find(view, R.id.content_text_view));
    }
}
