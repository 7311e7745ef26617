/*
 * Binds the in-app message layout: a close button, an image, a title, a message and two action
 * buttons under a ConstraintLayout root. Both inflate methods end in bind, which resolves each id
 * through RequiredViews.find and passes the views to the private constructor in parameter order.
 */
package com.torsaren.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.torsaren.application.R;

/** View binding of res/layout/fragment_in_app_message.xml. */
public final class FragmentInAppMessageBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageButton closeButton;
    public final ImageView imageView;
    public final TextView titleTextView;
    public final TextView messageTextView;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;

    private FragmentInAppMessageBinding(ConstraintLayout root, ImageButton closeButton, ImageView imageView, TextView titleTextView, TextView messageTextView, MaterialButton primaryButton, MaterialButton secondaryButton) {
        this.root = root;
        this.closeButton = closeButton;
        this.imageView = imageView;
        this.titleTextView = titleTextView;
        this.messageTextView = messageTextView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static FragmentInAppMessageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so that the new view, not parent, comes back, then adds it when
     * asked. attachToParent true needs a non-null parent.
     */
    public static FragmentInAppMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_in_app_message, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    /**
     * The view must be the layout's root ConstraintLayout, or the cast fails. The two TextView
     * parameters share a type, as do the two MaterialButton parameters, so swapping primary_button
     * and secondary_button would compile and bind the buttons crossed.
     */
    public static FragmentInAppMessageBinding bind(View view) {
        return new FragmentInAppMessageBinding((ConstraintLayout) view,
                RequiredViews.find(view, R.id.close_button),
                RequiredViews.find(view, R.id.image_view),
                RequiredViews.find(view, R.id.title_text_view),
                RequiredViews.find(view, R.id.message_text_view),
                RequiredViews.find(view, R.id.primary_button),
                RequiredViews.find(view, R.id.secondary_button));
    }
}
