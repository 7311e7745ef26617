/*
 * A text view with a compound drawable that shows a like count beside a thumb icon. Its liked and
 * unliked looks differ in background shape, tint, text colour, icon tint and icon. The two icons
 * and the unliked background colour come from the LikeButton styleable once, at construction.
 * After that, setLikeState restyles the whole view on each call.
 */
package com.torsaren.application.feed

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.torsaren.application.R
import com.torsaren.application.custom_views.CompoundDrawableTextView

class LikeButton(context: Context, attrs: AttributeSet?) : CompoundDrawableTextView(context, attrs, 0) {

    private val likedIconRes: Int
    private val unlikedIconRes: Int
    private val defaultBackgroundColor: Int

    init {
        // The values are read by position in the styleable. The filled and outlined thumb icons
        // and the default background colour are the fallbacks when an attribute is not set.
        val array =
            context.obtainStyledAttributes(attrs, R.styleable.LikeButton, 0, 0)

        likedIconRes =
            array.getResourceId(
                0,
                R.drawable.icon_thumb_up_fill
            )
        unlikedIconRes =
            array.getResourceId(
                2,
                R.drawable.icon_thumb_up_outline
            )
        defaultBackgroundColor = array.getColor(
            1,
            ContextCompat.getColor(context, R.color.feed_like_button_background_default)
        )

        // The typed array is recycled as soon as it has been read, so no later code uses it.
        array.recycle()

        // The layout editor preview shows 123 unliked likes; at runtime the button starts at 0
        // unliked until it is bound.
        setLikeState(if (isInEditMode) 123 else 0, false)
    }

    fun setLikeState(likeCount: Int, isLiked: Boolean) {
        // A liked button gets a filled rounded background with the highlighted tint. An unliked
        // one gets a stroked outline tinted with the colour read from attributes.
        setBackgroundResource(if (isLiked) R.drawable.background_corner_radius_20 else R.drawable.stroke_1_corner_radius_20)
        setBackgroundTintList(
            ColorStateList.valueOf(
                if (isLiked) {
                    ContextCompat.getColor(
                        context,
                        R.color.feed_like_button_background_highlighted
                    )
                } else {
                    defaultBackgroundColor
                }
            )
        )
        setTextColor(
            if (isLiked) {
                ContextCompat.getColor(
                    context,
                    R.color.feed_like_button_foreground_highlighted
                )
            } else {
                ContextCompat.getColor(
                    context,
                    R.color.feed_like_button_foreground_default
                )
            }
        )
        // An unliked icon reuses the default foreground colour list, so it matches the count text.
        setDrawableColor(
            if (isLiked) {
                ContextCompat.getColorStateList(
                    context,
                    R.color.feed_like_button_icon_tint_highlighted
                )
            } else {
                ContextCompat.getColorStateList(
                    context,
                    R.color.feed_like_button_foreground_default
                )
            }
        )

        updateDrawable(
            when {
                isLiked -> likedIconRes
                else -> unlikedIconRes
            }.let {
                ContextCompat.getDrawable(context, it)
            }
        )
        // The count is shown as a plain decimal, for example 5 becomes "5".
        text = likeCount.toString()
    }
}
