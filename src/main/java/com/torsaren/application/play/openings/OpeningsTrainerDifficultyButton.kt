/*
 * A selectable difficulty option for the openings trainer. It inflates a label and an icon and
 * fills them from the TextIconAltButton XML attributes. It switches between selected and
 * unselected backgrounds and text colors. Callers change its look through setBackgroundSelected,
 * and it starts out unselected.
 */
package com.torsaren.application.play.openings

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.torsaren.application.R

class OpeningsTrainerDifficultyButton(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {
    private val tag: TextView
    private val icon: ImageView

    init {
        inflate(context, R.layout.openings_trainer_difficulty_button, this)
        // Look up the inflated child views; a missing one fails with its resource name
        tag = ViewBindings.findChildViewById<TextView>(this, R.id.difficulty)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(R.id.difficulty))
            )
        icon = ViewBindings.findChildViewById<ImageView>(this, R.id.icon)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(R.id.icon))
            )

        // Values are read by index into the TextIconAltButton array: index 0 supplies the label
        // text and index 1 the icon.
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.TextIconAltButton, 0, 0
        )
        tag.text = a.getText(0)
        icon.setImageDrawable(a.getDrawable(1))

        // The TypedArray must be recycled after use and not read afterwards.
        a.recycle()

        // Start in the unselected look so the background and text color are set from the
        // beginning.
        setBackgroundSelected(false)
    }

    fun setBackgroundSelected(selected: Boolean) {
        if (selected) {
            setBackgroundResource(R.drawable.background_corner_radius_8)
            backgroundTintList = ContextCompat.getColorStateList(
                context, R.color.game_options_list_item_background_fill_stroke_color
            )
            tag.setTextColor(
                ContextCompat.getColor(
                    context, R.color.game_options_list_item_text_color_selected
                )
            )
        } else {
            setBackgroundResource(R.drawable.game_options_list_item_background_unselected)
            // Clear the tint so the unselected drawable shows its own colors instead of the
            // selected tint.
            backgroundTintList = null
            tag.setTextColor(
                ContextCompat.getColor(
                    context, R.color.game_options_list_item_text_color_unselected
                )
            )
        }
    }
}
