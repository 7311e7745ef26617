package ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import app.ui.binding.FragmentBaseBottomSheetDialogBinding

/** A screen under a header text: subclasses give the content; going back calls [navigateToDestination]. */
abstract class HeaderFragment : Fragment() {
    /** Whether the screen keeps room for a bar at its bottom. */
    open val hasBottomBar: Boolean = false

    /** The navigation destination this screen is. */
    abstract val destinationId: Int

    abstract fun createContentView(inflater: LayoutInflater, parentViewBinding: FragmentBaseBottomSheetDialogBinding, savedInstanceState: Bundle?): View

    /** Leaves the screen, as the back button does. */
    abstract fun navigateToDestination()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentBaseBottomSheetDialogBinding.inflate(inflater, container, false)
        binding.contentContainer.addView(createContentView(inflater, binding, savedInstanceState))
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { navigateToDestination() }
        return binding.root
    }
}
