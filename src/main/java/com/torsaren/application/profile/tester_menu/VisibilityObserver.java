package com.torsaren.application.profile.tester_menu;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.x_2;

import app.ui.binding.DalnoRoBinding;

import checks.Preconditions;

import views.EmptyDefaults;

/**
 * Feeds each Boolean it observes into the visibility rule for the tester menu root view.
 */
public final class VisibilityObserver implements x_2 {
    public final DalnoRoBinding binding;

    public VisibilityObserver(DalnoRoBinding dalnoRoBinding) {
        this.binding = dalnoRoBinding;
    }

    @Override // androidx.lifecycle.x_2
    public final void a(Object obj) {
        DalnoRoBinding dalnoRoBinding = this.binding;
        Boolean bool = (Boolean) obj;
        ConstraintLayout constraintLayout = dalnoRoBinding.root;
        Preconditions.g(constraintLayout, "viewBinding.root");
        // The Boolean is handed over unchanged, with no null check here.
        EmptyDefaults.applyVisibility(constraintLayout, new DalnoRoFragment$onCreateContentView$12$9$1(bool));
    }
}
