/*
 * Builds the home screen from a view binding, showing a fixed chessboard and a header whose bold
 * text is recoloured, then connects it to a view model shared across the home navigation graph.
 * State flows one way: the view model's live data feeds observer objects that each receive the
 * fragment, while clicks go back to the view model directly or through listener objects given the
 * fragment. Layout, insets and destination listeners are attached when the view is created, and
 * the layout and destination ones are detached in onDestroyView. The view model's display event
 * component is set on resume and cleared on pause.
 */
package com.torsaren.application.play.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.torsaren.application.R
import app.fen.parseFen
import app.ui.binding.FragmentHomeBinding
import app.home.listeners.BadgeCountObserver
import app.home.listeners.HomeDestinationListener
import app.home.listeners.HomeInsetsListener
import app.home.listeners.HomeLayoutListener
import app.home.listeners.HomeNavigationObserver
import app.home.listeners.HomeMyAccountClickListener as HomePlayOfflineClickListener
import app.home.listeners.HomeLeaderboardsClickListener as HomePlayOnlineClickListener
import app.home.listeners.HomePrimaryClickListener
import app.home.listeners.HomeSecondaryClickListener
import app.home.listeners.HomeStateObserver
import app.home.listeners.HomeUpgradeClickListener
import app.home.listeners.LeaderboardsVisibilityObserver
import app.home.listeners.MyAccountVisibilityObserver
import app.home.listeners.PlayerAvatarMarginObserver
import app.home.listeners.TitleBoardSpacerHeightObserver
import app.home.listeners.UpgradeButtonVisibilityObserver
import app.ui.support.observeEvent
import java.util.Locale

class HomeFragment : Fragment() {
    companion object {
        const val ZERO = 0
    }

    lateinit var viewBinding: FragmentHomeBinding
    /**
     * Scoped to the graph_home navigation graph, so destinations in that graph asking for it get
     * the same instance, which lives while that graph stays on the back stack.
     */
    val viewModel: HomeViewModel by navGraphViewModels(R.id.graph_home)
    /**
     * Both listeners are created once per fragment instance, so the same objects reach the add
     * calls in onCreateView and the remove calls in onDestroyView; removal matches by identity, so
     * a fresh instance there would leave the first one registered.
     */
    private val globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener = HomeLayoutListener(this)
    private val destinationChangedListener: NavController.OnDestinationChangedListener =
        HomeDestinationListener(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_home, null, false)
        viewBinding = FragmentHomeBinding.bind(view)
        // The FEN is the standard starting position with white to move and all castling rights, so
        // the board shows a new game.
        viewBinding.boardView.setPosition(parseFen("rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 0 1"))
        viewBinding.boardView.isEnabled = false
        // The bold part of the header is shown in the palette's orange colour
        viewBinding.titleTextView.text = HtmlCompat.fromHtml(
            getString(R.string.home_header)
                .replace(
                    "<b>",
                    "<span style=\"color: #" + String.format(
                        Locale.US,
                        "%06X",
                        ContextCompat.getColor(requireContext(), R.color.palette_orange) and 0xffffff
                    ) + "\">"
                )
                .replace("</b>", "</span>"),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )

        // Observers attach only once the view lifecycle reaches STARTED and are bound to
        // viewLifecycleOwner, so they end with this view and a recreated view registers its own
        // set.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.profileLiveData.observe(viewLifecycleOwner, HomeStateObserver(this@HomeFragment))
            viewModel.freeUserLiveData.observe(viewLifecycleOwner, MyAccountVisibilityObserver(this@HomeFragment))
            viewModel.upgradeVisibleLiveData.observe(viewLifecycleOwner, UpgradeButtonVisibilityObserver(this@HomeFragment))
            viewModel.notificationCountLiveData.observe(viewLifecycleOwner, BadgeCountObserver(this@HomeFragment))
            viewModel.navigationLiveData.observeEvent(viewLifecycleOwner, HomeNavigationObserver(this@HomeFragment))
            viewModel.loginRequestLiveData.observeEvent(viewLifecycleOwner, TitleBoardSpacerHeightObserver(this@HomeFragment))
            viewModel.snackbarCodeLiveData.observeEvent(viewLifecycleOwner, PlayerAvatarMarginObserver(this@HomeFragment))
            viewModel.remoteLinkEnabledLiveData.observe(viewLifecycleOwner, LeaderboardsVisibilityObserver(this@HomeFragment))
        }

        // The first five views get listener objects built with the fragment; the other five call a
        // view model method directly.
        viewBinding.playerAvatarView.setOnClickListener(HomePrimaryClickListener(this))
        viewBinding.myAccount.setOnClickListener(HomeSecondaryClickListener(this))
        viewBinding.buttonUpgradeAccount.setOnClickListener(HomeUpgradeClickListener(this))
        viewBinding.playOnlineButton.setOnClickListener(HomePlayOnlineClickListener(this))
        viewBinding.playOfflineButton.setOnClickListener(HomePlayOfflineClickListener(this))
        viewBinding.playWithFriendButton.setOnClickListener { viewModel.playOnlineWithFriendHost() }
        viewBinding.playPuzzleButton.setOnClickListener { viewModel.playPuzzles() }
        viewBinding.privateChallengesButton.setOnClickListener { viewModel.openPrivateChallenges() }
        viewBinding.openingsTrainerButton.setOnClickListener { viewModel.openOpeningsTrainer() }
        viewBinding.leaderboardsButton.setOnClickListener { viewModel.openLeaderboards() }

        // This listener fires after every layout pass while registered, which is why onDestroyView
        // removes it.
        viewBinding.root.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        viewBinding.root.setOnApplyWindowInsetsListener(HomeInsetsListener(this))
        // The NavController outlives this view, so without the matching removal each recreated
        // view would add one more registration.
        findNavController().addOnDestinationChangedListener(destinationChangedListener)
        return viewBinding.root
    }

    override fun onDestroyView() {
        viewBinding.root.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        findNavController().removeOnDestinationChangedListener(destinationChangedListener)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Paired with clearDisplayEventComponent in onPause, so the component is set only while
        // the fragment is resumed; changing one callback without the other breaks that pairing.
        viewModel.setDisplayEventComponent()
    }

    override fun onPause() {
        super.onPause()
        viewModel.clearDisplayEventComponent()
    }
}
