/*
 * A feed item footer that inflates a comment count, a like button and a view count, then exposes
 * click hooks and a bind method that writes the three values. An optional styleable flag, read
 * once in init, switches the comment and view counts to a bold, coloured style with new side
 * padding and a resized drawable, and adds a start margin to the comment count. The styling is
 * applied only at construction, while bind can be called repeatedly.
 */
package com.torsaren.application.feed

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.viewbinding.ViewBindings
import com.torsaren.application.R
import com.torsaren.application.custom_views.CompoundDrawableTextView

class FeedItemFooterView(
    context: Context,
    set: AttributeSet?
) : ConstraintLayout(
    context,
    set,
    0
) {

    /**
     * Holds the inflated children, so bind and the listener setters reach them without repeated
     * lookups.
     */
    private class Views(val root: View, val comments: CompoundDrawableTextView, val likeButton: LikeButton, val views: CompoundDrawableTextView)

    private val binding: Views

    init {
        // Only the first attribute of the FeedItemFooterView styleable is read, defaulting to false. The array is
        // recycled before inflation.
        val typedArray = context.obtainStyledAttributes(set, R.styleable.FeedItemFooterView, 0, 0)
        val isBold = typedArray.getBoolean(0, false)
        typedArray.recycle()

        // Inflates with this view as parent, so the layout's children sit directly under this
        // ConstraintLayout before the lookups below.
        ViewGroup.inflate(context, R.layout.feed_item_footer, this)

        val comments = ViewBindings.findChildViewById<CompoundDrawableTextView>(this, R.id.comments)
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(
                R.id.comments
            )}")
        val likeButton = ViewBindings.findChildViewById<LikeButton>(this, R.id.like_button)
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(
                R.id.like_button
            )}")
        val views = ViewBindings.findChildViewById<CompoundDrawableTextView>(this, R.id.views)
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(
                R.id.views
            )}")
        this.binding = Views(
            this,
            comments,
            likeButton,
            views
        )

        // In bold mode the view count uses the tertiary text colour and the comment count the
        // primary one, and both get TextBold14.
        if (isBold) {
            val paddingStart = resources.getDimensionPixelSize(R.dimen.size_8)
            val paddingEnd = resources.getDimensionPixelSize(R.dimen.size_20)
            // size_8 is passed as both side paddings and size_20 as the drawable size, whatever
            // the local variable names suggest.
            arrayOf(
                views to R.color.text_color_tertiary,
                comments to R.color.text_color_primary
            ).forEach { (view, colorResId) ->
                styleCountView(
                    view,
                    colorResId,
                    horizontalPadding = paddingStart,
                    drawableSize = paddingEnd
                )
            }
            // The cast to ConstraintLayout params requires the comment count to be a direct child
            // of this view, and reassigning the params applies the new margin.
            val layoutParams = comments.layoutParams as LayoutParams
            layoutParams.marginStart = paddingStart
            comments.layoutParams = layoutParams
        }
    }

    /**
     * The same colour state list goes to both the text and the compound drawable so they match,
     * and only the start and end padding are replaced, keeping top and bottom.
     */
    fun styleCountView(
        view: CompoundDrawableTextView,
        @ColorRes colorResId: Int,
        horizontalPadding: Int,
        drawableSize: Int
    ) = view.apply {
        TextViewCompat.setTextAppearance(this, R.style.TextBold14)
        val colorStateList = ColorStateList.valueOf(ContextCompat.getColor(context, colorResId))
        setTextColor(colorStateList)
        setDrawableColor(colorStateList)
        setDrawableSize(drawableSize)
        setPadding(
            horizontalPadding,
            paddingTop,
            horizontalPadding,
            paddingBottom
        )
    }

    /**
     * Passing null removes the click listener from the comment count.
     */
    fun setOnCommentsClickedListener(listener: View.OnClickListener?) {
        binding.comments.setOnClickListener(listener)
    }

    fun setOnLikeClickedListener(listener: View.OnClickListener) {
        binding.likeButton.setOnClickListener(listener)
    }

    /**
     * Counts are shown as plain decimal strings, so 1200 becomes "1200" with no abbreviation,
     * while the like count and liked state go to the like button.
     */
    fun bind(
        likeCount: Int,
        isLiked: Boolean,
        commentCount: Int,
        viewCount: Int
    ) = with(binding) {
        likeButton.setLikeState(likeCount, isLiked)
        comments.text = commentCount.toString()
        views.text = viewCount.toString()
    }
}
