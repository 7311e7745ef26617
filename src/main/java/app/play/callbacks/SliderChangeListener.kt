/*
 * Keeps a custom slider overlay positioned along with the chart's slider, and reports user-driven
 * changes through the chart's move-index callback.
 */
package app.play.callbacks

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.torsaren.application.play.AnalysisChartView
import com.google.android.material.slider.Slider

class SliderChangeListener(val chartView: AnalysisChartView) : Slider.OnChangeListener {

    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        // The bias is the fraction of the range, read from the binding's slider rather than the
        // argument; for example, 15 of 30 gives 0.5, the middle.
        val relativeValue = chartView.binding.slider.value / chartView.binding.slider.valueTo
        chartView.binding.customSlider.updateLayoutParams<ConstraintLayout.LayoutParams> {
            horizontalBias = relativeValue
            if (fromUser) {
                // Only user drags notify, so setting the value in code does not echo back, and the
                // chart's index is passed rather than the slider value.
                chartView.onMoveIndexChanged?.invoke(chartView.index)
            }
        }
    }
}
