/*
 * Shows a tactics or choose-the-move feed puzzle as a card: a board set from the item's FEN, a
 * header with author and time, a title, and a footer with counts. The view binding is built by
 * hand in the constructor and must succeed before bind can run. Bind maps either puzzle type into
 * a DataContainer, then reads the side to move to set the board perspective and the default title.
 * Click listeners are set again on each bind, so a recycled holder reports the item it now shows.
 */
package com.torsaren.application.feed

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.FeedItemPuzzleBinding
import com.torsaren.application.R
import com.torsaren.application.board.BoardView
import com.torsaren.sdk.board.PieceColor
import com.torsaren.sdk.feed.FeedPuzzleState
import app.feed2.ItemViewHolder
import app.feed.FeedItem
import app.fen.parseFen
import androidx.viewbinding.ViewBindings

class FeedPuzzleViewHolder(
    view: View,
    @JvmField val onItemClicked: (FeedItem) -> Unit,
    @JvmField val onLikeClicked: (FeedItem) -> Unit,
) : ItemViewHolder(view) {
    private val viewBinding: FeedItemPuzzleBinding = run {
        // missingId is advanced before each lookup, so the thrown message names the first required
        // child that is absent; the root must be a ConstraintLayout or the cast throws.
        var missingId = R.id.chessboard
        val chessboard = ViewBindings.findChildViewById<BoardView>(view, R.id.chessboard)
        if (chessboard != null) {
            missingId = R.id.footer
            val footer = ViewBindings.findChildViewById<FeedItemFooterView>(view, R.id.footer)
            if (footer != null) {
                missingId = R.id.header
                val header = ViewBindings.findChildViewById<FeedItemHeaderView>(view, R.id.header)
                if (header != null) {
                    missingId = R.id.title
                    val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                    if (title != null) {
                        return@run FeedItemPuzzleBinding(
                            view as ConstraintLayout,
                            chessboard,
                            footer,
                            header,
                            title,
                        )
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    init {
        // Clips the board's drawing to its outline.
        viewBinding.chessboard.clipToOutline = true
    }

    @Suppress("LongMethod")
    override fun bind(item: FeedItem) {
        val data = when (val currentItem = item) {
            is FeedItem.PuzzleTactics ->
                DataContainer(
                    puzzle = currentItem,
                    fen = currentItem.fen,
                    type = Type.PuzzleTactics,
                    puzzleState = currentItem.feedPuzzleState,
                    title = currentItem.title,
                )
            is FeedItem.ChooseTheMove ->
                DataContainer(
                    puzzle = currentItem,
                    fen = currentItem.fen,
                    type = Type.PuzzleChooseTheMove,
                    puzzleState = currentItem.feedPuzzleState,
                    title = currentItem.title,
                )
            else -> throw UnsupportedOperationException()
        }
        val (puzzle, fen, type, puzzleState, title) = data

        viewBinding.header.bind(
            authorName = puzzle.authorName
                ?: itemView.context.getString(R.string.fallback_author_name),
            thumbnailUrl = puzzle.authorThumbnailUrl,
            timestamp = puzzle.timestampMs,
        )

        val moveLocations = fen.parseFen()
        viewBinding.chessboard.setPosition(moveLocations)

        // Takes the first character of the side-to-move field and matches it against PieceColor
        // codes. An empty string or an unknown code falls back to WHITE.
        var fenPos = try {
            // For "8/8/8/8/8/8/8/8 b - - 0 1" the field is "b"; with no space at all,
            // substringAfter yields its empty default.
            val positionText = fen.substringAfter(" ", "").substringBefore(" ").first().toString()
            PieceColor.values().firstOrNull { it.code == positionText }
                ?: throw IllegalArgumentException("Unsupported value: '$positionText'")
        } catch (e: Exception) {
            PieceColor.WHITE
        }
        // Tactics puzzles flip the side to move, so both the perspective and the default title
        // follow the opposite color; choose-the-move keeps it.
        if (type.invertsColor) {
            fenPos = fenPos.opposite()
        }

        viewBinding.chessboard.setPerspective(fenPos)
        // A non-empty item title replaces the default; choose-the-move uses the same default text
        // for either color.
        if (title.isNullOrEmpty()) {
            viewBinding.title.setText(
                if (fenPos == PieceColor.WHITE) type.whiteToMoveTextRes else type.blackToMoveTextRes,
            )
        } else {
            viewBinding.title.text = title
        }

        // The board is a static preview here, and taps on the card go to onItemClicked with the
        // bound item.
        viewBinding.chessboard.setEnabled(false)

        viewBinding.root.setOnClickListener { onItemClicked(item) }

        // Only unsolved puzzles draw the board at full opacity; every other state dims it to 0.32.
        viewBinding.chessboard.alpha =
            if (puzzleState == FeedPuzzleState.NOT_SOLVED_YET) {
                1f
            } else {
                0.32f
            }
        viewBinding.footer.bind(
            likeCount = puzzle.likes,
            isLiked = puzzle.isLiked,
            commentCount = puzzle.commentsCount,
            viewCount = puzzle.views,
        )

        // Like clicks report the bound item; the counts shown come from the item as bound and are
        // not updated here.
        viewBinding.footer.setOnLikeClickedListener { onLikeClicked(item) }
    }

    /**
     * Common view of the two supported puzzle types, destructured in bind in declaration order.
     */
    data class DataContainer(
        val puzzle: FeedItem,
        val fen: String,
        val type: Type,
        val puzzleState: FeedPuzzleState,
        val title: String?,
    )

    /**
     * Per-type title strings and whether the side to move is inverted for the perspective.
     */
    enum class Type(
        val blackToMoveTextRes: Int,
        val whiteToMoveTextRes: Int,
        val invertsColor: Boolean,
    ) {
        PuzzleTactics(
            blackToMoveTextRes = R.string.feed_puzzle_black_to_move,
            whiteToMoveTextRes = R.string.feed_puzzle_white_to_move,
            invertsColor = true,
        ),
        PuzzleChooseTheMove(
            blackToMoveTextRes = R.string.feed_puzzle_choose_best_move,
            whiteToMoveTextRes = R.string.feed_puzzle_choose_best_move,
            invertsColor = false,
        ),
    }

    companion object {
        const val ZERO_INDEX = 0
    }
}
