/*
 * Shows an opening title and an analysis status line built from two properties, opening and
 * status. Setting either property, and the constructor, calls refresh, which rewrites every bound
 * view from both values, so the order of assignment does not matter. The status decides whether
 * the subtitle, indicator and image are shown and what text they hold. Taps on the status
 * container go to onExpandEngineLinesClicked.
 */
package com.torsaren.application.play

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBindings

import com.torsaren.application.R
import com.torsaren.sdk.board.Opening
import com.google.android.material.progressindicator.CircularProgressIndicator

import app.analysis.SearchState
import app.ui.binding.ProfileBinding
import app.play.callbacks.GameState2
import kotlin.math.roundToInt

class AnalysisStatusView : ConstraintLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        inflate(context, R.layout.analysis_status_view, this)
        // Binds the inflated children, failing on the first one that is missing
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
        val arrowIcon = ViewBindings.findChildViewById<ImageView>(this, R.id.arrow_icon)
            ?: throw missingView(R.id.arrow_icon)
        val openingGroup = ViewBindings.findChildViewById<Group>(this, R.id.opening_group)
            ?: throw missingView(R.id.opening_group)
        val openingIcon = ViewBindings.findChildViewById<ImageView>(this, R.id.opening_icon)
            ?: throw missingView(R.id.opening_icon)
        val openingTextView = ViewBindings.findChildViewById<TextView>(this, R.id.opening_text_view)
            ?: throw missingView(R.id.opening_text_view)
        val statusContainer = ViewBindings.findChildViewById<LinearLayout>(this, R.id.status_container)
            ?: throw missingView(R.id.status_container)
        val statusProgressIndicator =
            ViewBindings.findChildViewById<CircularProgressIndicator>(this, R.id.status_progress_indicator)
                ?: throw missingView(R.id.status_progress_indicator)
        val statusTextView = ViewBindings.findChildViewById<TextView>(this, R.id.status_text_view)
            ?: throw missingView(R.id.status_text_view)
        binding = ProfileBinding(
            this,
            arrowIcon,
            openingGroup,
            openingIcon,
            openingTextView,
            statusContainer,
            statusProgressIndicator,
            statusTextView
        )
        statusContainer.setOnClickListener {
            onExpandEngineLinesClicked?.invoke()
        }
        // Runs once so the views match the default null opening and Idle status before any
        // property is set.
        refresh()
    }

    var opening: Opening? = null
        set(value) {
            field = value
            refresh()
        }

    var onExpandEngineLinesClicked: (() -> Unit)? = null

    var status: GameState2 = GameState2.Idle
        set(value) {
            field = value
            refresh()
        }

    /**
     * Shared by the Finished and SinglePosition cases: shows the subtitle and image, hides the
     * indicator and sets the text from resId.
     */
    private fun showStatusText(@StringRes resId: Int) {
        binding.subTitle.apply {
            visibility = View.VISIBLE
            binding.indicator.visibility = View.GONE
            binding.imageView.visibility = View.VISIBLE
            setText(resId)
        }
    }

    /**
     * Picks the subtitle for a running analysis: Idle and Evaluating show the indicator and hide
     * the image, while Finished falls back to showStatusText.
     */
    private fun setOnlineState(engineState: SearchState) {
        when (engineState) {
            is SearchState.Idle -> {
                binding.subTitle.apply {
                    visibility = View.VISIBLE
                    binding.indicator.visibility = View.VISIBLE
                    binding.imageView.visibility = View.GONE
                    setText(R.string.analysis_in_progress)
                }
            }
            is SearchState.Evaluating -> {
                // Progress is read as a fraction, so 0.426 becomes 43 and fills the percentage
                // string.
                val percent = (engineState.progress * 100).roundToInt()
                binding.subTitle.apply {
                    visibility = View.VISIBLE
                    binding.indicator.visibility = View.VISIBLE
                    binding.imageView.visibility = View.GONE
                    text = resources.getString(R.string.analysis_in_progress_percentage, percent)
                }
            }
            is SearchState.Finished -> {
                showStatusText(R.string.analysis_engine_lines)
            }
        }
    }

    private fun refresh() {
        // Skips all work in the layout editor preview.
        if (isInEditMode) return

        // Joins name and a non-empty variation with a comma: name "A" with variation "B" gives "A,
        // B", an empty variation leaves just "A", a null name with an empty variation gives an
        // empty string, and a null opening gives null.
        val openingString = opening?.run {
            listOfNotNull(name, variation.takeIf { variation.isNotEmpty() })
                .joinToString(", ")
        }
        // Null and empty both count as no opening, which hides the group.
        val hasOpening = !openingString.isNullOrEmpty()

        binding.titleView.text = openingString
        binding.group.visibility = if (hasOpening) View.VISIBLE else View.GONE

        // Idle clears and hides the subtitle, indicator and image; Online defers to the search
        // state; SinglePosition shows its own string resource.
        when (val status = status) {
            is GameState2.Idle -> {
                binding.subTitle.apply {
                    visibility = View.GONE
                    binding.indicator.visibility = View.GONE
                    binding.imageView.visibility = View.GONE
                    text = null
                }
            }
            is GameState2.Online -> setOnlineState(status.value)
            is GameState2.SinglePosition -> showStatusText(status.stringResourceId)
        }
    }

    /**
     * Assigned in the constructor before its refresh call; every later setter call reads it again
     * through refresh.
     */
    private val binding: ProfileBinding
}
