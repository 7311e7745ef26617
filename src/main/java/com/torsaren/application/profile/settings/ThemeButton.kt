/*
 * A compound theme button that inflates its own layout into itself and collects four child views
 * into a FiveViews holder. Styled attributes from XML then set the label, the label color (with a
 * palette fallback), the image tint and the starting checkmark state. Afterwards, checkmarkVisible
 * is the only way the shown code changes the checkmark.
 */
package com.torsaren.application.profile.settings

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.torsaren.application.R
import app.ui.binding.FiveViews

class ThemeButton : ConstraintLayout {

    private val viewBinding: FiveViews

    /**
     * Hidden uses INVISIBLE rather than GONE, so the checkmark keeps its space and the layout does
     * not shift when toggled.
     */
    var checkmarkVisible: Boolean = false
        set(value) {
            field = value
            viewBinding.checkmark.visibility = if (value) View.VISIBLE else View.INVISIBLE
        }

    /**
     * Only this two-argument constructor exists, so the view is meant for XML inflation.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        View.inflate(context, R.layout.settings_theme_button, this)

        // Same failure a view binding reports when a required child view is absent
        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: ".plus(resources.getResourceName(id))
        )

        val imageViewCheck = ViewBindings.findChildViewById<ImageView>(this, R.id.checkmark)
            ?: throw missingView(R.id.checkmark)
        val imageViewLight = ViewBindings.findChildViewById<ImageView>(this, R.id.content)
            ?: throw missingView(R.id.content)
        val guidelineText = ViewBindings.findChildViewById<Guideline>(this, R.id.text_guideline)
            ?: throw missingView(R.id.text_guideline)
        val textView = ViewBindings.findChildViewById<TextView>(this, R.id.text_view)
            ?: throw missingView(R.id.text_view)

        viewBinding = FiveViews(
            this,
            imageViewCheck,
            imageViewLight,
            guidelineText,
            textView
        )

        // The indices 0 to 3 are positions in the R.styleable.ThemeButton array, not attribute
        // IDs.
        context.obtainStyledAttributes(
            attrs,
            R.styleable.ThemeButton,
            0,
            0
        ).apply {
            textView.text = getString(1)
            textView.setTextColor(
                getColor(
                    0,
                    ContextCompat.getColor(context, R.color.palette_shade_high_dark)
                )
            )
            // When index 3 is not set, getColorStateList returns null and the image has no tint.
            imageViewLight.imageTintList = getColorStateList(3)
            // This goes through the setter, which relies on viewBinding already being assigned
            // above.
            checkmarkVisible = getBoolean(2, false)
            // The TypedArray must not be read after recycle.
            recycle()
        }
    }
}
