/*
 * Shows three tappable color icons (white, black, random) and keeps exactly one highlighted with a
 * background drawable. Each icon gets a SelectionClickListener carrying this view and its color.
 * selectedColor is the shared state; setting it to a new value repaints the highlights and then
 * notifies selectedColorChangedListener.
 */
package com.torsaren.application.play.game_options

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.torsaren.application.R
import com.torsaren.sdk.model.GameOptionsColor
import gameoptions.SelectionClickListener

class GameOptionsColorSelector(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, DEFAULT_STATE) {
    private val colorViews: Map<GameOptionsColor, View>

    var selectedColor: GameOptionsColor = GameOptionsColor.RANDOM
        set(value) {
            // Assigning the current color again returns here, so neither a repaint nor a listener
            // call happens.
            if (field == value) return
            field = value
            updateSelection()
            // The listener runs after the repaint, so the new highlight is already on screen when
            // it is notified.
            selectedColorChangedListener?.invoke(value)
        }

    var selectedColorChangedListener: ((GameOptionsColor) -> Unit)? = null

    init {
        val horizontalPadding = resources.getDimensionPixelSize(R.dimen.size_32)
        val verticalPadding = resources.getDimensionPixelSize(R.dimen.size_16)
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        inflate(context, R.layout.game_options_color_selector, this)

        // Each lookup throws NullPointerException naming the missing ID if the inflated layout
        // lacks that view.
        val colorBlack = ViewBindings.findChildViewById<ImageView>(this, R.id.color_black)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.color_black))
        val colorRandom = ViewBindings.findChildViewById<ImageView>(this, R.id.color_random)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.color_random))
        val colorWhite = ViewBindings.findChildViewById<ImageView>(this, R.id.color_white)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.color_white))
        colorViews = mapOf(
            GameOptionsColor.WHITE to colorWhite,
            GameOptionsColor.BLACK to colorBlack,
            GameOptionsColor.RANDOM to colorRandom
        )

        colorViews.forEach { (color, view) ->
            view.setOnClickListener(SelectionClickListener(this, color, 0))
        }

        // The default RANDOM never passes through the setter, so the initial highlight has to be
        // drawn here.
        updateSelection()
    }

    companion object {
        const val DEFAULT_STATE = 0
    }

    internal fun updateSelection() {
        colorViews.forEach { (color, view) ->
            if (color == selectedColor) {
                view.setBackgroundResource(R.drawable.game_options_selected_color_background)
            } else {
                // Clearing to null removes any highlight a previous selection left.
                view.background = null
            }
        }
    }
}
