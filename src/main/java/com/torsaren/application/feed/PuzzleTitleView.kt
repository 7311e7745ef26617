/*
 * A centred horizontal row that inflates the puzzle title layout into itself and builds its
 * binding by hand from two child views. The construction fails at once if either child is missing.
 * Afterwards, bindNextMove sets the title text and an icon showing which colour moves next.
 */
package com.torsaren.application.feed

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBindings
import com.torsaren.application.R
import com.torsaren.sdk.board.PieceColor
import databinding.FeedItemPuzzleTitleBinding

class PuzzleTitleView(context: Context, attrs: AttributeSet?) :
    LinearLayoutCompat(context, attrs, 0) {
    private val binding: FeedItemPuzzleTitleBinding

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        inflate(context, R.layout.feed_item_puzzle_title, this)
        // look up the required child views, reporting the first one that is missing
        var missingId = R.id.next_move_indicator
        val nextMoveIndicator = ViewBindings.findChildViewById<ImageView>(this, R.id.next_move_indicator)
        var title: TextView? = null
        if (nextMoveIndicator != null) {
            missingId = R.id.title
            title = ViewBindings.findChildViewById(this, R.id.title)
        }
        if (nextMoveIndicator == null || title == null) {
            val resourceName = resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding = FeedItemPuzzleTitleBinding(this, nextMoveIndicator, title)
    }

    /**
     * WHITE shows the white icon; every other PieceColor value shows the black one.
     */
    fun bindNextMove(nextToPlay: PieceColor, @StringRes strId: Int) {
        binding.title.setText(strId)

        val resource: Int = when (nextToPlay) {
            PieceColor.WHITE -> R.drawable.icon_color_white
            else -> R.drawable.icon_color_black
        }
        binding.nextMoveIndicator.setImageResource(resource)
    }
}
