/*
 * Binds the row that asks for more comments or for older replies. A non-empty parentCommentId
 * switches the row to reply mode, which changes its label and its indent. While the item is
 * loading, a progress indicator takes the label's place. Taps on the label hand the bound SeeMore
 * item to the callback.
 */
package app.feed2

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.updateLayoutParams
import app.viewbinding.SeeMoreBinding
import com.torsaren.application.R

class SeeMoreViewHolder(
    itemView: View,
    @JvmField val callback: (CommentListItem.SeeMore) -> Unit
) : AbstractItemViewHolder(itemView) {
    private val viewBinding = SeeMoreBinding.bind(itemView)

    override fun bind(item: CommentListItem) {
        // Any other list item is rejected here, instead of being bound to the wrong layout.
        if (item !is CommentListItem.SeeMore) throw IllegalArgumentException()

        val isReplyButton = !item.parentCommentId.isNullOrEmpty()

        viewBinding.root
            .updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // Indent is applied only to a reply row that is not loading. A loading reply row,
                // or a row for top-level comments, starts at margin 0.
                marginStart = if (isReplyButton && !item.isLoading) {
                    itemView.resources.getDimensionPixelSize(R.dimen.size_42)
                } else {
                    0
                }
            }

        with(viewBinding.textView) {
            setText(if (isReplyButton) R.string.feed_see_older_replies else R.string.feed_see_more_comments)
            // The label is made invisible rather than gone, so it keeps its space while the
            // progress indicator shows in its place.
            isInvisible = item.isLoading
        }

        viewBinding.progressIndicator.isInvisible = !item.isLoading

        viewBinding.textView.setOnClickListener { callback(item) }
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
