/*
 * A row of four promotion buttons, drawn over the shadow that ShadowLayout paints behind its
 * children. The init block inflates the layout and wraps the buttons in a ButtonRowBinding. It
 * also sends each click to the matching PromotionListener callback. setPromotionPieces changes the
 * button images for a list of pieces, and setSquareSize gives every child of the binding's
 * rootView the size of one board square.
 */
package com.torsaren.application.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.core.view.forEach
import app.ui.binding.ButtonRowBinding
import com.torsaren.application.R
import com.torsaren.application.board.BoardTheme
import com.torsaren.sdk.board.Piece

class PiecePromotionPanel(context: Context, attrs: AttributeSet?) : ShadowLayout(context, attrs)
{
    private val viewBinding : ButtonRowBinding
    /**
     * The listener is read when a button is tapped, so setting or clearing it after construction
     * applies to the next tap. While it is null, clicks do nothing.
     */
    var listener : PromotionListener? = null

    init
    {
        fun <T : View> requireView(id: Int): T = findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        inflate(context, R.layout.piece_promotion_panel, this)
        val contentContainer : LinearLayout = requireView(R.id.content_container)
        val bishopButton : ImageButton = requireView(R.id.piece_promotion_bishop_button)
        val knightButton : ImageButton = requireView(R.id.piece_promotion_knight_button)
        val queenButton : ImageButton = requireView(R.id.piece_promotion_queen_button)
        val rookButton : ImageButton = requireView(R.id.piece_promotion_rook_button)
        viewBinding = ButtonRowBinding(this, contentContainer, bishopButton, knightButton, queenButton, rookButton)
        queenButton.setOnClickListener { listener?.onQueenSelected() }
        rookButton.setOnClickListener { listener?.onRookSelected() }
        knightButton.setOnClickListener { listener?.onKnightSelected() }
        bishopButton.setOnClickListener { listener?.onBishopSelected() }
    }

    fun setPromotionPieces(pieces: List<Piece>)
    {
        // Pieces map to children of the binding's rootView by position. The list must follow the
        // button order in the layout and must not have more entries than there are buttons, or
        // getChildAt returns null and the cast fails.
        pieces.forEachIndexed { index, piece -> (viewBinding.rootView.getChildAt(index) as ImageButton)
            .setImageResource(BoardTheme.DEFAULT.getPieceResId(piece)) }
    }

    fun setSquareSize(squareSize: Int)
    {
        viewBinding.rootView.forEach { view ->
            val layoutParams = view.layoutParams
            // Assigning layoutParams asks for a new layout, so it is skipped when the child
            // already has that size.
            if (layoutParams.width != squareSize || layoutParams.height != squareSize)
            {
                layoutParams.width = squareSize
                layoutParams.height = squareSize
                view.layoutParams = layoutParams
            }
        }
    }

    interface PromotionListener
    {
        fun onBishopSelected()
        fun onKnightSelected()
        fun onQueenSelected()
        fun onRookSelected()
    }
}
