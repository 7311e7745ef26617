/*
 * Sets the app bar's top margin to the top inset from NavigationUtils.topInset and returns the
 * insets as received, leaving them for other views.
 */
package app.navigation3

import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import app.billing.NavigationUtils
import app.ui.binding.FragmentToolbarBinding

class ToolbarInsetsListener(val viewBinding: FragmentToolbarBinding) : View.OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        val appBarLayout = viewBinding.appBarLayout
        val aalp = appBarLayout.layoutParams as ViewGroup.MarginLayoutParams
        aalp.topMargin = NavigationUtils.topInset(insets)

        // Assigning layoutParams again requests a layout, which mutating the margin alone would
        // not.
        appBarLayout.layoutParams = aalp
        return insets
    }
}
