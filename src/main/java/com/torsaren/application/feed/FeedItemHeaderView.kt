/*
 * A feed item header that inflates an author name, an outline-clipped thumbnail and a relative
 * time label, then fills them in bind. Values are written only when bind runs, so the time text
 * does not refresh by itself.
 */
package com.torsaren.application.feed

import android.content.Context
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.torsaren.application.R
import android.view.View

class FeedItemHeaderView @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, set, defStyleAttr) {

    private class Views(val root: View, val authorName: TextView, val authorThumbnail: ImageView, val relativeTimespan: TextView)

    private val binding: Views

    init {
        ViewGroup.inflate(context, R.layout.feed_item_header, this)

        val authorName = ViewBindings.findChildViewById<TextView>(this, R.id.author_name)
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(
                R.id.author_name
            )}")
        val authorThumbnail = ViewBindings.findChildViewById<ImageView>(this, R.id.author_thumbnail)
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(
                R.id.author_thumbnail
            )}")
        val relativeTimespanText = ViewBindings.findChildViewById<TextView>(this, R.id.relative_timespan_text)
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(
                R.id.relative_timespan_text
            )}")
        this.binding = Views(
            this,
            authorName,
            authorThumbnail,
            relativeTimespanText
        )

        // The thumbnail is drawn clipped to the view's outline, so its visible shape follows that
        // outline rather than the raw image bounds.
        authorThumbnail.clipToOutline = true
    }

    fun bind(
        authorName: String?,
        thumbnailUrl: String?,
        timestamp: Long
    ) = with(binding) {
        // A null name falls back to the string resource.
        this.authorName.text = authorName
            ?: resources.getString(R.string.fallback_author_name)
        // The request is bound to the thumbnail view, so a rebind replaces the earlier request for
        // that view; the launcher icon shows while loading and on failure, including a null URL.
        Glide.with(authorThumbnail)
            .load(thumbnailUrl)
            .centerCrop()
            .placeholder(R.mipmap.icon_launcher)
            .error(R.mipmap.icon_launcher)
            .into(authorThumbnail)
        // Measured against the current clock at bind time and rounded to minutes; for example, a
        // timestamp 90 seconds old gives "1 minute ago".
        relativeTimespan.text = DateUtils.getRelativeTimeSpanString(
            timestamp,
            System.currentTimeMillis(),
            DateUtils.MINUTE_IN_MILLIS
        )
    }
}
