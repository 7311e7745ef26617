package ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.FragmentBaseBottomSheetDialogBinding
import com.torsaren.application.navigation.CustomDialogFragment
import dialog.CustomDialogBinding

/**
 * A screen under a header text, laid over the screen it comes from (a custom-dialog destination, so
 * that screen stays resumed): subclasses give the content; going back calls [navigateToDestination].
 */
abstract class HeaderFragment : CustomDialogFragment() {
    /** Whether the screen keeps room for a bar at its bottom. */
    open val hasBottomBar: Boolean = false

    abstract fun createContentView(inflater: LayoutInflater, parentViewBinding: FragmentBaseBottomSheetDialogBinding, savedInstanceState: Bundle?): View

    override fun createContentView(inflater: LayoutInflater, binding: CustomDialogBinding, savedInstanceState: Bundle?): View {
        val header = FragmentBaseBottomSheetDialogBinding.inflate(inflater, binding.contentContainer, false)
        header.contentContainer.addView(createContentView(inflater, header, savedInstanceState))
        return header.root
    }
}
