/*
 * Binds a small labelled switch inflated into a caller's container. The container becomes the
 * root, and the title TextView and the SwitchMaterial are found beneath it by id.
 */
package com.torsaren.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.torsaren.application.R;

/** View binding of res/layout/switch_small.xml (merged into its parent view). */
public final class SwitchSmallBinding implements ViewBinding {
    public final View root;
    public final TextView title;
    public final SwitchMaterial optionSwitch;

    private SwitchSmallBinding(View root, TextView title, SwitchMaterial optionSwitch) {
        this.root = root;
        this.title = title;
        this.optionSwitch = optionSwitch;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static SwitchSmallBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The inflated views join parent, so bind receives parent itself. Inflating twice into the
        // same parent leaves two views with each id under one root.
        inflater.inflate(R.layout.switch_small, parent);
        return bind(parent);
    }

    public static SwitchSmallBinding bind(View view) {
        return new SwitchSmallBinding(view, RequiredViews.find(view, R.id.title), RequiredViews.find(view, R.id.option_switch));
    }
}
