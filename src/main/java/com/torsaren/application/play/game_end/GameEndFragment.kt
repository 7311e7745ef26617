/*
 * Builds the end-of-game dialog from navigation arguments: the result and reason text, the
 * starting rating, a rated or unrated animation and a coloured rating change. A one-shot view
 * model scoped to this fragment is triggered in onStart. Its events then drive a rating animation
 * observer once the view lifecycle is started. A play view model shared across the play navigation
 * graph supplies the controller, connection and busy state, and handles review and rematch
 * requests. Navigation reports the dismissal to the play view model only when isShownLongEnough
 * allows it.
 */
package com.torsaren.application.play.game_end

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.ui.binding.GameResultBinding
import com.torsaren.application.R
import com.torsaren.application.navigation.CustomDialogFragment
import com.torsaren.application.play.PlayViewModel
import dialog.CustomDialogBinding
import app.gameend.GameEndFragmentArgs
import app.gameend.OneShotViewModel
import app.gameend.RatingAnimationObserver
import app.gameend.RematchObserver
import app.ui.support.observeEvent
import rating.isRated

class GameEndFragment : CustomDialogFragment() {
    private val gameEndViewModel: OneShotViewModel by viewModels()

    private val playViewModel: PlayViewModel by navGraphViewModels(R.id.graph_play)

    override fun onStart() {
        super.onStart()

        // Triggering on each start feeds the events that createContentView collects once the view
        // lifecycle reaches STARTED.
        gameEndViewModel.trigger()
    }

    override val destinationId = R.id.game_end_fragment

    override fun navigateToDestination() {
        // When isShownLongEnough returns false, nothing happens and onGameEndDismissed is not
        // called.
        if (isShownLongEnough()) {
            playViewModel.onGameEndDismissed()
        }
    }

    override fun createContentView(inflater: LayoutInflater, dialogBinding: CustomDialogBinding, savedInstanceState: Bundle?): View {
        // The lazy delegate itself is kept so that RatingAnimationObserver can read the same
        // arguments.
        val lazyArgs = navArgs<GameEndFragmentArgs>()
        val args by lazyArgs

        val binding = GameResultBinding.inflate(inflater)
        binding.resultTextView.setText(args.resultStringResourceId)
        binding.reasonTextView.setText(args.reasonStringResourceId)
        // The reason line is hidden when it carries the empty-string resource.
        binding.reasonTextView.isVisible = args.reasonStringResourceId != R.string.empty_string
        binding.ratingTextView.text = args.initialRating.toString()

        val animationResourceId = if (isRated(args)) args.animation.animationResId else args.animation.unratedAnimationResId

        // Without a game controller, the review and close buttons are removed, which leaves the
        // finish button to dismiss the dialog.
        if (playViewModel.gameController == null) {
            binding.reviewGameButton.isGone = true
            binding.closeButton.isGone = true
        }

        binding.mainAnimationView.setAnimation(animationResourceId)

        // For example, 1500 to 1512 gives 12, shown as "+12" in the plus colour. 1500 to 1490
        // gives -10, whose minus sign comes from the number itself, in the minus colour. Equal
        // ratings hide the view.
        val ratingDelta = args.finalRating - args.initialRating
        when {
            ratingDelta != 0 -> {
                @ColorRes val colorResId = if (ratingDelta > 0) R.color.game_end_rating_plus else R.color.game_end_rating_minus
                binding.ratingDeltaTextView.setTextColor(ResourcesCompat.getColor(resources, colorResId, null))
                binding.ratingDeltaTextView.text = if (ratingDelta > 0) "+$ratingDelta" else "$ratingDelta"
            }
            else -> binding.ratingDeltaTextView.isGone = true
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            gameEndViewModel
                .events
                .observeEvent(viewLifecycleOwner, RatingAnimationObserver(binding, lazyArgs, ratingDelta))
        }

        // Rematch is shown only for a connected game. Otherwise the button is removed and the busy
        // state is never observed.
        if (playViewModel.isGameConnected) {
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                playViewModel
                    .busy
                    .observe(
                        viewLifecycleOwner,
                        RematchObserver(binding),
                    )
            }
        } else {
            binding.rematchButton.isGone = true
        }

        binding.reviewGameButton.setText(args.reviewGameButtonStringResourceId)
        binding.closeButton.setOnClickListener { dismiss() }
        binding.reviewGameButton.setOnClickListener {
            // The dialog is dismissed before the review request is sent to the play view model.
            dismiss()
            playViewModel.reviewGame()
        }
        binding.rematchButton.setOnClickListener {
            playViewModel.sendRematchOffer()
        }
        binding.finishButton.setOnClickListener {
            dismiss()
        }

        return binding.root
    }

    companion object {
        const val ZERO = 0
    }
}
