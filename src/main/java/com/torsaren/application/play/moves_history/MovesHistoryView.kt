/*
 * Shows a horizontal strip of move history entries with an optional evaluation badge in front of
 * it. Entries come from the adapter's AsyncListDiffer, whose list updates go to a
 * MovesHistoryAutoScroller built around this view. Entry taps flow from the adapter's onEntryClick
 * to onItemClicked. Setting score rewrites the badge text, shows or hides the badge and swaps the
 * list's left padding. When the badge's visibility flips, it also scrolls the selected entry to
 * sit just past the badge.
 */
package com.torsaren.application.play.moves_history

import app.analysis.Evaluation
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torsaren.application.R
import com.torsaren.application.databinding.MovesHistoryViewBinding
import app.moves.MoveListItem as MoveHistoryItem
import app.moves.MovesHistoryAutoScroller
import java.util.Locale

class MovesHistoryView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    companion object {
        const val NO_FLAGS = 0
    }

    private val viewBinding = MovesHistoryViewBinding.inflate(LayoutInflater.from(context), this)
    @JvmField val movesHistoryAdapter = MovesHistoryRecyclerViewAdapter()

    val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

    var scrolledToSelectedItem = false

    private val differObserver: AsyncListDiffer.ListListener<MoveHistoryItem> = MovesHistoryAutoScroller(this)

    init {
        val args = context.obtainStyledAttributes(
            attrs,
            R.styleable.MovesHistoryView
        )
        // The small attribute defaults to false; when it is set, only the list's height changes,
        // to the small entry height.
        val small = args.getBoolean(R.styleable.MovesHistoryView_small, false)
        args.recycle()

        if (small) {
            viewBinding.movesHistoryRecyclerView.apply {
                layoutParams = layoutParams.apply {
                    height = resources.getDimensionPixelSize(R.dimen.move_history_entry_height_small)
                }
            }
        }

        movesHistoryAdapter.differ.addListListener(differObserver)
        viewBinding.movesHistoryRecyclerView.apply {
            layoutManager = this@MovesHistoryView.layoutManager
            adapter = movesHistoryAdapter
            itemAnimator = null
        }
        // The lambda reads onItemClicked on each tap, so a listener assigned after construction is
        // still reached; with none set, taps do nothing.
        movesHistoryAdapter.onEntryClick = { entry ->
            onItemClicked?.invoke(entry)
        }
    }

    var onItemClicked: ((MoveHistoryItem.Entry) -> Unit)? = null

    var autoScrollToSelectedItem = true

    var score: Evaluation? = null
        set(value) {
            // An equal score returns before any change to text, padding or scroll position.
            if (field == value) return
            field = value

            // Read before the visibility below is changed, so it holds the badge state of the
            // previous score.
            val hadEvaluation = viewBinding.analysisScoreView.isVisible
            val hasEvaluation = value != null
            viewBinding.analysisScoreView.isVisible = hasEvaluation
            // Pawn scores keep two decimals up to 10 pawns either way, one beyond that
            viewBinding.analysisScoreView.binding.analysisScoreTextView.text = when (value) {
                is Evaluation.Pawns -> when {
                    // Examples: -12.345 gives "-12.3", -10.0 gives "-10.0", -0.5 gives "-0.50",
                    // 0.0 gives "0.00" with no plus sign, 3.14159 gives "+3.14" and 12.3 gives
                    // "+12.3"; Locale.US keeps the dot as the decimal separator.
                    value.pawns <= -10.0f -> String.format(Locale.US, "%.1f", value.pawns)
                    value.pawns <= 0.0f -> String.format(Locale.US, "%.2f", value.pawns)
                    value.pawns <= 10.0f -> String.format(Locale.US, "+%.2f", value.pawns)
                    else -> String.format(Locale.US, "+%.1f", value.pawns)
                }
                is Evaluation.WinningMate -> "M${value.movesToMate}"
                is Evaluation.LosingMate -> "-M${value.movesToMate}"
                is Evaluation.WhiteWin -> "1-0"
                is Evaluation.BlackWin -> "0-1"
                else -> ""
            }

            if (hasEvaluation) {
                viewBinding.movesHistoryRecyclerView.updatePadding(left = 0)
            } else {
                viewBinding.movesHistoryRecyclerView.updatePadding(left = resources.getDimensionPixelSize(R.dimen.size_8))
            }

            // Scrolling happens only when the badge appears or disappears, not when one score
            // replaces another.
            if (hadEvaluation == hasEvaluation) return
            val selectedIndex = movesHistoryAdapter.differ.currentList.indexOfFirst {
                it is MoveHistoryItem.Entry && it.selected
            }
            // indexOfFirst returns -1 when no entry is selected, the same value as
            // RecyclerView.NO_POSITION, so no scroll happens in that case.
            if (selectedIndex != RecyclerView.NO_POSITION) {
                layoutManager.scrollToPositionWithOffset(
                    selectedIndex,
                    viewBinding.analysisScoreView.width
                )
            }
        }
}
