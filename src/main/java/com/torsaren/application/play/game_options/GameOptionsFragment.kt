/*
 * Builds the game-options sheet shown inside a custom dialog and connects it to a view model
 * shared through a navigation graph. createContentView inflates the layout and shows or hides
 * sections from view-model flags. It forwards user input to the view model and sets up expand and
 * collapse through one helper and two ConstraintSets. View-model state comes back through
 * observers registered once the view lifecycle is started. Two horizontal lists are built by one
 * generic helper; the fragment keeps one expanded flag per list, which it passes to that list's
 * scroll observer as a getter and a setter.
 */
package com.torsaren.application.play.game_options

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.navigation.GraphGameOptionsArgs as GameOptionsArgs
import com.torsaren.application.R
import com.torsaren.application.navigation.CustomDialogFragment
import com.torsaren.application.util.argsNavGraphViewModels
import app.ui.binding.GameOptionsBinding
import dialog.CustomDialogBinding
import gameoptions.AdapterScrollObserver
import gameoptions.ButtonEnabledObserver
import gameoptions.CustomGameButtonsObserver
import gameoptions.DescriptionObserver
import gameoptions.ExpandCollapseClickListener
import gameoptions.ExpandCollapseHelper
import gameoptions.ExpandCollapseTouchListener
import gameoptions.FragmentUpdateRunnable
import gameoptions.GameOptionsColorObserver
import gameoptions.GameOptionsViewModel
import gameoptions.GamePoolObserver
import gameoptions.HeaderVisibilityObserver
import gameoptions.MoreOptionsVisibilityObserver
import gameoptions.NavigationObserver
import gameoptions.PickOpponentCallbacks
import gameoptions.ProgressObserver
import gameoptions.RatedSwitchObserver
import gameoptions.RatingMarkerObserver
import gameoptions.RatingModeObserver
import gameoptions.RatingRangeObserver
import app.ui.support.observeEvent

class GameOptionsFragment : CustomDialogFragment() {
  /**
   * Navigation destination id for this dialog; destinationId reads it, so the two always agree.
   */
  @JvmField val layoutId: Int = R.id.game_options_fragment

  override val destinationId: Int get() = layoutId

  /**
   * Assigned only in createContentView; animateDismiss and the observers reach the views through
   * it, so reading it earlier throws.
   */
  lateinit var viewBinding: GameOptionsBinding
  /**
   * Both flags start false and only the expand callbacks below set them to true; nothing here
   * resets them.
   */
  private var timeDifficultiesExpanded = false
  private var computerOpponentsExpanded = false

  override fun createContentView(
      inflater: LayoutInflater,
      parentViewBinding: CustomDialogBinding,
      savedInstanceState: Bundle?
  ): View {
    // The view model comes from a delegate keyed by the graph id and the graph's argument type; it
    // supplies every flag, list and LiveData used below.
    val viewModel by argsNavGraphViewModels<GameOptionsViewModel, GameOptionsArgs>(R.id.graph_game_options)

    // The container fills the dialog and pins its content to the bottom, so the sheet sits at the
    // bottom edge with the container around it.
    parentViewBinding.contentContainer.updateLayoutParams<FrameLayout.LayoutParams> {
      gravity = Gravity.BOTTOM
      width = MATCH_PARENT
      height = MATCH_PARENT
    }

    // Clicks that reach the container itself, rather than being consumed by the sheet's own views,
    // dismiss the dialog.
    parentViewBinding.contentContainer.setOnClickListener {
      dismiss()
    }

    // Inflated without a parent; the root is returned at the end of this method instead of being
    // attached here.
    inflater.inflate(R.layout.fragment_game_options, null, false).apply {
      viewBinding = GameOptionsBinding.bind(this)
    }

    // Inside run the view model is the receiver, so bare names such as isOffline and titleRes are
    // its properties.
    viewModel.run {
      viewBinding.pickOpponentButton.isGone = !isChallengeByNickname
      with(viewBinding) {
        headerCollapsed.setText(titleRes)

        // The computer-opponent header and list are shown only offline, but the list is still
        // prepared further down.
        computerOpponentHeader.isVisible = isOffline
        computerOpponentRecyclerView.isVisible = isOffline

        timeDifficultyRecyclerViewSeparator.isVisible = isNotPuzzles
        ratingSelector.isVisible = isOnline
        ratingSelector.setRatingRange(maxRating, ratingStep)

        ratedGameSwitchSeparator.isVisible = hasRatingFilter
        ratedGameSwitch.isVisible = hasRatingFilter

        opponentHeaderSeparator.isVisible = isChallengeByNickname
        opponentHeader.isVisible = isChallengeByNickname

        // The listeners below only forward input to the view model; the visible result comes back
        // through the observers registered later.
        ratingSelector.ratingChangedListener = { ratingStart, ratingEnd ->
          viewModel.setRatingRange(ratingStart, ratingEnd)
        }

        ratedGameSwitch.setOnCheckedChangeListener { _, isChecked ->
          viewModel.setRated(isChecked)
        }

        colorSelector.selectedColorChangedListener = { gameOptionsColor ->
          viewModel.selectColor(gameOptionsColor)
        }

        joinCustomGameButton.setOnClickListener {
          viewModel.onCustomGamesClick()
        }
        // The search button's three callbacks map to three view-model actions: search, stop
        // searching, and clearing the chosen user.
        pickOpponentButton.listener = (object : PickOpponentCallbacks {
          override fun onSearch() {
            viewModel.onSearchClick()
          }

          override fun onStopSearch() {
            viewModel.onSearchOpponentClick()
          }

          override fun onCancel() {
            viewModel.clearSelectedUser()
          }
        })

        buttonPlay.setOnClickListener {
          viewModel.onPlayClick()
        }
      }

      // The lambda reads isCreateChallengeEnabled each time it is called, so the helper sees the
      // current value, not the value at setup time.
      val expandCollapseHelper = ExpandCollapseHelper(
          viewBinding,
          resources,
          this@GameOptionsFragment::animateDismiss,
          { viewModel.isCreateChallengeEnabled },
          viewModel::showCreateGameMode
      )

      viewBinding.customGameButton.setOnClickListener {
        viewModel.onSignInRequired()
      }
      // The click and touch listeners share one helper, so the button and the sheet background act
      // on the same expand state.
      viewBinding.moreOptionsButton.setOnClickListener(ExpandCollapseClickListener(expandCollapseHelper))
      viewBinding.sheetBackground.setOnTouchListener(ExpandCollapseTouchListener(expandCollapseHelper))

      // Cloned before any change, so it records the layout as inflated and serves as the collapsed
      // state.
      val collapsedConstraints = ConstraintSet().also { constraintSet ->
        constraintSet.clone(viewBinding.root)
      }
      // Expanded state: the drag indicator sticks to the top and the scroll view fills the space below it
      val expandedConstraints = ConstraintSet().also { constraintSet ->
        constraintSet.clone(viewBinding.root)
        constraintSet.connect(R.id.drag_indicator, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        with(constraintSet.getConstraint(R.id.content_scroll_view)) {
          // MATCH_CONSTRAINT lets the top and bottom constraints set the height, so the scroll
          // view stretches from below the drag indicator to its existing bottom constraint.
          layout.mHeight = ConstraintSet.MATCH_CONSTRAINT
        }
        constraintSet.connect(R.id.content_scroll_view, ConstraintSet.TOP, R.id.drag_indicator, ConstraintSet.BOTTOM)
      }

      // Each list pairs an adapter, the LiveData it follows, a selection callback and its own
      // expanded flag as getter and setter.
      prepareRecyclerView(
          viewBinding.computerOpponentRecyclerView,
          ComputerOpponentsAdapter(viewModel.computerOpponents),
          viewModel.computerOpponentLiveData,
          { computerOpponent ->
            viewModel.selectComputerOpponent(computerOpponent)
          },
          { computerOpponentsExpanded },
          {
            computerOpponentsExpanded = true
          }
      )
      // Puzzles and game pools share the time-difficulty list and its single expanded flag; only
      // the adapter, data and selection callback differ.
      if (viewModel.isPuzzles) {
        prepareRecyclerView(
            viewBinding.timeDifficultyRecyclerView,
            PuzzlesDifficultyAdapter(viewModel.puzzleDifficulties),
            viewModel.puzzleDifficultyLiveData,
            { puzzleDifficulty ->
              viewModel.selectPuzzleDifficulty(puzzleDifficulty)
            },
            { timeDifficultiesExpanded },
            {
              timeDifficultiesExpanded = true
            }
        )
      } else {
        prepareRecyclerView(
            viewBinding.timeDifficultyRecyclerView,
            ChessGamePoolAdapter(viewModel.gamePools),
            viewModel.gamePoolLiveData,
            { gamePool ->
              viewModel.selectGamePool(gamePool)
            },
            { timeDifficultiesExpanded },
            {
              timeDifficultiesExpanded = true
            }
        )
      }

      // The block runs once the view lifecycle reaches STARTED; every observer is bound to
      // viewLifecycleOwner, so it is removed when the view is destroyed.
      viewLifecycleOwner.lifecycleScope.launchWhenStarted {
        viewModel.ratingRangeLiveData.observe(viewLifecycleOwner, RatingRangeObserver(this@GameOptionsFragment, 0))
        viewModel.createChallengeLiveData.observe(viewLifecycleOwner, HeaderVisibilityObserver(this@GameOptionsFragment, expandedConstraints, collapsedConstraints, viewModel))
        viewModel.showsRatingOption.observe(viewLifecycleOwner, CustomGameButtonsObserver(this@GameOptionsFragment))
        viewModel.showsNicknameOption.observe(viewLifecycleOwner, MoreOptionsVisibilityObserver(this@GameOptionsFragment))
        viewModel.ratedLiveData.observe(viewLifecycleOwner, RatedSwitchObserver(this@GameOptionsFragment))
        viewModel.ratingModeLiveData.observe(viewLifecycleOwner, RatingModeObserver(this@GameOptionsFragment))
        viewModel.pairLiveData.observe(viewLifecycleOwner, GamePoolObserver(this@GameOptionsFragment))
        viewModel.colorLiveData.observe(viewLifecycleOwner, GameOptionsColorObserver(this@GameOptionsFragment))
        viewModel.titleResValue.observe(viewLifecycleOwner, DescriptionObserver(this@GameOptionsFragment))
        viewModel.submitTextLiveData.observe(viewLifecycleOwner, RatingRangeObserver(this@GameOptionsFragment, 1))
        viewModel.isSubmitEnabledLiveData.observe(viewLifecycleOwner, ButtonEnabledObserver(this@GameOptionsFragment))
        viewModel.loadingLiveData.observe(viewLifecycleOwner, ProgressObserver(this@GameOptionsFragment, 0))
        viewModel.userRatingLiveData.observe(viewLifecycleOwner, RatingMarkerObserver(this@GameOptionsFragment))
        viewModel.navigationEventsLiveData.observeEvent(viewLifecycleOwner, NavigationObserver(this@GameOptionsFragment))
      }
    }

    return viewBinding.root
  }

  private fun animateDismiss() {
    // The guard skips the animation when the fragment is not added, is being removed or is
    // detached.
    if (isAdded && !isRemoving && !isDetached) {
      // Slides the sheet down by the background's height over 150 ms. For example, a 600 px
      // background moves the root to translationY 600, then the end action runs. A
      // ViewPropertyAnimator starts on its own, so no start() call is needed.
      viewBinding.root.animate()
          .setInterpolator(DecelerateInterpolator())
          .setDuration(150L)
          .translationY(viewBinding.sheetBackground.height.toFloat())
          .withEndAction(FragmentUpdateRunnable(this))
    }
  }

  /**
   * Generic over the item type, so one adapter, its LiveData and its callback must all share the
   * same T.
   */
  private fun <T> prepareRecyclerView(
      recyclerView: RecyclerView,
      adapter: SingleSelectedItemRecyclerViewAdapter<T>,
      liveData: LiveData<T>,
      onItemChangedCallback: (T) -> Unit,
      expanded: () -> Boolean,
      onExpandCallback: () -> Unit
  ) {
    // Horizontal, not reversed; requireContext throws if the fragment is not attached.
    recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
    recyclerView.adapter = adapter
    viewLifecycleOwner.lifecycleScope.launchWhenStarted {
      // The source LiveData drives the scroll observer, which also gets the expanded getter and
      // the expand callback. The adapter's own selectedItem LiveData passes selections back
      // through onItemChangedCallback.
      liveData.observe(viewLifecycleOwner, AdapterScrollObserver(adapter, expanded, onExpandCallback, recyclerView))
      adapter.selectedItem.observe(viewLifecycleOwner, ProgressObserver(onItemChangedCallback, 1))
    }
  }
}
