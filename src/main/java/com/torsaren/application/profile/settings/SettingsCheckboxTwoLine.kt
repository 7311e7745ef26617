/*
 * Builds a settings row with an icon, title, description and switch, and reports toggle requests
 * through onCheckedChanged instead of owning the checked state. Init inflates and binds the
 * children, applies the XML attributes, then wires two sources into the callback: the switch's own
 * change listener and a click on the whole row. The owner is expected to push the resulting state
 * back with setChecked. setEnabled dims and locks the row.
 */
package com.torsaren.application.profile.settings

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.torsaren.application.R
import com.google.android.material.switchmaterial.SwitchMaterial
import databinding.SettingsCheckboxTwoLineBinding
import androidx.viewbinding.ViewBindings

class SettingsCheckboxTwoLine(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {
    val viewBinding: SettingsCheckboxTwoLineBinding
    /**
     * Stays null until the owner assigns it; the safe calls drop any event raised before then.
     */
    var onCheckedChanged: ((Boolean) -> Unit)? = null

    init {
        inflate(context, R.layout.settings_checkbox_two_line, this)
        val description = ViewBindings.findChildViewById<TextView>(this, R.id.description)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.description))
        val icon = ViewBindings.findChildViewById<ImageView>(this, R.id.icon)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.icon))
        val optionSwitch = ViewBindings.findChildViewById<SwitchMaterial>(this, R.id.option_switch)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.option_switch))
        val title = ViewBindings.findChildViewById<TextView>(this, R.id.title)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.title))
        viewBinding = SettingsCheckboxTwoLineBinding(this, description, icon, optionSwitch, title)
        val values = context.obtainStyledAttributes(attrs, R.styleable.SettingsCheckboxTwoLine, 0, 0)
        title.text = values.getString(2)
        val desc = values.getString(0)
        description.let {
            it.text = desc
            it.visibility = if (desc.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        // An unset icon resolves to 0, which hides the icon view.
        val iconId = values.getResourceId(1, 0)
        icon.let {
            it.visibility = if (iconId == 0) View.GONE else View.VISIBLE
            it.setImageResource(iconId)
        }
        values.recycle()

        // Fires for any change of the switch's state, including one made through setChecked, so a
        // programmatic update also reaches the callback.
        optionSwitch.setOnCheckedChangeListener { _, isChecked ->
            onCheckedChanged?.invoke(isChecked)
        }
        // A click elsewhere on the row does not toggle the switch. It requests the opposite of the
        // current state, so a checked switch reports false. The switch only changes if setChecked
        // is called afterwards.
        setOnClickListener {
            onCheckedChanged?.invoke(!optionSwitch.isChecked)
        }
    }

    fun setChecked(value: Boolean) {
        viewBinding.optionSwitch.isChecked = value
    }

    /**
     * ViewGroup.setEnabled does not cascade to children, so the switch is disabled explicitly. A
     * disabled row also stops delivering clicks, and the 0.32 alpha shows that state.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        viewBinding.optionSwitch.isEnabled = enabled
        alpha = if (enabled) 1f else 0.32f
    }
}
