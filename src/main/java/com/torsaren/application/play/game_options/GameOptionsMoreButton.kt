/*
 * A clickable summary row that shows the chosen color's icon and, unless the rating mode is
 * NOT_APPLICABLE, a bullet and the rating mode label. The two properties are its only state. Each
 * setter ignores an equal value and otherwise calls updateViews, which rewrites every child from
 * both properties at once.
 */
package com.torsaren.application.play.game_options

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.GameOptionsMoreButtonBinding
import colors.info
import com.torsaren.application.R
import com.torsaren.sdk.model.GameOptionsColor

class GameOptionsMoreButton(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {
    /**
     * Holds the four children found in init; updateViews reaches them only through this.
     */
    private val viewBinding: GameOptionsMoreButtonBinding

    var selectedColor: GameOptionsColor = GameOptionsColor.RANDOM
        set(value) {
            if (field == value) return
            field = value
            updateViews()
        }

    var ratingMode: GameOptionsRatingMode = GameOptionsRatingMode.RATED
        set(value) {
            if (field == value) return
            field = value
            updateViews()
        }

    init {
        val horizontalPadding = resources.getDimensionPixelSize(R.dimen.size_32)
        val verticalPadding = resources.getDimensionPixelSize(R.dimen.size_16)
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        inflate(context, R.layout.game_options_button_more, this)

        // Each lookup throws NullPointerException with the resource name when the inflated
        // game_options_button_more layout lacks that ID.
        val description = ViewBindings.findChildViewById<TextView>(this, R.id.description)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.description))
        val selectedColorView = ViewBindings.findChildViewById<ImageView>(this, R.id.selected_color)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.selected_color))
        val separatorBullet = ViewBindings.findChildViewById<TextView>(this, R.id.separator_bullet)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.separator_bullet))
        val title = ViewBindings.findChildViewById<TextView>(this, R.id.title)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.title))
        viewBinding = GameOptionsMoreButtonBinding(this, description, selectedColorView, separatorBullet, title)

        // Lets the whole row take taps and focus; no click listener is set in this class.
        isClickable = true
        isFocusable = true

        // The setters are skipped for the defaults RANDOM and RATED, so this first call draws the
        // initial state.
        updateViews()
    }

    private fun updateViews() {
        // iconResId comes from the info extension on GameOptionsColor.
        viewBinding.selectedColor.setImageResource(selectedColor.info.iconResId)
        viewBinding.separatorBullet.visibility = if (ratingMode == GameOptionsRatingMode.NOT_APPLICABLE) View.INVISIBLE else View.VISIBLE
        // INVISIBLE rather than GONE keeps the hidden bullet and label occupying their space, so
        // the row's layout does not shift between modes.
        viewBinding.description.visibility = if (ratingMode != GameOptionsRatingMode.NOT_APPLICABLE) View.VISIBLE else View.INVISIBLE
        // The text is set even while hidden; NOT_APPLICABLE maps to R.string.empty_string.
        viewBinding.description.setText(ratingMode.labelResId)
    }
}
