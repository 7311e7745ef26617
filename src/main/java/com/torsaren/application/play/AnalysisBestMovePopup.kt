/*
 * Builds a popup view from the analysis_best_move_popup layout. The constructor inflates that
 * layout into this container, looks up its seven child views and bundles them into a binding that
 * callers read to fill in icons and texts. A tap on the close button goes to the optional
 * onCloseButtonClicked callback, so a host sets that property to react.
 */
package com.torsaren.application.play

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.viewbinding.ViewBindings

import com.torsaren.application.R
import com.torsaren.application.custom_views.ShadowLayout

import binding.AnalysisBestMovePopupBinding

class AnalysisBestMovePopup : ShadowLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        // Inflating with this view as the root attaches the layout's children directly, so the
        // lookups below search this view.
        FrameLayout.inflate(context, R.layout.analysis_best_move_popup, this)
        // Binds the inflated children, failing on the first one that is missing
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
        val bestMoveIcon = ViewBindings.findChildViewById<ImageView>(this, R.id.best_move_icon)
            ?: throw missingView(R.id.best_move_icon)
        val circleStroke = ViewBindings.findChildViewById<ImageView>(this, R.id.circle_stroke)
            ?: throw missingView(R.id.circle_stroke)
        val closeButton = ViewBindings.findChildViewById<ImageView>(this, R.id.close_button)
            ?: throw missingView(R.id.close_button)
        val moveClassificationIcon = ViewBindings.findChildViewById<ImageView>(this, R.id.move_classification_icon)
            ?: throw missingView(R.id.move_classification_icon)
        val pieceImageView = ViewBindings.findChildViewById<ImageView>(this, R.id.piece_image_view)
            ?: throw missingView(R.id.piece_image_view)
        val primaryTextView = ViewBindings.findChildViewById<TextView>(this, R.id.primary_text_view)
            ?: throw missingView(R.id.primary_text_view)
        val secondaryTextView = ViewBindings.findChildViewById<TextView>(this, R.id.secondary_text_view)
            ?: throw missingView(R.id.secondary_text_view)
        // The binding takes the root first, then the seven children in this order; it is assigned
        // only here, which lets it be a val.
        binding = AnalysisBestMovePopupBinding(
            this,
            bestMoveIcon,
            circleStroke,
            closeButton,
            moveClassificationIcon,
            pieceImageView,
            primaryTextView,
            secondaryTextView
        )
        binding.closeButton.setOnClickListener {
            // Taps do nothing while no callback is set.
            onCloseButtonClicked?.invoke()
        }
    }

    var onCloseButtonClicked: (() -> Unit)? = null

    @JvmField val binding: AnalysisBestMovePopupBinding
}
