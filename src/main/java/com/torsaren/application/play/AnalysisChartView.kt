/*
 * Pairs a chart with a slider that picks one of the chart's positions: setData sizes the slider
 * from the chart's first data set, setIndex and index write and read it, and slider changes and
 * touches go to separate listener objects. touchState is shared with those listeners, and
 * dispatchTouchEvent turns an event into a release while an aborting state is set.
 */
package com.torsaren.application.play

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.torsaren.application.R
import com.torsaren.application.charts.ChartView
import com.google.android.material.slider.Slider

import app.play.callbacks.EvalChartRenderer
import app.play.callbacks.SliderChangeListener
import app.chart.render.ChartBounds

class AnalysisChartView : ConstraintLayout {

    /**
     * dispatchTouchEvent maps each ABORTING state back to its plain state after rewriting one
     * event.
     */
    enum class State {
        IDLE,
        PRESSED,
        PRESSED_ABORTING,
        DRAGGING,
        DRAGGING_ABORTING
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        inflate(context, R.layout.analysis_chart_view, this)
        // Binds the inflated children, failing on the first one that is missing
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
        val chart = ViewBindings.findChildViewById<ChartView>(this, R.id.chart)
            ?: throw missingView(R.id.chart)
        val customSlider = ViewBindings.findChildViewById<View>(this, R.id.custom_slider)
            ?: throw missingView(R.id.custom_slider)
        val slider = ViewBindings.findChildViewById<Slider>(this, R.id.slider)
            ?: throw missingView(R.id.slider)
        binding = Binding(chart, customSlider, slider)
        try {
            // Reflectively sets widgetHeight, declared on the slider class's direct superclass, to
            // the size_56 dimension in pixels.
            binding.slider.javaClass.superclass.getDeclaredField("widgetHeight").apply {
                isAccessible = true
            }.set(binding.slider, resources.getDimensionPixelSize(R.dimen.size_56))
        } catch (e: Exception) {
            // Keeps the slider's default height when the field can't be set
        }
        binding.chart.apply {
            delegate = EvalChartRenderer(context)
        }
        binding.slider.addOnChangeListener(SliderChangeListener(this))
        binding.slider.setOnTouchListener(AnalysisChartTouchListener(this))
    }

    val index: Int
        get() = binding.slider.value.toInt()

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        touchState = when (touchState) {
            State.IDLE -> State.IDLE
            State.PRESSED -> State.PRESSED
            State.PRESSED_ABORTING -> {
                // Children receive this event as a release, and the state drops to PRESSED so
                // later events pass unchanged.
                ev.action = MotionEvent.ACTION_UP
                State.PRESSED
            }
            State.DRAGGING -> State.DRAGGING
            State.DRAGGING_ABORTING -> {
                ev.action = MotionEvent.ACTION_UP
                State.DRAGGING
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    var onMoveIndexChanged: ((Int) -> Unit)? = null

    @JvmField var onSliderDraggingStateChanged: ((Boolean) -> Unit)? = null

    fun setData(data: ChartBounds) {
        binding.chart.setData(data, null)
        val numberOfPositions = data.dataSets.firstOrNull()?.values?.size ?: 0
        // With zero or one position the slider is pinned at 0, disabled, and customSlider is
        // hidden; valueTo stays 1 so the range stays non-empty.
        if (numberOfPositions <= 1) {
            binding.slider.value = 0f
            binding.slider.valueTo = 1f
            binding.slider.isEnabled = false
            binding.customSlider.visibility = View.INVISIBLE
        } else {
            binding.slider.valueTo = (numberOfPositions - 1).toFloat()
            // Clamps the old value to the new end: for example, 5 positions give valueTo 4, and a
            // value of 7 becomes 4.
            binding.slider.value = binding.slider.value.coerceAtMost(binding.slider.valueTo)
            binding.slider.isEnabled = true
            binding.customSlider.visibility = View.VISIBLE
        }
    }

    fun setIndex(n: Int) {
        // Out-of-range input is clamped, so -2 gives 0 and 10 gives valueTo.
        binding.slider.value = n.toFloat().coerceIn(0f, binding.slider.valueTo)
    }

    /** The inflated children, read by the slider's change listener. */
    class Binding(val chart: ChartView, val customSlider: View, @JvmField val slider: Slider)

    @JvmField internal val binding: Binding

    /**
     * Starts IDLE; this class only moves it from an ABORTING state to its plain one.
     */
    @JvmField internal var touchState = State.IDLE
}
