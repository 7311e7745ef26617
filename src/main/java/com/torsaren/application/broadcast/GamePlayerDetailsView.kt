/*
 * Shows one player's name together with optional details: a badge, a country flag and an elo
 * rating. The constructor inflates the layout, finds each child by id and builds the binding from
 * those views. It then reads two styleable booleans: one moves the name from the top text view to
 * the bottom one, the other reverses the order of the detail row. bindPlayer fills whichever name
 * view is in use and shows each detail only when it has a value. It gives the name a margin toward
 * the details only when at least one detail is visible.
 */
package com.torsaren.application.broadcast

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.torsaren.application.R
import com.torsaren.application.util.LocaleUtils
import databinding.TournamentGameItemPlayerDetailsBinding
import androidx.viewbinding.ViewBindings

class GamePlayerDetailsView(
        context: Context,
        attrs: AttributeSet?
) : LinearLayoutCompat(context, attrs, 0) {

    /**
     * Pixel size of R.dimen.size_4, read once at construction; bindPlayer uses it as the name's
     * bottom or top margin.
     */
    private val spacing: Int = resources.getDimensionPixelSize(R.dimen.size_4)

    /**
     * Built by hand from the views found after inflation, so it is set before bindPlayer can run;
     * it is exposed to Java as a plain field.
     */
    @JvmField val viewBinding: TournamentGameItemPlayerDetailsBinding

    // Badge, country and elo; the name only gets spacing when one of them is visible.
    private val playerViews: List<View>

    /**
     * Read from styleable index 1 and fixed for the view's life; bindPlayer writes the name to the
     * bottom view when true and to the top view otherwise.
     */
    private val mirrored: Boolean

    init {
        orientation = VERTICAL
        // Inflating with this view as parent attaches the layout's views as children, which the
        // lookups below search.
        ViewGroup.inflate(context, R.layout.tournament_game_item_player_details, this)

        // Each required child that is absent makes construction throw a NullPointerException
        // naming the id's resource.
        fun missingView(id: Int) =
                NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))

        val badge = ViewBindings.findChildViewById(this, R.id.badge) as TextView?
                ?: throw missingView(R.id.badge)
        val country = ViewBindings.findChildViewById(this, R.id.country) as ImageView?
                ?: throw missingView(R.id.country)
        val detailsContainer = ViewBindings.findChildViewById(this, R.id.details_container) as LinearLayout?
                ?: throw missingView(R.id.details_container)
        val elo = ViewBindings.findChildViewById(this, R.id.elo) as TextView?
                ?: throw missingView(R.id.elo)
        val playerNameBottom = ViewBindings.findChildViewById(this, R.id.player_name_bottom) as TextView?
                ?: throw missingView(R.id.player_name_bottom)
        val playerNameTop = ViewBindings.findChildViewById(this, R.id.player_name_top) as TextView?
                ?: throw missingView(R.id.player_name_top)

        viewBinding = TournamentGameItemPlayerDetailsBinding(
                this, badge, country, detailsContainer, elo, playerNameBottom, playerNameTop
        )
        playerViews = listOf(badge, country, elo)

        // Both booleans default to false when the attribute is unset or attrs is null; the array
        // must be recycled once read, as done below.
        val a = context.obtainStyledAttributes(attrs, R.styleable.GamePlayerDetailsView, 0, 0)
        mirrored = a.getBoolean(1, false)
        val rtlReversed = a.getBoolean(0, false)
        a.recycle()

        if (mirrored) {
            playerNameTop.isVisible = false
            playerNameBottom.isVisible = true
        }

        // Re-adds the detail children in reverse order and moves each end margin to the start, so
        // the gaps stay between neighbours: A(end 4), B(end 4), C(end 0) becomes C(start 0),
        // B(start 4), A(start 4).
        if (rtlReversed) {
            viewBinding.detailsContainer.run {
                // The children are copied to a list first because removeAllViews empties the
                // container they come from.
                val oldViews = detailsContainer.children.toList()
                detailsContainer.removeAllViews()
                oldViews.reversed().forEach { oldView ->
                    oldView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        marginStart = marginEnd
                        marginEnd = 0
                    }
                    addView(oldView)
                }
            }
        }
    }

    /**
     * May be called repeatedly, since each call recomputes texts, visibilities and margins; a null
     * or empty value hides its detail instead of leaving a blank.
     */
    fun bindPlayer(username: String?, badge: String?, countryCode: String?, elo: Int?) {
        val nameView = if (mirrored) viewBinding.playerNameBottom else viewBinding.playerNameTop
        nameView.text = username

        viewBinding.badge.run {
            isVisible = !badge.isNullOrEmpty()
            text = badge
        }

        viewBinding.country.run {
            // A null resource id hides the flag, but the image set by an earlier bind is not
            // cleared.
            LocaleUtils.getFlagResourceId(countryCode).let { ccDrawableRes ->
                isVisible = ccDrawableRes != null
                if (ccDrawableRes != null) setImageResource(ccDrawableRes)
            }
        }

        viewBinding.elo.run {
            // Zero or negative ratings hide the view even though its text is still set; for
            // example, elo 0 stores the text "0" but shows nothing.
            isVisible = elo != null && elo > 0
            text = elo?.toString()
        }

        // Both name views get the margin, so the result holds for whichever one is visible: a flag
        // alone gives spacing, and no details at all give 0.
        val anyDetailVisible = playerViews.any { it.isVisible }
        val playerSpacing = if (anyDetailVisible) { spacing } else  { 0 }
        viewBinding.playerNameTop.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = playerSpacing
        }
        viewBinding.playerNameBottom.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = playerSpacing
        }
    }
}
