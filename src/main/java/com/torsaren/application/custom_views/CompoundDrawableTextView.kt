/*
 * Reads the size, tint list and start drawable from XML once, then sends each change through
 * updateDrawable. That method keeps the original drawable and rebuilds the displayed copy from it
 * with the current size and tint, so setDrawableColor and setDrawableSize apply to whichever
 * drawable was set last.
 */
package com.torsaren.application.custom_views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.drawable.DrawableCompat
import com.torsaren.application.R

/** A text view with one start drawable drawn at a set size and tint (attrs customDrawable*). */
open class CompoundDrawableTextView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    AppCompatTextView(context, attrs, defStyleAttr) {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * These initializers sit above init so they run before it; placed after it, they would reset
     * what init has set.
     */
    private var drawable: Drawable? = null
    private var drawableSize = 0
    private var drawableColor: ColorStateList? = null

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.CompoundDrawableTextView, defStyleAttr, 0)
        drawableSize = a.getDimensionPixelSize(R.styleable.CompoundDrawableTextView_customDrawableSize, 0)
        drawableColor = a.getColorStateList(R.styleable.CompoundDrawableTextView_customDrawableColor)
        val start = a.getDrawable(R.styleable.CompoundDrawableTextView_customDrawableStart)
        a.recycle()
        updateDrawable(start)
    }

    fun setDrawableColor(color: ColorStateList?) {
        drawableColor = color
        updateDrawable(drawable)
    }

    fun setDrawableSize(size: Int) {
        drawableSize = size
        updateDrawable(drawable)
    }

    fun updateDrawable(newDrawable: Drawable?) {
        drawable = newDrawable
        // mutate keeps the tint away from other users of the same drawable state. A positive
        // drawableSize gives square bounds, e.g. 24 gives 0,0,24,24; otherwise the intrinsic size
        // is used, and a missing one (-1) becomes 0. A null drawable clears the start slot.
        val d = newDrawable?.mutate()?.let { DrawableCompat.wrap(it) }?.apply {
            val size = drawableSize.takeIf { it > 0 }
            setBounds(0, 0, size ?: intrinsicWidth.coerceAtLeast(0), size ?: intrinsicHeight.coerceAtLeast(0))
            DrawableCompat.setTintList(this, drawableColor)
        }
        setCompoundDrawablesRelative(d, null, null, null)
    }
}
