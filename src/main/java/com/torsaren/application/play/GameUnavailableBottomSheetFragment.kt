/*
 * Bottom sheet telling the player that a game can't be opened, sharing PlayViewModel with the play
 * graph. The reason arrives as a configuration in the navigation args, and its string resources
 * fill the sheet header and the message view. Closing the sheet through navigateToDestination
 * reports the game end as closed to the view model.
 */
package com.torsaren.application.play

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import androidx.viewbinding.ViewBindings
import app.navigation3.BaseBottomSheetDialog
import app.play.callbacks.GameUnavailableBottomSheetFragmentArgs
import app.play.callbacks.GameUnavailableClickListener
import app.ui.binding.FragmentBaseBottomSheetDialogBinding as BottomSheetBinding
import com.torsaren.application.R
import com.google.android.material.button.MaterialButton

internal class GameUnavailableBottomSheetFragment : BaseBottomSheetDialog() {

    @IdRes override val destinationId = R.id.game_unavailable_fragment
    /**
     * Exposed as a plain Java field; playViewModel delegates to it, so both refer to the same view
     * model scoped to graph_play.
     */
    @JvmField val viewModelDelegate = navGraphViewModels<PlayViewModel>(R.id.graph_play)
    private val playViewModel by viewModelDelegate

    override fun navigateToDestination() {
        playViewModel.onGameEndClosed()
    }

    override fun createContentView(inflater: LayoutInflater,
                                   parentViewBinding: BottomSheetBinding,
                                   savedInstanceState: Bundle?): View {
        // Declared as a lazy delegate, so the arguments are parsed only when args is first read
        // below.
        val args by navArgs<GameUnavailableBottomSheetFragmentArgs>()
        val view = inflater.inflate(R.layout.fragment_game_unavailable, null, false)
        // Id of the first required child view that could not be found
        var missingId = R.id.close_button
        val closeButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.close_button)
        if (closeButton != null) {
            missingId = R.id.message_text_view
            val messageTextView = ViewBindings.findChildViewById<TextView>(view, R.id.message_text_view)
            if (messageTextView != null) {
                val root = view as ConstraintLayout
                parentViewBinding.headerTextView.setText(args.configuration.titleRes)
                messageTextView.setText(args.configuration.messageRes)
                closeButton.setOnClickListener(GameUnavailableClickListener(this))
                return root
            }
        }
        // missingId names the first lookup that failed; for example, a close button that is
        // present with no message view reports message_text_view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        const val UNSET_ID = 0
    }
}
