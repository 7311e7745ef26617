/*
 * Sets up the main screen when it receives a (signedIn, remote config) pair, and does nothing when
 * signedIn is false. Setup shows the root layout and lets content draw under the system bars. It
 * then wires the bottom navigation bar to tracking and navigation, starts observers for network
 * status, destination changes and later user switches, binds the in-app banner, and finally
 * handles any pending deep link. Every value with signedIn true runs the whole setup again and
 * adds its listeners and observers again.
 */
package app.navigation

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.navigation.NavOptions
import app.navigation3.CustomDialogNavigator
import app.stats.event.StatsEvent
import binding.MainViewBinding
import com.torsaren.application.Chess24App
import com.torsaren.application.MainActivity
import com.torsaren.application.R
import com.torsaren.application.configuration.PersistentRemoteConfig
import com.torsaren.application.notifications.inapp.InAppNotificationView
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import ui.systemTopInset

class MainActivityObserver(
  private val activity: MainActivity,
  private val viewBinding: MainViewBinding
) : Observer<Any?> {

  override fun onChanged(value: Any?) {
    @Suppress("UNCHECKED_CAST")
    val pair = value as Pair<Boolean, PersistentRemoteConfig>
    val (signedIn, remoteConfig) = pair
    if (signedIn) {
      activity.handleMarketingIntent(activity.intent)

      val application = activity.application as Chess24App
      (viewBinding.root as ConstraintLayout).visibility = View.VISIBLE
      // OR-ing the flags keeps any flags already set. Together they let the layout extend under
      // the status bar, which is why the banner below gets the top inset as padding.
      activity.window.decorView.systemUiVisibility =
        (activity.window.decorView.systemUiVisibility
            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
      // An empty train URL removes the Learn tab, so in that case the listener never sees
      // R.id.learn_fragment.
      if (remoteConfig.trainUrl.isEmpty()) {
        activity.navHostFragment.viewBinding?.navigationBar?.menu?.removeItem(R.id.learn_fragment)
      }
      activity.navHostFragment.viewBinding?.navigationBar?.setOnItemSelectedListener { item ->
        val navController = activity.navHostFragment.navController
        // Tabs do nothing while a custom dialog is shown.
        if (navController.currentDestination is CustomDialogNavigator.CustomDialogDestination) return@setOnItemSelectedListener false
        // Each tab id maps to exactly one stats event, and any other item id throws
        // IllegalArgumentException before any navigation happens.
        application.statsService.track(when (item.itemId) {
          R.id.graph_feed -> StatsEvent.BottomNavFeed
          R.id.graph_tournaments -> StatsEvent.BottomNavTournaments
          R.id.home_fragment -> StatsEvent.BottomNavPlay
          R.id.learn_fragment -> StatsEvent.BottomNavTrain
          R.id.profile_fragment -> StatsEvent.BottomNavProfile
          else -> throw IllegalArgumentException()
        })
        if (item.itemId == R.id.home_fragment) {
          navController.popBackStack(R.id.home_fragment, false)
        } else {
          // Other tabs open above home; without a registered account, Profile opens sign-in.
          val id = if (item.itemId == R.id.profile_fragment && !application.sdk.userManager.isSignedInAsRegisteredUser())
            R.id.create_account_or_sign_in_fragment else item.itemId
          // Popping up to home, but not including it, keeps the back stack at home plus the chosen
          // tab; for example, tapping Feed and then Profile leaves home and Profile.
          navController.navigate(id, null, NavOptions.Builder().setPopUpTo(R.id.home_fragment, false).build())
        }
        true
      }
      application.sdk.networkManager.status.asLiveData().observe(
        activity,
        NetworkStatusObserver(activity)
      )
      activity.navHostFragment.navController.addOnDestinationChangedListener(
        DestinationChangedListener(application, activity)
      )
      val bannerManager = viewBinding.inAppNotificationView as InAppNotificationView
      bannerManager.bindManager(application.inAppNotificationManager, activity)

      // The banner's top padding is the system top inset plus size_8; the insets pass on unconsumed.
      (viewBinding.root as ConstraintLayout).setOnApplyWindowInsetsListener { _, insets ->
        bannerManager.setPadding(bannerManager.paddingLeft,
          insets.systemTopInset + activity.resources.getDimensionPixelSize(R.dimen.size_8), bannerManager.paddingRight, bannerManager.paddingBottom)
        insets
      }
      // Every change of the signed-in user after the first one.
      application.sdk.userManager.stateFlow.map { it.user.uuid }.distinctUntilChanged().drop(1)
        .map { true }.asLiveData().observe(activity, BooleanPostObserver(activity, application))
      // The link is cleared after it is handled, so a later signed-in value does not open it
      // again.
      activity.viewModel.handleDeepLink(activity.intent?.dataString)
      activity.intent.data = null
    }
  }
}
