/*
 * Each animator tick copies the animated Float into the chart's strokeScale and invalidates it, so
 * the chart redraws at that progress.
 */
package app.chart.render

import android.animation.ValueAnimator
import com.torsaren.application.charts.ChartView

class ChartRedrawListener(
    private val chart: ChartView,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val drawProgress = animation.animatedValue as Float
        chart.strokeScale = drawProgress
        chart.invalidate()
    }
}
