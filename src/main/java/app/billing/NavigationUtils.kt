package app.billing

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.WindowInsets
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.torsaren.application.model.PuzzleDifficultyInfo
import kotlin.math.roundToInt

/**
 * Navigation from a fragment that acts only while the fragment's own destination is the current
 * one, so a second tap or a late event does not navigate twice; plus a few view helpers.
 */
object NavigationUtils {
    /** Navigates when the current destination is one of [from]. */
    @JvmStatic fun navigate(fragment: Fragment, from: List<Int>, directions: NavDirections) {
        val controller = NavHostFragment.findNavController(fragment)
        if (controller.currentDestination?.id in from) controller.navigate(directions)
    }

    @JvmStatic fun navigate(fragment: Fragment, from: Int, directions: NavDirections) = navigate(fragment, listOf(from), directions)

    @JvmStatic fun navigate(fragment: Fragment, directions: NavDirections) = NavHostFragment.findNavController(fragment).navigate(directions)

    @JvmStatic fun navigateSafely(fragment: Fragment, from: List<Int>, directions: NavDirections) = navigate(fragment, from, directions)

    @JvmStatic fun navigateSafely(fragment: Fragment, from: Int, directions: NavDirections) = navigate(fragment, from, directions)

    @JvmStatic fun navigateFrom(fragment: Fragment, from: Int, directions: NavDirections) = navigate(fragment, from, directions)

    @JvmStatic fun navigateWithDirections(fragment: Fragment, from: Int, directions: NavDirections) = navigate(fragment, from, directions)

    @JvmStatic fun navigateFromAny(fragment: Fragment, from: List<Int>, directions: NavDirections) = navigate(fragment, from, directions)

    @JvmStatic fun navigateFromDestinations(fragment: Fragment, from: List<Int>, directions: NavDirections) = navigate(fragment, from, directions)

    @JvmStatic fun navigateIfDestinationIn(fragment: Fragment, from: List<Int>, directions: NavDirections) = navigate(fragment, from, directions)

    @JvmStatic fun navigateWithinDestinationsTo(fragment: Fragment, from: List<Int>, directions: NavDirections) = navigate(fragment, from, directions)

    @JvmStatic fun navigateBack(fragment: Fragment, destinationId: Int) = fragment.navigateBack(destinationId)

    @JvmStatic fun setFragmentLayout(fragment: Fragment, destinationId: Int) = fragment.navigateBack(destinationId)

    @JvmStatic fun topInset(insets: WindowInsets): Int = insets.systemWindowInsetTop

    /** The bottom system inset, which the snackbar keeps clear of. */
    @JvmStatic fun fromWindowInsets(insets: WindowInsets): Int = insets.systemWindowInsetBottom

    @JvmStatic fun roundToInt(value: Float): Int = value.roundToInt()

    @JvmStatic fun getDrawable(context: Context, resId: Int): Drawable? = AppCompatResources.getDrawable(context, resId)

    /** The display info of the same-named difficulty. */
    @JvmStatic fun getPuzzleDifficultyInfo(difficulty: Enum<*>): PuzzleDifficultyInfo = PuzzleDifficultyInfo.valueOf(difficulty.name)
}

/** Leaves the fragment's destination (pops it) when it is still the current one. */
fun Fragment.navigateBack(destinationId: Int) {
    val controller = NavHostFragment.findNavController(this)
    if (controller.currentDestination?.id == destinationId) controller.popBackStack()
}

/** Navigates, ignoring a destination that cannot be reached from the current one. */
fun NavController.navigateSafely(resId: Int, args: Bundle?, options: NavOptions?) {
    try {
        navigate(resId, args, options)
    } catch (e: IllegalArgumentException) {
    }
}

/** Navigates, ignoring a direction the current destination has no action for (a second quick tap). */
fun Fragment.safeNavigate(direction: NavDirections) =
    NavHostFragment.findNavController(this).navigateSafely(direction.actionId, direction.arguments, null)
