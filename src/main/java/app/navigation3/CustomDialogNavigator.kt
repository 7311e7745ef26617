/*
 * Shows destinations as fragments added to containerId outside the fragment back stack, keeping
 * its own list of their tags. navigate builds the fragment through the fragment factory, tags it
 * by stack depth and adds it; popBackStack removes the fragment whose tag is last in the list. The
 * tag list is saved and restored with navigator state, so pops still find their fragments after
 * recreation, and the client is notified after each push and pop.
 */
package app.navigation3

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import com.torsaren.application.R
import com.torsaren.application.R.styleable as Styleables

@Navigator.Name("custom-dialog")
class CustomDialogNavigator(
    private val context: Context,
    private val fragmentManager: FragmentManager,
    private val containerId: Int,
    private val client: NavigationClient
) : Navigator<CustomDialogNavigator.CustomDialogDestination>() {

    /**
     * Tags in push order, topmost last. A tag comes from the list size, so with [custom_dialog_0,
     * custom_dialog_1] a pop frees custom_dialog_1 and the next push reuses it.
     */
    private val backStack = ArrayList<String>()

    override fun createDestination(): CustomDialogDestination =
        CustomDialogDestination(this)

    override fun navigate(
        destination: CustomDialogDestination,
        args: Bundle?,
        navOptions: NavOptions?,
        navigatorExtras: Navigator.Extras?
    ): NavDestination? {
        // Committing after the manager has saved its state throws IllegalStateException, so the
        // navigation is skipped and null tells the controller nothing was added.
        if (fragmentManager.isStateSaved) return null
        // A leading dot makes the name relative to the package: ".ui.X" becomes the package name
        // followed by ".ui.X".
        val className = if (destination.fragmentClassName[0] == '.') context.packageName +
                destination.fragmentClassName else destination.fragmentClassName
        val fragment = fragmentManager.fragmentFactory
            .instantiate(context.classLoader, className).apply { arguments = args }
        val tag = "custom_dialog_${backStack.size}"
        backStack.add(tag)
        fragmentManager.beginTransaction()
            .setCustomAnimations(R.animator.fade_in, R.animator.fade_out, R.animator.fade_in, R.animator.fade_out)
            // Kept off the fragment back stack, which belongs to the fragment navigator (it
            // refuses back stack entries that it did not create); popBackStack removes it by tag.
            .add(containerId, fragment, tag)
            .setReorderingAllowed(true)
            .commit()
        client.onNavigated()
        return destination
    }

    override fun onSaveState(): Bundle {
        val bundle = Bundle()
        bundle.putStringArrayList("custom_dialog_stack", backStack)
        return bundle
    }

    override fun onRestoreState(savedState: Bundle) {
        // A bundle without the key leaves the current list untouched.
        savedState.getStringArrayList("custom_dialog_stack")?.let {
            backStack.clear()
            backStack.addAll(it)
        }
    }

    override fun popBackStack(): Boolean {
        // Returning false tells the controller that nothing was popped.
        if (fragmentManager.isStateSaved || backStack.isEmpty()) {
            return false
        }
        // The tag leaves the list even when no fragment carries it, and the client is still
        // notified.
        fragmentManager.findFragmentByTag(backStack.removeLast())?.let {
            fragmentManager.beginTransaction().setCustomAnimations(R.animator.fade_in, R.animator.fade_out)
                .remove(it).commit()
        }
        client.onPopped()
        return true
    }

    class CustomDialogDestination(navigator: Navigator<CustomDialogDestination>) :
        NavDestination(navigator) {

        /**
         * Set only from the navigation XML in onInflate; reading it before inflation throws.
         */
        lateinit var fragmentClassName: String
            private set

        override fun onInflate(context: Context, attrs: AttributeSet) {
            super.onInflate(context, attrs)
            // Index 0 of the CustomDialogNavigator styleable holds the class name, and a missing
            // value fails inflation.
            val array = context.resources.obtainAttributes(attrs, Styleables.CustomDialogNavigator)
            fragmentClassName =
                array.getString(0) ?: throw
                IllegalArgumentException("Custom dialog requires fragment class name")
            array.recycle()
        }
    }
}
