/*
 * Vertical tooltip box whose content text can be set from the first TooltipView styleable
 * attribute. dismissRunnable hides the view and is meant to be posted by callers, and any pending
 * post is removed when the view leaves the window.
 */
package com.torsaren.application.custom_views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.LinearLayoutCompat
import com.torsaren.application.R
import com.torsaren.application.databinding.TooltipViewBinding

class TooltipView
@JvmOverloads
constructor(context: Context, attr: AttributeSet?) : LinearLayoutCompat(context, attr) {

    @JvmField val binding: TooltipViewBinding

    init {
        orientation = VERTICAL

        inflate(context, R.layout.tooltip_view, this)
        binding = TooltipViewBinding.bind(this)
        with(context.obtainStyledAttributes(attr, R.styleable.TooltipView, 0, 0)) {
            // When the attribute is absent, the text from the layout stays in place.
            getString(0)?.let { binding.contentTextView.text = it }
            recycle()
        }
    }

    @JvmField val dismissRunnable = Runnable { visibility = GONE }

    // Removing the callback here keeps a pending dismissal from running after the view is
    // detached.
    override fun onDetachedFromWindow() {
        removeCallbacks(dismissRunnable)
        super.onDetachedFromWindow()
    }

    private companion object {
        const val DEFAULT_STYLE_RES = 0
    }
}
