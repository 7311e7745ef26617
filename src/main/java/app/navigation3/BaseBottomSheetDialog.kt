/*
 * Builds a bottom-sheet dialog: it inflates the Material bottom-sheet container, takes the
 * BottomSheetBehavior from the sheet frame, opens it expanded and calls navigateToDestination once
 * the sheet is hidden. It then binds a header-plus-content layout by hand, styles the header
 * according to useLargeHeader, and puts the subclass body into the content container. The
 * CustomDialogFragment override of createContentView drives this, and subclasses implement the
 * abstract overload that also receives the sheet binding.
 */
package app.navigation3

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.ui.binding.FragmentBaseBottomSheetDialogBinding
import com.torsaren.application.R
import com.torsaren.application.navigation.CustomDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dialog.CustomDialogBinding
import androidx.viewbinding.ViewBindings
import androidx.core.widget.TextViewCompat

/**
 * Subclasses supply only the sheet body through createContentView. This class places it under
 * a header inside a bottom sheet.
 */
abstract class BaseBottomSheetDialog : CustomDialogFragment() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Returns the outer container, not the sheet, whose frame ends up holding only the bound
     * layout; it throws IllegalArgumentException for a wrong parent or behavior, and
     * NullPointerException for a missing content_container or header_text_view.
     */
    override fun createContentView(
        inflater: LayoutInflater,
        binding: CustomDialogBinding,
        savedInstanceState: Bundle?
    ): View {
        val container =
            inflater.inflate(R.layout.design_bottom_sheet_dialog, null, false)

        // Clicks that reach the container itself, not consumed by the sheet's views, dismiss the
        // dialog.
        container.setOnClickListener { dismiss() }

        val bottomSheetLayout =
            container.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout

        val layoutParams = bottomSheetLayout.layoutParams
        val behavior: BottomSheetBehavior<FrameLayout>
        // The behavior is read from the CoordinatorLayout params, so any other parent or behavior
        // type fails at once instead of giving a sheet that cannot be dragged.
        when (layoutParams) {
            is CoordinatorLayout.LayoutParams -> {
                val b = layoutParams.behavior
                @Suppress("UNCHECKED_CAST")
                behavior = if (b is BottomSheetBehavior<*>) b as BottomSheetBehavior<FrameLayout>
                else throw IllegalArgumentException("The view is not associated with BottomSheetBehavior")

            }

            else -> throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
        }

        // With hideable and skipCollapsed set, a downward drag goes straight from expanded to
        // hidden instead of stopping at a collapsed height.
        behavior.isHideable = true
        behavior.skipCollapsed = true
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        val callback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Only the hidden state reacts; dragging and settling states are ignored.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    navigateToDestination()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
        }
        behavior.addBottomSheetCallback(callback)

        // Binds the sheet layout by hand, failing on the first missing view
        val sheetView = inflater.inflate(R.layout.fragment_base_bottom_sheet_dialog, null, false)
        // missingId follows the pending lookup, so the error below names the first missing view:
        // content_container if that lookup fails, otherwise header_text_view.
        var missingId = R.id.content_container
        val contentContainer =
            ViewBindings.findChildViewById(sheetView, R.id.content_container) as FrameLayout?
        if (contentContainer != null) {
            missingId = R.id.header_text_view
            val headerTextView =
                ViewBindings.findChildViewById(sheetView, R.id.header_text_view) as TextView?
            if (headerTextView != null) {
                val root = sheetView as ConstraintLayout
                val binding = FragmentBaseBottomSheetDialogBinding(root, contentContainer, headerTextView)

                // Large header: bold 24 aligned to the start; default: bold 18 centered.
                if (useLargeHeader()) {
                    TextViewCompat.setTextAppearance(headerTextView, R.style.TextBold24)
                    headerTextView.gravity = Gravity.START
                } else {
                    TextViewCompat.setTextAppearance(headerTextView, R.style.TextBold18)
                    headerTextView.gravity = Gravity.CENTER_HORIZONTAL
                }

                // Runs after the header is styled, so the subclass gets a binding whose header
                // already has its final style.
                contentContainer.addView(createContentView(inflater, binding, savedInstanceState))

                // The sheet frame is emptied first so that the bound root is its only child.
                bottomSheetLayout.removeAllViews()
                bottomSheetLayout.addView(root)

                return container
            }
        }
        val resourceName = sheetView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Subclasses override this to get the larger, start-aligned header.
     */
    open fun useLargeHeader(): Boolean = false

    abstract fun createContentView(
        inflater: LayoutInflater,
        binding: FragmentBaseBottomSheetDialogBinding,
        savedInstanceState: Bundle?
    ): View
}
