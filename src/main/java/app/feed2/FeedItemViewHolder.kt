/*
 * Binds a News feed item to the large-image card: header, title, preview text, image with its
 * aspect ratio, and a footer with likes, comments and views. Card clicks and like clicks pass the
 * whole item to the two callbacks.
 */
package app.feed2

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.feed.FeedItem
import app.ui.binding.FeedItemLargeImageBinding
import com.bumptech.glide.Glide

class FeedItemViewHolder(
    itemView: View,
    @JvmField val onItemClicked: (FeedItem) -> Unit,
    private val onLikeClicked: (FeedItem) -> Unit
) : ItemViewHolder(itemView) {
    private val viewBinding = FeedItemLargeImageBinding.bind(itemView).apply {
        mainImage.clipToOutline = true
    }

    override fun bind(item: FeedItem) {
        (item as FeedItem.News).run {
            viewBinding.header.bind(
                authorName = authorName,
                thumbnailUrl = authorThumbnailUrl,
                timestamp = timestampMs
            )

            with(viewBinding.title) {
                text = title
                isVisible = !title.isNullOrEmpty()
            }

            with(viewBinding.description) {
                text = previewText
                isVisible = !previewText.isNullOrEmpty()
            }

            with(viewBinding.mainImage) {
                isVisible = !imageUrl.isNullOrEmpty()
                with(layoutParams as ConstraintLayout.LayoutParams) {
                    // The ratio comes from the known image size, for example 1200 by 800 gives
                    // "1200:800". With no size it falls back to 16:9, so space is reserved before
                    // Glide finishes loading.
                    this.dimensionRatio = this@run.imageSize?.let { "${it.width}:${it.height}" } ?: "16:9"
                    // The params are assigned back to the view so that the changed ratio is
                    // applied at the next layout.
                    viewBinding.mainImage.layoutParams = this
                }
            }

            Glide.with(viewBinding.mainImage)
                .load(imageUrl)
                .centerCrop()
                .into(viewBinding.mainImage)

            viewBinding.footer.run {
                bind(likes, isLiked, commentsCount, views)
                setOnLikeClickedListener { onLikeClicked(item) }
            }
        }

        // This is set outside the News block, so a click on the card sends the original item
        // rather than the cast value.
        viewBinding.root.setOnClickListener { onItemClicked(item) }
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
