/*
 * Applies each observed Boolean to the whole tester menu view tree: one EnabledSetter is built
 * around the value and invoked on every descendant of the binding's root.
 */
package com.torsaren.application.profile.tester_menu;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewGroupKt;
import androidx.lifecycle.Observer;

import app.ui.binding.DalnoRoBinding;

import checks.Preconditions;


/**
 * Enables or disables every view under the tester menu root with each Boolean it observes.
 */
public final class VisibilityObserver implements Observer {
    public final DalnoRoBinding binding;

    public VisibilityObserver(DalnoRoBinding dalnoRoBinding) {
        this.binding = dalnoRoBinding;
    }

    @Override
    public final void onChanged(Object obj) {
        DalnoRoBinding dalnoRoBinding = this.binding;
        Boolean bool = (Boolean) obj;
        ConstraintLayout constraintLayout = dalnoRoBinding.root;
        Preconditions.g(constraintLayout, "viewBinding.root");
        EnabledSetter setter = new EnabledSetter(bool);
        // getDescendants walks nested children too, not only direct ones, and leaves out the root
        // itself; asIterable lets a plain for-each consume the lazy sequence.
        for (android.view.View view : kotlin.sequences.SequencesKt.asIterable(ViewGroupKt.getDescendants(constraintLayout))) setter.invoke(view);
    }
}
