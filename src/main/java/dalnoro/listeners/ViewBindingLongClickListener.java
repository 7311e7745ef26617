/*
 * On a long press, reads the current text of the binding's labelText field and passes it to the
 * fragment's view model through applyLabel.
 */
package dalnoro.listeners;

import android.view.View;

import app.ui.binding.DalnoRoBinding;

import com.torsaren.application.profile.tester_menu.DalnoRoFragment;

public final class ViewBindingLongClickListener implements View.OnLongClickListener {

    public final DalnoRoFragment fragment;
    public final DalnoRoBinding viewBinding;

    public ViewBindingLongClickListener(DalnoRoFragment dalnoRoFragment, DalnoRoBinding viewBinding) {
        this.fragment = dalnoRoFragment;
        this.viewBinding = viewBinding;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        DalnoRoFragment dalnoRoFragment = this.fragment;
        DalnoRoBinding viewBinding = this.viewBinding;
        int index = DalnoRoFragment.placeholderIndex;
        dalnoRoFragment.getViewModel().applyLabel(viewBinding.labelText.getText().toString());
        // Returning true marks the long press as consumed, so the view does not also treat it as a
        // regular click.
        return true;
    }
}
