/*
 * Extends the standard fragment navigator, registered under the "fragment" name, so that every
 * navigation uses fixed fade animations and the NavigationClient hears of each change. Each
 * override calls the base class first and notifies the client only after that call returns.
 */
package app.navigation3

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import com.torsaren.application.R
import androidx.navigation.fragment.FragmentNavigator

@Navigator.Name("fragment")
class ClientFragmentNavigator(
    context: Context,
    fragmentManager: FragmentManager,
    containerId: Int,
    private val client: NavigationClient
) : FragmentNavigator(context, fragmentManager, containerId) {

    override fun navigate(
        entries: List<NavBackStackEntry>,
        navOptions: NavOptions?,
        navigatorExtras: Navigator.Extras?
    ) {
        // Only the caller's single-top and pop-up-to settings are kept. The animations are always
        // fade_in, hold, hold, fade_out.
        val modifiedNavOptions = NavOptions.Builder()
            .setLaunchSingleTop(navOptions?.shouldLaunchSingleTop() ?: false)
            .setPopUpTo(navOptions?.popUpToId ?: -1, navOptions?.isPopUpToInclusive() ?: false)
            .setEnterAnim(R.animator.fade_in).setExitAnim(R.animator.hold)
            .setPopEnterAnim(R.animator.hold).setPopExitAnim(R.animator.fade_out)
            .build()
        // The caller's animations are dropped; the client is told after the base navigator has
        // handled the entries.
        super.navigate(entries, modifiedNavOptions, navigatorExtras)
        client.onNavigated()
    }

    override fun popBackStack(popUpTo: NavBackStackEntry, savedState: Boolean) {
        // onPopped follows the base pop for every pop that reaches this override.
        super.popBackStack(popUpTo, savedState)
        client.onPopped()
    }
}
