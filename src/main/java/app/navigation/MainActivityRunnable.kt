package app.navigation

import com.torsaren.application.Chess24App
import com.torsaren.application.MainActivity
import com.torsaren.application.R

/**
 * Posted when the signed-in user changes: a screen whose config does not allow that (sign-out
 * without kick) is left for home.
 */
@Suppress("UNUSED_PARAMETER")
class MainActivityRunnable(private val activity: MainActivity, app: Chess24App, kind: Int) : Runnable {
    override fun run() {
        val navController = activity.navHostFragment.navController
        val id = navController.currentDestination?.id ?: return
        if (MainActivity.fragmentConfigs[id]?.allowsSignOutWithoutKick != true) navController.popBackStack(R.id.home_fragment, false)
    }
}
