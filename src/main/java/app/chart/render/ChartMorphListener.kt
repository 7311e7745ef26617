/*
 * Drives a chart's scale change from an animator: each tick moves scaleMin and scaleMax part way
 * from the old bounds to the new ones, then invalidates the chart.
 */
package app.chart.render

import android.animation.ValueAnimator
import com.torsaren.application.charts.ChartView

class ChartMorphListener(
    private val data: ChartBounds,
    private val oldData: ChartBounds,
    private val chart: ChartView,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val minDelta = data.minValue - oldData.minValue
        val maxDelta = data.maxValue - oldData.maxValue
        val progress = animation.animatedValue as Float
        // Linear step, e.g. old min 0, new min 10 and progress 0.5 give a scaleMin of 5.
        chart.scaleMin = oldData.minValue + minDelta * progress
        chart.scaleMax = oldData.maxValue + maxDelta * progress
        chart.invalidate()
    }
}
