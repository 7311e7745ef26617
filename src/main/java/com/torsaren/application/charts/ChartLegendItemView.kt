/*
 * Builds a legend row from a ChartCheckBox and a label inflated from a layout and filled from XML
 * attributes, and flips the checked state on each click. The checked setter keeps the inner
 * checkbox in sync and reports real changes to the delegate. The delegate can only be assigned
 * after construction, so it never hears about the initial state.
 */
package com.torsaren.application.charts

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.torsaren.application.R
import databinding.ChartLegendItemBinding
import androidx.viewbinding.ViewBindings

class ChartLegendItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : LinearLayoutCompat(context, attrs) {

    interface Delegate {
        fun shouldAcceptChange(value: Boolean): Boolean
        fun onCheckedChanged(value: Boolean)
    }

    private val binding: ChartLegendItemBinding

    var delegate: Delegate? = null
    var checked: Boolean = false
        set(value) {
            // Assigning the current value does nothing, so the delegate is told only about actual
            // changes.
            if (value == field) return
            field = value
            (binding.checkbox as ChartCheckBox).checked = value
            delegate?.onCheckedChanged(value)
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        inflate(context, R.layout.chart_legend_item, this)

        // missingId records which lookup failed. The label is searched only once the checkbox is
        // found, so the error names the first absent view.
        var missingId = R.id.checkbox
        val checkBox: ChartCheckBox? = ViewBindings.findChildViewById(this, R.id.checkbox)
        var label: TextView? = null
        if (checkBox != null) {
            missingId = R.id.label
            label = ViewBindings.findChildViewById(this, R.id.label)
        }
        if (checkBox == null || label == null) {
            val resourceName = resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }

        binding = ChartLegendItemBinding(this, checkBox, label)

        // Attribute indices: 0 checked, 1 text, 2 unchecked color, 3 checked color
        val array = context.obtainStyledAttributes(attrs, R.styleable.ChartLegendItem, 0, 0)
        label.text = array.getString(1)

        val uncheckedColor = array.getColor(2, Color.LTGRAY)
        val checkedColor = array.getColor(3, Color.BLACK)
        checkBox.uncheckedColor = uncheckedColor
        checkBox.checkedColor = checkedColor
        // Needed because ChartCheckBox's colour fields do not redraw on their own.
        checkBox.invalidate()

        checkBox.checked = array.getBoolean(0, false)
        // This copies the XML state through the setter. If the state is true, the change branch
        // runs while the delegate is still null.
        checked = checkBox.checked
        array.recycle()

        setOnClickListener { checked = !checked }
    }

    companion object {
        const val UNSET = 0
    }
}
