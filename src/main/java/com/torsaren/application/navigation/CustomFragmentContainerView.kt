/*
 * The disappearing list holds this container's children between startViewTransition and
 * endViewTransition. The forward flag defaults to true and is set by callers before a transition.
 * It decides whether those children are painted in a separate pass before the others or left in
 * the default drawing order.
 */
package com.torsaren.application.navigation

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * Fragment container that draws the leaving fragment's view under the entering one on forward
 * transitions and over it on backward ones.
 */
class CustomFragmentContainerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private var forward = true
    private val disappearing = ArrayList<View>()

    fun setForwardTransition(forward: Boolean) {
        this.forward = forward
    }

    override fun startViewTransition(view: View) {
        if (view.parent === this) disappearing.add(view)
        super.startViewTransition(view)
    }

    override fun endViewTransition(view: View) {
        disappearing.remove(view)
        super.endViewTransition(view)
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Painting the leaving views first puts the entering ones on top of them. drawChild then
        // skips the leaving views so they are not drawn a second time over the entering ones.
        if (forward) disappearing.forEach { super.drawChild(canvas, it, drawingTime) }
        super.dispatchDraw(canvas)
    }

    override fun drawChild(canvas: Canvas, child: View, drawingTime: Long): Boolean =
        if (forward && child in disappearing) false else super.drawChild(canvas, child, drawingTime)
}
