/*
 * A tappable slot that shows either an empty "add nickname" prompt or a chosen opponent's name,
 * Elo and avatar. The current User is held in player and changes only through bindPlayer.
 * bindPlayer toggles two view groups, fills the texts from the user and the game pool type, and
 * starts a Glide avatar load. Taps on the whole view go to PickOpponentClickListener and taps on
 * the remove button go to PickOpponentRetryClickListener, both given this view. listener holds
 * PickOpponentCallbacks set from outside.
 */
package com.torsaren.application.play.game_options

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBindings
import app.ui.binding.PickOpponentButtonBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.ViewTarget
import com.torsaren.application.R
import com.torsaren.sdk.model.GamePoolType
import com.google.android.material.imageview.ShapeableImageView
import gameoptions.PickOpponentCallbacks
import gameoptions.PickOpponentClickListener
import gameoptions.PickOpponentRetryClickListener
import app.model.User
import users.eloForPool
import users.displayName

class GameOptionsPickOpponentButton(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, DEFAULT_STATE) {
    private val viewBinding: PickOpponentButtonBinding

    /**
     * Readable from outside but assigned only by bindPlayer, so it always matches what the views
     * show.
     */
    var player: User? = null
        private set

    var listener: PickOpponentCallbacks? = null

    init {
        inflate(context, R.layout.pick_opponent_button, this)

        // Resolves the theme's selectableItemBackground attribute to a drawable resource, so the
        // whole button gets the platform touch feedback; passing true follows references to the
        // final resource ID.
        val outValue = TypedValue()
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
        setBackgroundResource(outValue.resourceId)

        // Each required child is looked up by ID, and a missing one throws NullPointerException
        // naming the resource.
        val addNicknameSubtitle = ViewBindings.findChildViewById<TextView>(this, R.id.add_nickname_subtitle)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.add_nickname_subtitle))
        val addNicknameTitle = ViewBindings.findChildViewById<TextView>(this, R.id.add_nickname_title)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.add_nickname_title))
        val avatarImage = ViewBindings.findChildViewById<ShapeableImageView>(this, R.id.avatar_image)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.avatar_image))
        val nicknameEloContainer = ViewBindings.findChildViewById<LinearLayout>(this, R.id.nickname_elo_container)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.nickname_elo_container))
        val playerElo = ViewBindings.findChildViewById<TextView>(this, R.id.player_elo)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.player_elo))
        val playerName = ViewBindings.findChildViewById<TextView>(this, R.id.player_name)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.player_name))
        val playerNotSelectedGroup = ViewBindings.findChildViewById<Group>(this, R.id.player_not_selected_group)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.player_not_selected_group))
        val playerSelectedGroup = ViewBindings.findChildViewById<Group>(this, R.id.player_selected_group)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.player_selected_group))
        val removeNicknameButton = ViewBindings.findChildViewById<ImageButton>(this, R.id.remove_nickname_button)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.remove_nickname_button))
        val tapToChangeLabel = ViewBindings.findChildViewById<TextView>(this, R.id.tap_to_change_label)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.tap_to_change_label))
        viewBinding = PickOpponentButtonBinding(
            this, addNicknameSubtitle, addNicknameTitle, avatarImage, nicknameEloContainer, playerElo, playerName,
            playerNotSelectedGroup, playerSelectedGroup, removeNicknameButton, tapToChangeLabel
        )

        setOnClickListener(PickOpponentClickListener(this))
        removeNicknameButton.setOnClickListener(PickOpponentRetryClickListener(this))

        // Starts in the empty state: the prompt group is shown, the texts are cleared, and Glide
        // gets a null URL, so the avatar shows avatar_guest.
        bindPlayer(null, null)
    }

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * Returns Glide's target for the avatar load it starts.
     */
    fun bindPlayer(player: User?, type: GamePoolType?): ViewTarget<ImageView, Drawable> {
        this.player = player

        // The two groups are complementary, so exactly one is visible; INVISIBLE keeps the layout
        // size stable.
        viewBinding.playerSelectedGroup.visibility = if (player != null) View.VISIBLE else View.INVISIBLE
        viewBinding.playerNotSelectedGroup.visibility = if (player != null) View.INVISIBLE else View.VISIBLE

        viewBinding.playerName.text = player?.displayName(context)

        // The rating needs both a player and a pool type and is 0 otherwise. For example,
        // eloForPool returning 1500 shows "1500", while 0 clears the text, so a true 0 rating also
        // shows as blank.
        val rating = if (player != null && type != null) player.eloForPool(type) else 0
        viewBinding.playerElo.text = if (rating == 0) null else rating.toString()

        // Each call starts a new request into the same ImageView. The guest drawable shows while
        // loading and on failure, and circleCrop rounds the avatar.
        return Glide.with(context)
            .load(player?.avatarUrl)
            .circleCrop()
            .placeholder(R.drawable.avatar_guest)
            .error(R.drawable.avatar_guest)
            .into(viewBinding.avatarImage)
    }
}
