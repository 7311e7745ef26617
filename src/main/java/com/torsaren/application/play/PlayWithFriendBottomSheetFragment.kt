/*
 * Shows a bottom sheet for inviting a friend to a game. It binds the layout's four child views by
 * id and fails with a NullPointerException naming the first view that is missing. The sheet shows
 * a disabled board with the standard starting position, observes the view model's invite link for
 * the sheet's views and wires the share button.
 */
package com.torsaren.application.play

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.launch
import app.navigation3.BaseBottomSheetDialog
import com.torsaren.application.R
import com.torsaren.application.board.BoardView
import com.google.android.material.button.MaterialButton
import app.ui.binding.FragmentBaseBottomSheetDialogBinding as BottomSheetContainerBinding
import databinding.FragmentPlayWithFriendBinding
import app.fen.parseFen
import app.play.callbacks.PlayWithFriendLinkObserver
import app.play.callbacks.ShareClickListener

class PlayWithFriendBottomSheetFragment : BaseBottomSheetDialog() {

    /**
     * Scoped to the graph_play navigation graph, so this sheet shares its PlayViewModel with the
     * other destinations in that graph.
     */
    val viewModel: PlayViewModel by navGraphViewModels(R.id.graph_play)
    override val destinationId = R.id.play_with_friend_fragment

    override fun navigateToDestination() {
        viewModel.navigateToPlayWithFriend()
    }

    override fun createContentView(
        inflater: LayoutInflater,
        parentViewBinding: BottomSheetContainerBinding,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent because the base dialog places the returned view itself.
        val view = inflater.inflate(R.layout.fragment_play_with_friend, null, false)
        // Id of the child view being looked up, reported when it is missing
        var missingViewId = R.id.board_preview
        // Each lookup updates missingViewId before it is attempted, so if a lookup fails the
        // exception names the first view that is absent.
        val boardPreview = ViewBindings.findChildViewById<BoardView>(view, R.id.board_preview)
        if (boardPreview != null) {
            missingViewId = R.id.button_share
            val buttonShare = ViewBindings.findChildViewById<MaterialButton>(view, R.id.button_share)
            if (buttonShare != null) {
                missingViewId = R.id.deeplink_text_view
                val deeplinkTextView = ViewBindings.findChildViewById<TextView>(view, R.id.deeplink_text_view)
                if (deeplinkTextView != null) {
                    missingViewId = R.id.description_text
                    val descriptionText = ViewBindings.findChildViewById<TextView>(view, R.id.description_text)
                    if (descriptionText != null) {
                        // The cast assumes the layout's root is a ConstraintLayout, which the
                        // binding constructor takes.
                        val root = view as ConstraintLayout
                        val binding = FragmentPlayWithFriendBinding(root, boardPreview, buttonShare,
                            deeplinkTextView, descriptionText)
                        parentViewBinding.headerTextView.setText(R.string.play_with_friend_invite_header)

                        // The FEN is the standard chess starting position, shown only as a
                        // preview.
                        binding.boardPreview.setPosition(
                            parseFen("rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 0 1"))
                        binding.boardPreview.isEnabled = false

                        // The invite-link observer is bound to viewLifecycleOwner, so it stops
                        // receiving updates when the sheet's view is destroyed.
                        viewLifecycleOwner.lifecycleScope.launch {
                            viewModel.getInviteLink().observe(viewLifecycleOwner,
                                PlayWithFriendLinkObserver(binding, this@PlayWithFriendBottomSheetFragment))
                        }
                        binding.buttonShare.setOnClickListener(ShareClickListener(this))
                        return binding.root
                    }
                }
            }
        }
        // Reports the resource name, not the raw id, of the view that was not found.
        val resourceName = view.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        const val REQUEST_CODE_UNUSED = 0
    }
}
