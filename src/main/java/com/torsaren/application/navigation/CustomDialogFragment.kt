/*
 * Base for full-screen, dialog-like fragments shown as navigation destinations: subclasses supply
 * a content view and a destination id. A tap on the background, a back press once the callback is
 * enabled, or a call to dismiss each navigate to that destination. The enter transition is
 * postponed until the first layout, which also records the open time used by isShownLongEnough.
 * The destination listener and the back callback are registered in onCreateView and removed in
 * onDestroyView.
 */
package com.torsaren.application.navigation

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import dialog.CustomDialogBinding as FragmentCustomDialogBinding
import app.billing.navigateBack as navigate
import app.navigation3.DialogDestinationListener
import app.ui.support.ViewUtils.doOnGlobalLayout

abstract class CustomDialogFragment : Fragment() {

    abstract val destinationId: Int

    /**
     * Null until the first global layout, so isShownLongEnough returns false before that.
     */
    private var openedAtMillis: Long? = null

    protected val destinationListener: NavController.OnDestinationChangedListener =
        DialogDestinationListener(this)
    /**
     * Created disabled, so back presses pass through until the callback is enabled.
     */
    val backPressCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            navigateToDestination()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        postponeEnterTransition()
        val binding = FragmentCustomDialogBinding.inflate(inflater)
        val contentView = createContentView(inflater, binding, savedInstanceState)
        binding.contentContainer.addView(contentView)
        doOnGlobalLayout(binding.root) {
            // Uses the uptime clock, the same one isShownLongEnough compares against.
            openedAtMillis = SystemClock.uptimeMillis()
            startPostponedEnterTransition()
        }
        binding.root.setOnClickListener {
            navigateToDestination()
        }
        findNavController().addOnDestinationChangedListener(destinationListener)
        // Tied to viewLifecycleOwner, so the callback is also detached when the view is destroyed,
        // and the explicit remove in onDestroyView repeats that.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)
        return binding.root
    }

    /**
     * Creates the content view.
     *
     * @param[binding] the dialog layout binding; the returned view is added to its content container.
     */
    protected abstract fun createContentView(
        inflater: LayoutInflater, binding: FragmentCustomDialogBinding, savedInstanceState: Bundle?
    ): View

    override fun onDestroyView() {
        super.onDestroyView()
        findNavController().removeOnDestinationChangedListener(destinationListener)
        backPressCallback.remove()
    }

    /** `True` once more than 500 ms have passed since the dialog was first laid out. */
    fun isShownLongEnough(): Boolean {
        val openedAtMillis = openedAtMillis ?: return false
        return (SystemClock.uptimeMillis() - openedAtMillis) > 500
    }

    open fun navigateToDestination() {
        navigate(destinationId)
    }

    open fun dismiss() {
        navigateToDestination()
    }
}
