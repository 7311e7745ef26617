/*
 * Window-insets listener that passes the insets it receives on to each direct child of a fragment
 * binding's root view.
 */
package app.navigation3;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import app.ui.binding.FragmentBinding;

public final class WindowInsetsApplier implements View.OnApplyWindowInsetsListener {
    public final FragmentBinding target;

    public WindowInsetsApplier(FragmentBinding binding) {
        this.target = binding;
    }

    // Dispatches a copy of the insets to every direct child of the root view.
	@Override
	public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
      FragmentBinding binding = this.target;
      ViewGroup root = binding.root;
      int childCount = root.getChildCount();

      for (int index = 0; index < childCount; index++) {
         View child = root.getChildAt(index);
         // Each child gets its own copy, so whatever one child does with its insets does not reach
         // the next. The caller gets back the original object.
         child.dispatchApplyWindowInsets(new WindowInsets(insets));
      }

      return insets;
   }
}
