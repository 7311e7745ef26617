/*
 * Renders a list of feed blocks as a vertical stack of child views inside a ConstraintLayout. Each
 * call to setItems first shuts down any YouTube players it holds and removes all children. It then
 * builds one view, or for images with captions two views, per block and appends each through
 * addConstrainedView. That helper chains every new child's top to the bottom of the last child
 * added, so the order of the items is the order on screen. youTubeViewClient must be set before
 * setItems, because each video player takes the client's value at the moment it is built.
 */
package com.torsaren.application.feed

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.torsaren.application.board.BoardView
import com.torsaren.application.R
import com.torsaren.sdk.feed.BlockTextStyle

import n4.PlayerState
import n4.YouTubeView

import p4.EmbedView
import p4.RichTextView

import app.fen.FenParser as Fen

import v5.FeedBlock
import v5.TextFont

class ArticleContentView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {
    /**
     * Passed to each YouTube player when its block is built, and read back from each player at
     * teardown to report an exit from fullscreen; assigning it later does not reach players that
     * already exist.
     */
    var youTubeViewClient: YouTubeView.YouTubeViewClient? = null

    /**
     * Pixel sizes read once at construction; indentStep is multiplied by the bullet nesting level,
     * and sideMargin is applied on both sides of every block.
     */
    private val indentStep = resources.getDimensionPixelSize(R.dimen.size_16)
    private val separatorMargin = resources.getDimensionPixelSize(R.dimen.size_8)
    private val linkPadding = resources.getDimensionPixelSize(R.dimen.size_16)
    private val sideMargin = resources.getDimensionPixelSize(R.dimen.size_24)
    private val defaultTopMargin = resources.getDimensionPixelSize(R.dimen.size_16)
    private val captionTopMargin = resources.getDimensionPixelSize(R.dimen.size_8)

    private val primaryTextColor = ContextCompat.getColor(context, R.color.text_color_primary)
    private val secondaryTextColor = ContextCompat.getColor(context, R.color.text_color_secondary)
    private val placeholderBackground =
        ColorStateList.valueOf(ContextCompat.getColor(context, R.color.feed_placeholder_background))

    /**
     * Rebuilds the whole content from scratch; nothing from the previous list is reused.
     */
    fun setItems(items: List<FeedBlock>) {
        // Free resources used by old YouTube views
        for (index in 0 until childCount) {
            // Teardown has to run before removeAllViews, while the old players are still reachable
            // as children.
            val child = getChildAt(index)
            if (child is YouTubeView) {
                val state = child.state
                // A fullscreen player first hands its fullscreen view back to the client, so the
                // client can undo fullscreen before the player is destroyed.
                if (state is PlayerState.Fullscreen) {
                    child.orientationListener.disable()
                    child.client?.onExitFullscreen(state.fullscreenView)
                }
                // Pending posts are dropped before the WebView is destroyed, so no queued callback
                // runs against a destroyed player.
                child.mainHandler.removeCallbacksAndMessages(null)
                child.state = PlayerState.Destroyed
                child.webView.destroy()
            }
        }
        // Required before appending, since addConstrainedView anchors each new view to whatever
        // child is currently last.
        removeAllViews()

        for (item in items) {
            when (item) {
                is FeedBlock.TextBlock -> {
                    // Runs are concatenated, and each run's spans cover only its own range; for
                    // example, a bold run "Hi " followed by a linked run "there" gives bold on
                    // 0..3 and a URLSpan on 3..8.
                    val text = SpannableStringBuilder()
                    for (run in item.runs) {
                        val styles: MutableList<StyleSpan> = mutableListOf()

                        for (style in run.styles) {
                            when (style) {
                                BlockTextStyle.Bold -> {
                                    styles.add(StyleSpan(Typeface.BOLD))
                                }
                                BlockTextStyle.Italic -> {
                                    styles.add(StyleSpan(Typeface.ITALIC))
                                }
                            }
                        }

                        val start = text.length
                        text.append(run.text)
                        val end = text.length

                        for (style in styles) {
                            text.setSpan(style, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }

                        val url = run.url
                        // Null or empty URLs add no link span.
                        if (!url.isNullOrEmpty()) {
                            text.setSpan(URLSpan(run.url), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }

                    // A block whose runs add up to no text produces no view at all.
                    if (text.isEmpty()) {
                        continue
                    }

                    // Indented blocks become a bullet row; the level is clamped to 1..4 and then
                    // shifted to 0..3, so a level of 7 gives a start margin of 3 × indentStep and
                    // a level of 1 gives none.
                    val layout = item.indent?.let { indent ->
                        val level = indent.level().coerceIn(1..4) - 1

                        LinearLayoutCompat(context).apply {
                            orientation = LinearLayoutCompat.HORIZONTAL

                            // The bullet uses the block's font so it matches the size of the text
                            // beside it.
                            val bullet = createTextView(item.font)
                            bullet.setText(R.string.bullet_separator)
                            addView(
                                bullet,
                                LinearLayoutCompat.LayoutParams(
                                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT
                                ).also {
                                    it.marginStart = indentStep * level
                                    it.marginEnd = separatorMargin
                                }
                            )

                            val content = createTextView(item.font)
                            content.text = text
                            addView(
                                content,
                                LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                                LinearLayoutCompat.LayoutParams.WRAP_CONTENT
                            )
                        }
                    } ?: when (val font = item.font) {
                        is TextFont.PlainFont -> {
                            // Unindented plain text uses RichTextView, which gets extra left
                            // padding while keeping the other padding from its theme.
                            RichTextView(ContextThemeWrapper(context, R.style.TextRegular16)).apply {
                                setPadding(linkPadding, paddingTop, paddingRight, paddingBottom)
                                setLinkTextColor(ContextCompat.getColor(context, R.color.feed_link))

                                // Without LinkMovementMethod the URLSpans would render but not
                                // respond to taps.
                                movementMethod = LinkMovementMethod.getInstance()

                                this.text = text
                            }
                        }
                        else -> {
                            // Any other unindented font falls back to the styled TextView chosen
                            // by createTextView.
                            createTextView(font).apply {
                                this.text = text
                            }
                        }
                    }

                    addConstrainedView(layout)
                }
                is FeedBlock.ImageBlock -> {
                    // The tinted rounded background is shown until the image arrives, and
                    // clipToOutline clips the loaded image to those rounded corners.
                    val imageView = ImageView(context).apply {
                        setBackgroundResource(R.drawable.background_corner_radius_8)
                        backgroundTintList = placeholderBackground
                        clipToOutline = true
                    }
                    addConstrainedView(imageView)
                    // The view is already in the layout, so it keeps its place while Glide loads
                    // the image asynchronously.
                    Glide.with(imageView).load(item.url).into(imageView)

                    val caption = item.caption
                    // Without a caption, continue moves straight to the next block.
                    if (caption.isNullOrEmpty()) {
                        continue
                    }

                    // The caption uses a smaller top margin than the default so it sits close to
                    // its image.
                    addConstrainedView(TextView(ContextThemeWrapper(context, R.style.TextRegular12)).apply {
                        setTextColor(secondaryTextColor)
                        text = caption
                    }, topMargin = captionTopMargin)
                }
                is FeedBlock.BoardBlock -> {
                    val boardView = BoardView(context).apply {
                        setBackgroundResource(R.drawable.background_corner_radius_4)
                        backgroundTintList = placeholderBackground
                        clipToOutline = true
                    }
                    addConstrainedView(boardView)
                    // The board receives its position, orientation and highlights only after it
                    // has been added to the layout.
                    val position = Fen.parse(item.fen)
                    boardView.setPosition(position)
                    boardView.setFlipped(item.flipped)
                    boardView.setHighlights(item.highlights)
                }
                is FeedBlock.EmbedBlock -> {
                    // The embed view is placed in the layout before its content is set.
                    val embedView = EmbedView(context)
                    addConstrainedView(embedView)
                    embedView.setContent(item)
                }
                is FeedBlock.VideoBlock -> {
                    val youTubeView = YouTubeView(context).apply {
                        setBackgroundResource(R.drawable.background_corner_radius_8)
                        backgroundTintList = placeholderBackground
                        clipToOutline = true
                    }
                    // With a 16:9 ratio the height follows the width; a width of 320 px gives a
                    // height of 180 px.
                    addConstrainedView(youTubeView, ratio = "16:9")

                    val videoId = item.videoId
                    val client = youTubeViewClient
                    // A player can only be loaded once, from its initial state
                    if (youTubeView.state !is PlayerState.Idle) {
                        youTubeView.throwInvalidState()
                    }
                    youTubeView.client = client
                    // The state moves to Loading before the page starts loading, so the player is
                    // no longer Idle while the page is in flight.
                    youTubeView.state = PlayerState.Loading(false, null)
                    // The YouTube base URL lets the page pull in the iframe API script. The page
                    // then reports readiness and playing / not-playing changes through
                    // YouTubeViewBinding. The video id is spliced into a JavaScript string
                    // literal, which is why it is escaped.
                    youTubeView.webView.loadDataWithBaseURL(
                        "https://www.youtube.com",
                        "\n<!DOCTYPE html>\n<html>\n    <style type=\"text/css\">\n        html, body {\n            height: 100%;\n            width: 100%;\n            margin: 0;\n            padding: 0;\n            background-color: #000000;\n            overflow: hidden;\n            position: fixed;\n        }\n    </style>\n\n    <body>\n        <div id=\"playerDiv\"></div>\n\n        <script type=\"text/javascript\">\n            function onYouTubeIframeAPIReady() {\n                player = new YT.Player('playerDiv', {\n                    height: '100%',\n                    width: '100%',\n                    videoId: '" +
                            escapeJsString(videoId) +
                            "',\n                    playerVars: {\n                        'autoplay': 0,\n                        'controls': 1,\n                        'playsinline': 1,\n                        'fs': 1,\n                        'cc_load_policy': 0,\n                        'iv_load_policy': 3,\n                        'rel': 0\n                    },\n                    events: {\n                        onReady: onPlayerReady,\n                        onStateChange: onPlayerStateChange\n                    },\n                });\n            }\n\n            function onPlayerReady(event) {\n                YouTubeViewBinding.onPlayerReady();\n            }\n\n            function onPlayerStateChange(event) {\n                if (event.data == YT.PlayerState.PLAYING) {\n                    YouTubeViewBinding.onPlayerPlaying();\n                } else {\n                    YouTubeViewBinding.onPlayerNotPlaying();\n                }\n            }\n\n            var tag = document.createElement('script');\n            tag.src = 'https://www.youtube.com/iframe_api';\n            var firstScriptTag = document.getElementsByTagName('script')[0];\n            firstScriptTag.parentNode.insertBefore(tag, firstScriptTag);\n        </script>\n\n    </body>\n</html>\n",
                        "text/html",
                        "utf-8",
                        null
                    )
                }
                else -> {
                }
            }
        }
    }

    private fun escapeJsString(value: String?): String = buildString {
        for (c in value.toString()) {
            if ((c in 'a'..'z') || (c in 'A'..'Z') || (c in '0'..'9') || c == '-' || c == '_') {
                append(c)
            } else {
                append("\\u").append(Integer.toHexString(c.code).padStart(4, '0'))
            }
        }
    }

    /**
     * For BoldFont, size 1 maps to 24, size 2 to 18, and size 0 or any other value to 16. Every
     * other font gets regular 16. All results get the primary text colour, the feed link colour
     * and tappable links.
     */
    private fun createTextView(font: TextFont): TextView {
        val style = when (font) {
            is TextFont.BoldFont -> {
                when (font.size) {
                    0 -> R.style.TextBold16
                    1 -> R.style.TextBold24
                    2 -> R.style.TextBold18
                    else -> R.style.TextBold16
                }
            }
            else -> {
                R.style.TextRegular16
            }
        }

        return TextView(ContextThemeWrapper(context, style)).apply {
            setTextColor(primaryTextColor)
            setLinkTextColor(ContextCompat.getColor(context, R.color.feed_link))

            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Appends a view below the current last child, or pins it to the parent's top if there is
     * none. Width 0 means match-constraint between the parent's edges minus sideMargin on each
     * side. Height is wrap-content unless a ratio is given, in which case the height is also 0 so
     * the ratio can set it.
     */
    private fun addConstrainedView(view: View, topMargin: Int = defaultTopMargin, ratio: String? = null) {
        val previousView = if (childCount == 0) {
            null
        } else {
            getChildAt(childCount - 1)
        }
        // A fresh id is needed because the next view appended refers to this one through
        // topToBottom.
        view.id = View.generateViewId()
        val params = LayoutParams(
            // Set match constraint to support ratio
            0,
            // Match constraint height when a ratio is given, else wrap content
            if (ratio == null) LayoutParams.WRAP_CONTENT else 0
        ).apply {
            marginStart = sideMargin
            marginEnd = sideMargin
            this.topMargin = topMargin
            startToStart = LayoutParams.PARENT_ID
            endToEnd = LayoutParams.PARENT_ID

            if (previousView == null) {
                topToTop = LayoutParams.PARENT_ID
            } else {
                topToBottom = previousView.id
            }

            if (ratio != null) {
                dimensionRatio = ratio
            }
        }

        addView(view, params)
    }
}
