/*
 * Binds one comment row: indentation, text, author badge, flag, premium mark, relative time, like
 * and dislike counts, reply button and avatar. Clicks on like, dislike and reply go back through
 * the two constructor callbacks with the bound item, so the holder keeps no state beyond its view
 * binding. Every visibility flag is set on both branches, so a recycled row never keeps the
 * previous comment's badge, flag or reply button.
 */
package app.feed2

import android.text.format.DateUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import app.ui.binding.CommentBinding
import users.countryLocaleId
import com.bumptech.glide.Glide
import com.torsaren.application.R
import com.torsaren.sdk.feed.CommentInteraction
import com.torsaren.sdk.feed.CommentLikedState

class CommentViewHolder(
    itemView: View,
    private val replyButtonClickedListener: (CommentListItem.Comment) -> Unit,
    @JvmField val onCommentInteraction: (CommentListItem.Comment, CommentInteraction) -> Unit
) : AbstractItemViewHolder(itemView) {
    /**
     * Clipping is set once at construction, so the avatar is drawn inside its background outline
     * for every bound comment.
     */
    private val viewBinding = CommentBinding.bind(itemView).apply {
        avatar.clipToOutline = true
    }

    override fun bind(item: CommentListItem) {
        // Only Comment items may reach this holder; any other CommentListItem makes the cast throw
        // ClassCastException.
        val comment = (item as CommentListItem.Comment).value
        viewBinding.avatar.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // A null or empty parentId marks a top-level comment with no indent. Any other value
            // marks a reply, which is shifted by the size_42 dimension so that it sits under its
            // parent.
            marginStart = if (comment.parentId.isNullOrEmpty()) {
                0
            } else {
                itemView.resources.getDimensionPixelSize(R.dimen.size_42)
            }
        }

        viewBinding.message.text = comment.text
        viewBinding.playerBadgeTextView.run {
            val badgeText = comment.author.titleCode
            text = badgeText
            isVisible = !badgeText.isNullOrEmpty()
        }
        viewBinding.usernameTextView.text = comment.author.name
        viewBinding.countryImageView.run {
            val countryLocaleId = comment.author.countryLocaleId()
            // A null id clears the drawable as well as hiding the view, so a recycled row cannot
            // keep the previous author's flag.
            if (countryLocaleId == null) {
                setImageDrawable(null)
                isVisible = false
            } else {
                setImageResource(countryLocaleId)
                isVisible = true
            }
        }
        viewBinding.premiumImageView.isVisible = comment.author.premium
        // Minute resolution sets the smallest unit shown; for example, a comment posted 90 seconds
        // ago reads as one minute old.
        viewBinding.relativeTimespanText.text = DateUtils.getRelativeTimeSpanString(
            comment.timestampMs,
            System.currentTimeMillis(),
            DateUtils.MINUTE_IN_MILLIS
        )
        viewBinding.message.text = comment.text

        viewBinding.likeButton.run {
            // The count is always shown, and the highlighted state comes from whether this
            // comment's likedState is LIKED.
            setLikeState(comment.likes, comment.likedState == CommentLikedState.LIKED)
            // The view model toggles the like from the comment's current state.
            setOnClickListener { onCommentInteraction(item, CommentInteraction.LIKE) }
        }
        viewBinding.dislikeButton.run {
            setLikeState(comment.dislikes, comment.likedState == CommentLikedState.DISLIKED)
            // Same rule as like for the dislike.
            setOnClickListener { onCommentInteraction(item, CommentInteraction.DISLIKE) }
        }
        viewBinding.replyButton.run {
            // Replying is offered only when parentId is null or empty.
            isVisible = comment.parentId.isNullOrEmpty()
            setOnClickListener { replyButtonClickedListener(item) }
        }

        // The guest avatar is shown while the image loads and again if the load fails.
        Glide.with(viewBinding.avatar)
            .load(comment.author.avatarUrl)
            .centerCrop()
            .placeholder(R.drawable.avatar_guest)
            .error(R.drawable.avatar_guest)
            .into(viewBinding.avatar)
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
