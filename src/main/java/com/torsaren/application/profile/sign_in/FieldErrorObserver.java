/*
 * Puts observed validation errors onto the error line of a text input, turning them into text
 * through the owning fragment. The constructor only stores binding, fragment and kind; each
 * onChanged branches on kind, casts the stored objects and the new value, then makes one setError
 * call, so a later value replaces the earlier message.
 */
package com.torsaren.application.profile.sign_in;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.ui.binding.InputBinding;
import app.ui.binding.PlayerSummaryBinding2;
import app.ui.support.ContextEvaluator;

import com.torsaren.application.navigation.BaseToolbarFragment;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

import collectionutils.CollectionsHelper;

import checks.Preconditions;

/**
 * Observer whose kind picks the input: kind 0 takes a list of error texts for a create-account
 * field, any other kind takes one Integer for a sign-in field. Binding and fragment must match the
 * kind, or the casts fail.
 */
public final class FieldErrorObserver implements Observer {
    public final int kind;
    public final Object binding;
    public final Object fragment;

    public FieldErrorObserver(Object obj, BaseToolbarFragment baseToolbarFragment, int kind) {
        this.kind = kind;
        this.binding = obj;
        this.fragment = baseToolbarFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                PlayerSummaryBinding2 inputBinding = (PlayerSummaryBinding2) this.binding;
                CreateAccountFragment createAccountFragment = (CreateAccountFragment) this.fragment;
                List<? extends ContextEvaluator> list = (List) obj;
                // The error goes on the view held in countryImageView, cast to TextInputLayout;
                // the cast fails if that view is of another type.
                TextInputLayout textInputLayout = (TextInputLayout) inputBinding.countryImageView;
                Preconditions.g(list, "errors");
                // Each error's evaluator is invoked with requireContext(), which throws
                // IllegalStateException if the fragment is detached when a value arrives; the
                // resulting texts reach d1 together with "\n".
                textInputLayout.setError(CollectionsHelper.d1(list, "\n", null, null, 0, null, error -> error.evaluator.invoke(createAccountFragment.requireContext()), 30));
                return;
            default:
                InputBinding playerSummaryBinding2 = (InputBinding) this.binding;
                Fragment signInFragment = (SignInFragment) this.fragment;
                Integer num = (Integer) obj;
                TextInputLayout textInputLayout2 = (TextInputLayout) playerSummaryBinding2.label;
                Preconditions.g(num, "it");
                // The Integer is a string resource id resolved through the fragment's resources,
                // so the fragment must also be attached when the value arrives.
                textInputLayout2.setError(signInFragment.getString(num.intValue()));
                return;
        }
    }
}
