/*
 * Builds a settings row from a fixed layout of an icon, title, description and trailing arrow,
 * configured from XML attributes at inflation. The init block inflates the layout into this view,
 * looks up the four children and wraps them in viewBinding. It then reads the styled attributes
 * once and recycles them. After construction, setDescription is the only code shown that changes
 * the row's content.
 */
package com.torsaren.application.profile.settings

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import binding.SettingsButtonTwoLineBinding
import com.torsaren.application.R
import androidx.viewbinding.ViewBindings

class SettingsButtonTwoLine(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {
    /**
     * Built in init from the four looked-up children, so a layout missing any of them throws
     * before this is assigned.
     */
    val viewBinding: SettingsButtonTwoLineBinding

    init {
        inflate(context, R.layout.settings_button_two_line, this)
        val arrowIcon = ViewBindings.findChildViewById<ImageView>(this, R.id.arrow_icon)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.arrow_icon))
        val description = ViewBindings.findChildViewById<TextView>(this, R.id.description)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.description))
        val icon = ViewBindings.findChildViewById<ImageView>(this, R.id.icon)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.icon))
        val title = ViewBindings.findChildViewById<TextView>(this, R.id.title)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.title))
        viewBinding = SettingsButtonTwoLineBinding(this, arrowIcon, description, icon, title)
        // Attributes are read by index into the SettingsButtonTwoLine styleable: index 4 feeds the
        // title, 1 the description, 2 the icon, 0 the arrow and 3 the tint switch.
        val values = context.obtainStyledAttributes(attrs, R.styleable.SettingsButtonTwoLine, 0, 0)
        title.text = values.getString(4)
        val descriptionContent = values.getString(1)
        description.let {
            it.text = descriptionContent
            it.visibility =
                if (descriptionContent.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        // 0 is the fallback when no icon attribute is set, and it hides the icon view.
        val iconResourceId = values.getResourceId(2, 0)
        icon.let {
            it.visibility = if (iconResourceId == 0) View.GONE else View.VISIBLE
            it.setImageResource(iconResourceId)
        }
        // Both flags default to true, so an unset attribute shows the arrow and keeps the layout's
        // tint; a false at index 3 clears the tint so the drawable shows its own colors.
        arrowIcon.visibility = if (values.getBoolean(0, true)) View.VISIBLE else View.GONE
        if (!values.getBoolean(3, true)) {
            icon.imageTintList = null
        }
        // The TypedArray is pooled and must be released, so no attribute is read after this call.
        values.recycle()
    }

    /**
     * Uses the same null-or-empty rule as init: null or "" hides the line with GONE, and any other
     * text shows it.
     */
    fun setDescription(description: String?) {
        viewBinding.description.text = description
        viewBinding.description.visibility =
            if (description.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
