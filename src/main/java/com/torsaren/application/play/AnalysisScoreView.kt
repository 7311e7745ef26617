/*
 * Builds a view from the analysis_score_view layout and binds its two text views, the score text
 * and measurement_helper, into a binding that other code reads. A missing child throws
 * NullPointerException during construction.
 */
package com.torsaren.application.play

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.torsaren.application.R

import layouts.AnalysisScoreBinding

class AnalysisScoreView : ConstraintLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        inflate(context, R.layout.analysis_score_view, this)
        // Binds the inflated children, failing on the first one that is missing
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
        val analysisScoreTextView = ViewBindings.findChildViewById<TextView>(this, R.id.analysis_score_text_view)
            ?: throw missingView(R.id.analysis_score_text_view)
        val measurementHelper = ViewBindings.findChildViewById<TextView>(this, R.id.measurement_helper)
            ?: throw missingView(R.id.measurement_helper)
        // Arguments follow the binding's order: root, score text, then measurement helper.
        binding = AnalysisScoreBinding(this, analysisScoreTextView, measurementHelper)
    }

    val binding: AnalysisScoreBinding
}
