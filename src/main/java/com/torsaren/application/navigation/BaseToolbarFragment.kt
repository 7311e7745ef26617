package com.torsaren.application.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.navigation3.ToolbarInsetsListener
import app.ui.binding.FragmentToolbarBinding

/**
 * Wraps subclass content in a shared toolbar layout whose back button navigates up.
 */
abstract class BaseToolbarFragment : Fragment() {

    enum class LayoutConfig(val fitsSystemWindows: Boolean, val showGradients: Boolean) {
        FITS_SYSTEM_WINDOWS(true, false),
        FULL_SCREEN(false, false),
        FULL_SCREEN_WITH_GRADIENTS(false, true)
    }

    /** Layout configuration of the screen; subclasses may override it. */
    open val layoutConfig: LayoutConfig = LayoutConfig.FITS_SYSTEM_WINDOWS

    @get:LayoutRes
    protected abstract val layoutResId: Int

    /**
     * Creates the content view. Override [isCustomScrolling] if the content scrolls by itself.
     *
     * @param[parent] the toolbar layout binding; the returned view is added to one of its content containers.
     */
    protected abstract fun createContentView(
        inflater: LayoutInflater, parent: FragmentToolbarBinding, savedInstanceState: Bundle?
    ): View

    /**
     * `True` if the content provides its own scrolling; it is then added outside the default scroll view.
     */
    protected open val isCustomScrolling: Boolean
        get() = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = FragmentToolbarBinding.inflate(inflater)
        // Content is created before the layout configuration is applied, while both containers are
        // still empty.
        val contentView = createContentView(inflater, binding, savedInstanceState)
        binding.root.fitsSystemWindows = layoutConfig.fitsSystemWindows
        binding.gradientLeft.isVisible = layoutConfig.showGradients
        binding.gradientRight.isVisible = layoutConfig.showGradients
        // Without fitsSystemWindows, insets are handled by the listener instead of the default
        // padding.
        if (!layoutConfig.fitsSystemWindows) {
            binding.root.setOnApplyWindowInsetsListener(ToolbarInsetsListener(binding))
        }
        // Only one container is made visible; content goes into the scroll view only when it does
        // not scroll itself.
        if (isCustomScrolling) {
            binding.customScrollingContentContainer.addView(contentView)
            binding.customScrollingContentContainer.isVisible = true
        } else {
            binding.contentContainer.addView(contentView)
            binding.scrollView.isVisible = true
        }
        binding.backButton.setOnClickListener {
            findNavController().navigateUp()
        }
        return binding.root
    }
}
