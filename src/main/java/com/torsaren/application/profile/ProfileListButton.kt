/*
 * Custom row view that builds its content from a layout resource in the constructor. It fails fast
 * with a NullPointerException if the icon, label or arrow child is absent. It then fills the label
 * text and the icon from the XML attributes it was declared with.
 */
package com.torsaren.application.profile

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.torsaren.application.R


import androidx.viewbinding.ViewBindings

class ProfileListButton(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    init {
        // Passing this as the root attaches the inflated children directly to this layout, which
        // is what lets the lookups below find them.
        ViewGroup.inflate(context, R.layout.profile_list_button, this)
        val iconPrimary: ImageView = ViewBindings.findChildViewById(this, R.id.icon_primary)
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.icon_primary)}")
        val label: TextView = ViewBindings.findChildViewById(this, R.id.label)
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.label)}")
        // Only a presence check; the arrow view itself is not kept or used.
        ViewBindings.findChildViewById<ImageView>(this, R.id.right_arrow)
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.right_arrow)}")

        // Indices 0 and 1 must match the attribute order in R.styleable.ProfileListButton. A
        // missing icon attribute yields resource ID 0.
        context.obtainStyledAttributes(attrs, R.styleable.ProfileListButton, 0, 0).apply {
            val labelText = getString(0)
            val iconResourceId = getResourceId(1, 0)

            label.text = labelText
            iconPrimary.setImageResource(iconResourceId)

            // Returns the TypedArray for reuse, so it must come after both reads.
            recycle()
        }
    }
}
