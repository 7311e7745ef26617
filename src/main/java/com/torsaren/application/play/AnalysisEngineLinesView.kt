/*
 * Builds a panel from the analysis_engine_lines_view layout that holds three move-history rows, a
 * text view, a progress indicator and an arrow icon. The constructor binds these children, sends
 * arrow taps to onCollapseButtonClicked and gathers the three rows into lineViews. The binding,
 * lineViews and selectedLineIndex are public fields that other code fills and reads.
 */
package com.torsaren.application.play

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.torsaren.application.R
import com.torsaren.application.play.moves_history.MovesHistoryView
import com.google.android.material.progressindicator.CircularProgressIndicator

import app.ui.binding.ProgressPanelBinding

class AnalysisEngineLinesView : ConstraintLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        inflate(context, R.layout.analysis_engine_lines_view, this)
        // Binds the inflated children, failing on the first one that is missing
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
        val arrowIcon = ViewBindings.findChildViewById<ImageView>(this, R.id.arrow_icon)
            ?: throw missingView(R.id.arrow_icon)
        val engineLines1 = ViewBindings.findChildViewById<MovesHistoryView>(this, R.id.engine_lines_1)
            ?: throw missingView(R.id.engine_lines_1)
        val engineLines2 = ViewBindings.findChildViewById<MovesHistoryView>(this, R.id.engine_lines_2)
            ?: throw missingView(R.id.engine_lines_2)
        val engineLines3 = ViewBindings.findChildViewById<MovesHistoryView>(this, R.id.engine_lines_3)
            ?: throw missingView(R.id.engine_lines_3)
        val engineTextView = ViewBindings.findChildViewById<TextView>(this, R.id.engine_text_view)
            ?: throw missingView(R.id.engine_text_view)
        val progressIndicator = ViewBindings.findChildViewById<CircularProgressIndicator>(this, R.id.progress_indicator)
            ?: throw missingView(R.id.progress_indicator)
        // The binding takes the root first, then the children in the order they are looked up
        // above.
        binding = ProgressPanelBinding(
            this,
            arrowIcon,
            engineLines1,
            engineLines2,
            engineLines3,
            engineTextView,
            progressIndicator
        )
        arrowIcon.setOnClickListener {
            // Taps do nothing until a callback is set.
            onCollapseButtonClicked?.invoke()
        }
        // Keeps the rows in order 1, 2, 3, so index 0 is engine_lines_1.
        lineViews = listOf(engineLines1, engineLines2, engineLines3)
        lineViews.forEach {
            // Set once at construction; nothing in this class turns it back on.
            it.autoScrollToSelectedItem = false
        }
    }

    /**
     * Null means no line is selected; this class only declares it and never reads it.
     */
    @JvmField var selectedLineIndex: Int? = null

    var onCollapseButtonClicked: (() -> Unit)? = null

    @JvmField val binding: ProgressPanelBinding

    @JvmField val lineViews: List<MovesHistoryView>
}
