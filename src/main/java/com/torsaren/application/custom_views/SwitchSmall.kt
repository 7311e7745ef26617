/*
 * Horizontal row that shows a title, read from the first SwitchSmall styleable attribute, next to
 * a switch. Tapping anywhere on the row toggles the switch, and each change in checked state,
 * including one made by setChecked, is passed to onCheckedChanged.
 */
package com.torsaren.application.custom_views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.LinearLayoutCompat
import com.torsaren.application.R
import com.torsaren.application.databinding.SwitchSmallBinding

class SwitchSmall
@JvmOverloads
constructor(context: Context, attr: AttributeSet?) : LinearLayoutCompat(context, attr) {

    private val binding: SwitchSmallBinding
    private var onCheckedChangedListener: ((Boolean) -> Unit)? = null

    // Null by default, in which case check changes are not reported.
    var onCheckedChanged: ((Boolean) -> Unit)?
        get() = onCheckedChangedListener
        set(value) {
            onCheckedChangedListener = value
        }

    init {
        orientation = HORIZONTAL

        inflate(context, R.layout.switch_small, this)
        // bind runs after inflate so the child views it looks up already exist.
        binding = SwitchSmallBinding.bind(this)
        with(context.obtainStyledAttributes(attr, R.styleable.SwitchSmall, 0, 0)) {
            binding.title.text = getString(0)
            recycle()
        }

        binding.optionSwitch.setOnCheckedChangeListener { _, isChecked -> onCheckedChanged?.invoke(isChecked) }
        setOnClickListener { binding.optionSwitch.toggle() }
    }

    // Goes through the switch itself, so the listener also fires when the state actually changes.
    fun setChecked(checked: Boolean) {
        binding.optionSwitch.isChecked = checked
    }

    private companion object {
        const val DEFAULT_STYLE_RES = 0
    }
}
