package com.torsaren.application.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A player's clock: a background with the time and, under ten seconds, the tenths beside it; the
 * alternative location shows the time alone. PlayFragment.updateClockView fills it from a
 * GameClockInfo.
 */
class GameClockView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    class Binding(
        @JvmField val clockBackground: View,
        @JvmField val clockTextView: TextView,
        @JvmField val clockMillisTextView: TextView,
        @JvmField val alternativeTextLocation: TextView
    )

    @JvmField
    val viewBinding = Binding(View(context), TextView(context), TextView(context), TextView(context).apply { visibility = GONE })

    init {
        val row = LinearLayout(context).apply {
            gravity = Gravity.CENTER
            addView(viewBinding.clockTextView)
            addView(viewBinding.clockMillisTextView)
        }
        addView(viewBinding.clockBackground, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(viewBinding.alternativeTextLocation, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }
}
