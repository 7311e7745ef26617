package com.torsaren.application.databinding;

import android.view.View;
import androidx.viewbinding.ViewBindings;

/** The lookup the hand-written view bindings share: a missing view fails as in generated bindings. */
public final class RequiredViews {
    private RequiredViews() {
    }

    public static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
