/*
 * Lays out a chart and draws it by handing a ChartRenderer the canvas, the content bounds and each
 * data set, in this order: axis lines, data sets, overlay. setData stores new ChartBounds and
 * resets the value scale to their minimum and maximum. When earlier data existed, it also starts a
 * 0 to 1 animator with a ChartMorphListener. Nothing is drawn without a renderer.
 */
package com.torsaren.application.charts

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.chart.render.ChartBounds
import app.chart.render.ChartMorphListener
import app.chart.render.ChartRenderer
import androidx.core.content.ContextCompat

class ChartView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val paint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
        }

    /**
     * @see ChartRenderer
     */
    var delegate: ChartRenderer? = null
        set(value) {
            field = value
            invalidate()
        }

    private var data = ChartBounds.nothing
    private var pointLimit: Int? = null
    var scaleMin = 0.0f
    var scaleMax = 1.0f
    var strokeScale = 1.0f

    /**
     * Sets new chart data and point limit; the change is animated when data was already set.
     */
    fun setData(newData: ChartBounds, newPointLimit: Int?) {
        // Identical data and limit leave the view, the scale and any running animation untouched.
        if (data == newData && pointLimit == newPointLimit) return
        // Kept so that ChartMorphListener receives both the previous data and the new data.
        val oldData = data

        data = newData
        scaleMin = data.minValue
        scaleMax = data.maxValue
        pointLimit = newPointLimit

        // An assignment made while the data is still ChartBounds.nothing is shown at once, without
        // animating.
        if (oldData != ChartBounds.nothing) {
            val animator = ValueAnimator.ofFloat(0f, 1f)
            animator.addUpdateListener(
                ChartMorphListener(newData, oldData, this)
            )
            animator.start()
        }

        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val renderer = this.delegate ?: return

        val contentWidth = width - paddingLeft - paddingRight
        val contentHeight = height - paddingTop - paddingBottom

        val left = paddingLeft.toFloat()
        val top = paddingTop.toFloat()
        val right = left + contentWidth
        val bottom = top + contentHeight

        renderer.drawAxisLines(canvas, left, top, right, bottom)

        // With no data, the axes and overlay are still drawn.
        if (data.isEmpty) {
            renderer.drawOverlay(canvas, left, top, right, bottom)
            return
        }
        val dataX = data

        // A null limit falls back to dataX.maxSize. The step spreads the points across the content
        // width, e.g. 600 px and 7 points give 100 px, and a limit below 2 gives 0.
        val dataPointLimit = pointLimit ?: dataX.maxSize
        val step = if (dataPointLimit >= 2) contentWidth.toFloat() / (dataPointLimit - 1) else 0f

        for (dataSet in dataX.dataSets) {
            val dataSetX = dataSet.values.take(dataPointLimit)
            // Sets with no values are skipped rather than passed to the renderer.
            if (dataSetX.isEmpty()) continue

            renderer.drawDataSet(canvas,
                dataSetX,
                dataSet.style,
                scaleMin,
                scaleMax,
                width.toFloat(),
                height.toFloat(),
                paddingLeft.toFloat(),
                paddingTop.toFloat(),
                paddingRight.toFloat(),
                paddingBottom.toFloat(),
                step,
                strokeScale,
                ContextCompat.getColor(context, dataSet.colorResId))
        }

        renderer.drawOverlay(canvas, left, top, right, bottom)
    }

    companion object {
        const val UNSET = 0
    }
}
