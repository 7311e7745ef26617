/*
 * Applies the system top inset to one view, chosen by kind: kind 0 pads the main screen's in-app
 * notification view, and any other kind sets the top margin of the profile summary view. Both
 * branches return the insets unchanged, so other views still receive them.
 */
package app.navigation

import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import binding.MainViewBinding
import com.torsaren.application.MainActivity
import com.torsaren.application.R
import com.torsaren.application.notifications.inapp.InAppNotificationView
import com.torsaren.application.profile.ProfileFragment
import app.ui.binding.PlayerBinding
import ui.systemTopInset

// kind selects which screen's view receives the insets
class WindowInsetsListener(
  private val target: Any,
  private val host: Any,
  private val kind: Int
) : View.OnApplyWindowInsetsListener {

  override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
    when (kind) {
      0 -> {
        val view = target as MainViewBinding
        val activity = host as MainActivity
        val inAppView = view.inAppNotificationView as InAppNotificationView
        // The top padding is the inset plus size_8; for example, a 24 px inset with size_8
        // resolving to 8 px gives 32 px.
        val top = insets.systemTopInset + activity.resources.getDimensionPixelSize(R.dimen.size_8)
        inAppView.setPadding(
          inAppView.paddingLeft,
          top,
          inAppView.paddingRight,
          inAppView.paddingBottom
        )
        return insets
      }

      else -> {
        val view = target as PlayerBinding
        val fragment = host as ProfileFragment
        val summary = view.summaryView
        val layoutParams = summary.layoutParams as ViewGroup.MarginLayoutParams
        // Reassigning layoutParams below requests a new layout, which changing the margin field
        // alone would not do.
        layoutParams.topMargin =
          insets.systemWindowInsetTop + fragment.resources.getDimensionPixelSize(R.dimen.size_24)
        summary.layoutParams = layoutParams
        return insets
      }
    }
  }
}
