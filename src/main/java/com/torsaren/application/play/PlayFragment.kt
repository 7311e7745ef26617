/*
 * Runs the chess play screen. It inflates the layout and collects its views into one binding
 * object, then connects every touch, click and preference to a view model. State flows from the
 * view model's LiveData and event streams into observer objects, each built from this fragment and
 * an integer argument. User actions flow back as direct view model calls. Sound and haptic
 * feedback are built again for each view, and onDestroyView tears them down and stops the update
 * observation that begins once the board lays out. onResume and onPause report screen visibility
 * to the view model.
 */
package com.torsaren.application.play

import app.play.callbacks.BoardStateObserver
import app.play.callbacks.CapturedPieceItem
import app.play.callbacks.CapturedPiecesAdapter
import app.play.callbacks.CapturedPiecesObserver
import app.play.callbacks.ClickDispatcher
import app.play.callbacks.HapticSoundFeedback
import app.play.callbacks.PlayAnalysisObserver
import app.play.callbacks.PlayBoardBinder
import app.play.callbacks.PlayBoardObserver
import app.play.callbacks.PlayControlsObserver
import app.play.callbacks.PlayFragmentObserver
import app.play.callbacks.PlayFragmentUiObserver
import app.play.callbacks.PlayGameObserver
import app.play.callbacks.PlayLongClickListener
import app.play.callbacks.PlayMovesObserver
import app.play.callbacks.PlayOrResignationClickListener
import app.play.callbacks.PlayOrResignationClickListenerAlt
import app.play.callbacks.PlayOrResignationClickListenerBeta
import app.play.callbacks.PlayPlayersObserver
import app.play.callbacks.PlayResultObserver
import app.play.callbacks.PlayStateObserver
import app.play.callbacks.PlayStateObserver2
import app.play.callbacks.PlayStatusObserver
import app.play.callbacks.PlayUiObserver
import app.play.callbacks.PlayUiObserver2
import app.play.callbacks.UndoLongClickListener
import app.clock.GameClockInfo
import app.navigation.GraphPlayArgs
import app.ui.binding.PlayFragmentBinding
import app.ui.support.ViewUtils
import app.ui.support.observeEvent
import com.torsaren.application.Chess24App
import com.torsaren.application.R
import com.torsaren.application.custom_views.GameClockView
import com.torsaren.application.custom_views.PiecePromotionPanel
import com.torsaren.application.sound.SoundPlayer
import com.torsaren.application.util.argsNavGraphViewModels
import com.torsaren.sdk.board.PieceColor
import com.torsaren.sdk.board.Square
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import app.lifecycle.toLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.graphics.PointF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Holds no game state of its own. Everything that must survive a re-created view is read from the
 * view model, and the view-bound fields below are rebuilt in each onCreateView.
 */
class PlayFragment : Fragment() {

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Shows the given clock info on the clock view, or hides the clock view when there is none.
         */
        @JvmStatic
        fun updateClockView(fragment: PlayFragment, clockView: GameClockView, clockInfo: GameClockInfo?) {
            // Applies the same colour to all three text views, so switching between the normal and
            // alternative time location keeps the colour. The millis text is set even when the
            // alternative location hides it. The clock becomes visible only after every field is
            // filled.
            clockInfo?.let {
                val clockInfoColor = ContextCompat.getColor(clockView.context, clockInfo.foregroundColorResourceId)
                clockView.viewBinding.clockTextView.setTextColor(clockInfoColor)
                clockView.viewBinding.clockMillisTextView.setTextColor(clockInfoColor)
                clockView.viewBinding.alternativeTextLocation.setTextColor(clockInfoColor)
                clockView.viewBinding.clockBackground.setBackgroundResource(clockInfo.backgroundDrawableResourceId)
                // The main and millis views are hidden exactly when the alternative location is
                // shown. If useAlternativeTimeTextLocation is true, only the alternative view
                // shows, and it shows timeText without millis.
                clockView.viewBinding.clockTextView.isVisible = !clockInfo.useAlternativeTimeTextLocation
                clockView.viewBinding.clockMillisTextView.isVisible = !clockInfo.useAlternativeTimeTextLocation
                clockView.viewBinding.alternativeTextLocation.isVisible = clockInfo.useAlternativeTimeTextLocation
                clockView.viewBinding.clockTextView.text = clockInfo.timeText
                clockView.viewBinding.clockMillisTextView.text = clockInfo.millisText
                clockView.viewBinding.alternativeTextLocation.text = clockInfo.timeText
                clockView.isVisible = true
            } ?: run { clockView.isVisible = false }
        }
    }

    /**
     * Assigned in onCreateView. Reading it before the first view is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: PlayFragmentBinding
    /**
     * Nine views of the chrome around the board, rebuilt with each view.
     */
    lateinit var lockableViews: List<View>
    /**
     * Null when sound effects are turned off in the shared preferences, and again after
     * onDestroyView. Callers must handle both cases.
     */
    @JvmField var soundPlayer: SoundPlayer? = null
    /**
     * Cleared in onDestroyView, so it reads false whenever no view exists.
     */
    var viewCreated = false

    /**
     * Resolved through argsNavGraphViewModels for the graph_play graph with GraphPlayArgs. It is
     * first read in onCreateView, so it must be available by then.
     */
    val viewModel: PlayViewModel by argsNavGraphViewModels<PlayViewModel, GraphPlayArgs>(R.id.graph_play)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent. The returned root is attached by the fragment framework, not
        // here.
        val view = inflater.inflate(R.layout.fragment_play, null, false)

        // Looks up a view of the inflated layout and fails when the layout lacks it
        fun <T : View> findRequiredView(id: Int): T =
            view.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Throws ClassCastException if the layout's root is not a ConstraintLayout.
        val root = view as ConstraintLayout
        // Each lookup throws before the binding is assigned. A missing ID therefore leaves
        // viewBinding uninitialised, and the error names that resource.
        viewBinding = PlayFragmentBinding(
            root = root,
            analysisBestMovePopup = findRequiredView(R.id.analysis_best_move_popup),
            analysisChart = findRequiredView(R.id.analysis_chart),
            analysisEngineLinesView = findRequiredView(R.id.analysis_engine_lines_view),
            analysisPreparationIndicator = findRequiredView(R.id.analysis_preparation_indicator),
            analysisStatusView = findRequiredView(R.id.analysis_status_view),
            analysisStatusViewSeparator = findRequiredView(R.id.analysis_status_view_separator),
            analysisSwitch = findRequiredView(R.id.analysis_switch),
            boardBottomSpace = findRequiredView(R.id.board_bottom_space),
            boardTopSpace = findRequiredView(R.id.board_top_space),
            boardView = findRequiredView(R.id.board_view),
            bottomBarBackground = findRequiredView(R.id.bottom_bar_background),
            bottomGuideline = findRequiredView(R.id.bottom_guideline),
            closeButton = findRequiredView(R.id.close_button),
            emptyOverlay = findRequiredView(R.id.empty_overlay),
            evaluationView = findRequiredView(R.id.evaluation_view),
            historySeparator = findRequiredView(R.id.history_separator),
            movesHistoryView = findRequiredView(R.id.moves_history_view),
            opponentAvatarBottomSpace = findRequiredView(R.id.opponent_avatar_bottom_space),
            opponentAvatarTopSpace = findRequiredView(R.id.opponent_avatar_top_space),
            opponentAvatarView = findRequiredView(R.id.opponent_avatar_view),
            opponentCapturedPiecesRecyclerView = findRequiredView(R.id.opponent_captured_pieces_recycler_view),
            opponentClock = findRequiredView(R.id.opponent_clock),
            opponentTooltipTextView = findRequiredView(R.id.opponent_tooltip_text_view),
            piecePromotionPanel = findRequiredView(R.id.piece_promotion_panel),
            playerAvatarBottomSpace = findRequiredView(R.id.player_avatar_bottom_space),
            playerAvatarTopSpace = findRequiredView(R.id.player_avatar_top_space),
            playerAvatarView = findRequiredView(R.id.player_avatar_view),
            playerCapturedPiecesRecyclerView = findRequiredView(R.id.player_captured_pieces_recycler_view),
            playerClock = findRequiredView(R.id.player_clock),
            redoButton = findRequiredView(R.id.redo_button),
            statusProgressIndicator = findRequiredView(R.id.status_progress_indicator),
            statusTextView = findRequiredView(R.id.status_text_view),
            topGuideline = findRequiredView(R.id.top_guideline),
            undoButton = findRequiredView(R.id.undo_button)
        )

        lockableViews = listOf(
            viewBinding.bottomBarBackground,
            viewBinding.movesHistoryView,
            viewBinding.closeButton,
            viewBinding.undoButton,
            viewBinding.redoButton,
            viewBinding.statusTextView,
            viewBinding.analysisPreparationIndicator,
            viewBinding.analysisSwitch,
            viewBinding.statusProgressIndicator
        )

        // Preferences are read once per view creation. A changed setting takes effect only when
        // the view is created again.
        val sharedPrefs = (requireActivity().application as Chess24App).sharedPrefs
        // With sound disabled, no SoundPlayer is made and HapticSoundFeedback receives null below.
        soundPlayer = if (sharedPrefs.isGameSoundEffectsEnabled) {
            SoundPlayer(
                requireContext(),
                4,
                listOf(
                    R.raw.sound_start,
                    R.raw.sound_win,
                    R.raw.sound_loss,
                    R.raw.sound_draw,
                    R.raw.sound_clock_level_change,
                    R.raw.sound_clock_level_critical,
                    R.raw.sound_move,
                    R.raw.sound_capture,
                    R.raw.sound_castling,
                    R.raw.sound_check
                )
            )
        } else null

        // Evaluation visibility comes from the view model. Animations and valid-move hints come
        // from the preferences.
        viewBinding.evaluationView.isVisible = viewModel.isEvalVisible
        viewBinding.boardView.animationsEnabled = sharedPrefs.isAnimationsEnabled
        viewBinding.boardView.validMovesEnabled = sharedPrefs.isValidMovesEnabled

        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed. Back
        // press reuses the exact click handlers of the overlay or close button, and the visible
        // overlay takes precedence.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                when {
                    viewBinding.emptyOverlay.isVisible -> viewBinding.emptyOverlay.callOnClick()
                    else -> viewBinding.closeButton.callOnClick()
                }
            }
        })

        // Built with the vibration preference and whatever soundPlayer holds at this moment. Board
        // touches and resets are forwarded to the view model.
        val hapticSoundFeedback = object : HapticSoundFeedback(
            context = requireContext(),
            soundPlayer = soundPlayer,
            vibrationEnabled = sharedPrefs.isHapticFeedbackEnabled
        ) {
            // Signals to the view model that the hand has left the board.
            override fun reset()
            = viewModel.awayFromTheBoard(

            )

            // The board gets back the view model's Boolean result. The finger position may be
            // null.
            override fun onSquareTouched(square: Square, position: PointF?): Boolean
            = viewModel.updateHandPosition(handOnSquare = square, finger = position)
        }
        // Cleared in onDestroyView, so the board stops calling into feedback tied to a destroyed
        // view.
        viewBinding.boardView.client = hapticSoundFeedback

        // Null when the view model has no gameController. In that case the board binding below is
        // skipped entirely.
        val playBoardBinder = viewModel.gameController?.let { chessboardController ->
            PlayBoardBinder(
                chessboardController,
                viewBinding.root,
                viewBinding.boardView,
                viewBinding.emptyOverlay,
                viewBinding.piecePromotionPanel,
                viewBinding.topGuideline,
                chessboardController.boardState.toLiveData()
            )
        }
        // Deferred until the view lifecycle is at least CREATED. The binder then observes the view
        // model's painter and content status with this view's lifecycle.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            playBoardBinder?.let { PlayBoardBinder.`observeWithDefaults$default`(it,
                viewLifecycleOwner,
                viewModel.painter,
                viewModel.internalContentStatus, null, 8)
            }
        }

        // Notifies the view model once the board view has been laid out
        ViewUtils.doOnGlobalLayout(viewBinding.boardView) {
            // Paired with stopObservingForUpdates in onDestroyView, so each view starts and stops
            // the observation once.
            viewModel.startObservingForUpdates()
        }

        // Sets up the recycler views of the captured pieces for both players
        setupCapturedPiecesRecyclerView(
            recyclerView = viewBinding.opponentCapturedPiecesRecyclerView,
            liveData = viewModel.opponentCapturedPieces
        )
        setupCapturedPiecesRecyclerView(
            recyclerView = viewBinding.playerCapturedPiecesRecyclerView,
            liveData = viewModel.playerCapturedPieces
        )

        // The overlay gets this click handler, and the back-press callback triggers it while the
        // overlay is visible.
        viewBinding.emptyOverlay.setOnClickListener(PlayOrResignationClickListener(this, 0))

        // Each of the four promotion choices maps one-to-one to a view model call.
        viewBinding.piecePromotionPanel.listener = object : PiecePromotionPanel.PromotionListener {
            override fun onBishopSelected() {
                viewModel.onBishopPromotionSelected()
            }

            override fun onKnightSelected() {
                viewModel.onKnightPromotionSelected()
            }

            override fun onQueenSelected() {
                viewModel.onQueenPromotionSelected()
            }

            override fun onRookSelected() {
                viewModel.onRookPromotionSelected()
            }
        }

        // The close button's handler is also what back press triggers when the overlay is hidden.
        viewBinding.closeButton.setOnClickListener(PlayOrResignationClickListenerAlt(this, 0))
        // The undo and redo buttons each get separate tap and long-press handlers.
        viewBinding.undoButton.setOnClickListener(ClickDispatcher(this, 1))
        viewBinding.undoButton.setOnLongClickListener(UndoLongClickListener(this))
        viewBinding.redoButton.setOnClickListener(PlayOrResignationClickListenerBeta(this, 0))
        viewBinding.redoButton.setOnLongClickListener(PlayLongClickListener(this))
        // Analysis controls are bound straight to view model method references, with no fragment
        // logic in between.
        viewBinding.analysisSwitch.onCheckedChanged = viewModel::onPlayFragmentAnalysisSwitchSelectionChanged
        viewBinding.analysisBestMovePopup.onCloseButtonClicked = viewModel::onPlayFragmentAnalysisPopupCloseButtonClicked
        // Chart indices are one higher than accumulator indices. Chart index 1 selects accumulator
        // index 0, and chart index 0 passes -1.
        viewBinding.analysisChart.onMoveIndexChanged = {
            viewModel.positionSelectedAt(accumulatorIndex = it - 1)
        }
        // The dragging flag goes both to the view model and to the feedback object, so board
        // feedback knows a drag is in progress.
        viewBinding.analysisChart.onSliderDraggingStateChanged = {
            viewModel.draggingSlider(it)
            hapticSoundFeedback.isSliderDragging = it
        }
        // History items already carry an accumulator index, so unlike the chart no offset is
        // applied.
        viewBinding.movesHistoryView.onItemClicked = {
            viewModel.positionSelectedAt(accumulatorIndex = it.navigationIndex)
        }
        // Expanding and collapsing the engine lines is decided by the view model.
        viewBinding.analysisStatusView.onExpandEngineLinesClicked = viewModel::onPlayFragmentExpandEngineLinesButtonClicked
        viewBinding.analysisEngineLinesView.onCollapseButtonClicked = viewModel::onPlayFragmentCollapseEngineLinesButtonClicked

        // Every registration uses viewLifecycleOwner, so observers end with the view and are added
        // again for a new one. observeEvent is used for the event streams and observe for plain
        // LiveData, which hands its latest value to each new view.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.internalEvent.observeEvent(viewLifecycleOwner, PlayFragmentObserver(this@PlayFragment, 3))
            viewModel.gameEvent.observeEvent(viewLifecycleOwner, PlayFragmentUiObserver(this@PlayFragment, 0))
            viewModel.dialogScreenNavigation.observeEvent(viewLifecycleOwner, PlayStateObserver(this@PlayFragment, 1))
            viewModel.hostScreenNavigation.observeEvent(viewLifecycleOwner, PlayStatusObserver(this@PlayFragment, 1))
            viewModel.displayOfferDrawDialog.observeEvent(viewLifecycleOwner, PlayFragmentUiObserver(this@PlayFragment, 1))
            viewModel.promotionTarget.observeEvent(viewLifecycleOwner, PlayUiObserver(this@PlayFragment, 1))
            viewModel.analysisHelper.progress.observeEvent(viewLifecycleOwner, PlayFragmentObserver(this@PlayFragment, 1))

            // The LiveData state bindings follow. Each new view receives the current values again
            // in this registration order.
            viewModel.gameAndClockInfo.observe(viewLifecycleOwner, PlayFragmentObserver(this@PlayFragment, 5))
            viewModel.evaluationAndBar.observe(viewLifecycleOwner, PlayMovesObserver(this@PlayFragment, 2))
            viewModel.dataBubble.observe(viewLifecycleOwner, PlayControlsObserver(this@PlayFragment, 2))
            viewModel.caseClosed.observe(viewLifecycleOwner, BoardStateObserver(this@PlayFragment, 2))
            viewModel.invalidateActionMode.observe(viewLifecycleOwner, PlayMovesObserver(this@PlayFragment, 0))
            viewModel.boardViewReady.observe(viewLifecycleOwner, PlayControlsObserver(this@PlayFragment, 0))
            viewModel.opponentInfoUpdate.observe(viewLifecycleOwner, BoardStateObserver(this@PlayFragment, 0))
            viewModel.endGameInfo.observe(viewLifecycleOwner, PlayBoardObserver(this@PlayFragment, 0))
            viewModel.playerInfoUpdate.observe(viewLifecycleOwner, PlayPlayersObserver(this@PlayFragment, 0))
            viewModel.endGameOptionsBar.observe(viewLifecycleOwner, PlayAnalysisObserver(this@PlayFragment, 0))
            viewModel.gameInteractionPanel.observe(viewLifecycleOwner, PlayGameObserver(this@PlayFragment, 0))
            // Before the result's status text, which a re-created view then shows over the spinner's empty text
            viewModel.statusProgress.observe(viewLifecycleOwner, PlayStateObserver2(this@PlayFragment, 0))
            viewModel.internalInteractionLayout.observe(viewLifecycleOwner, PlayResultObserver(this@PlayFragment, 0))
            viewModel.internalClientLayoutUpdates.observe(viewLifecycleOwner, PlayStateObserver(this@PlayFragment, 0))
            viewModel.externalBoardUpdates.observe(viewLifecycleOwner, PlayStatusObserver(this@PlayFragment, 0))
            viewModel.boardUpdates.observe(viewLifecycleOwner, PlayUiObserver(this@PlayFragment, 0))
            viewModel.newDerivedBoard.observe(viewLifecycleOwner, PlayFragmentObserver(this@PlayFragment, 4))
            viewModel.boardIndexShifts.observe(viewLifecycleOwner, PlayMovesObserver(this@PlayFragment, 1))
            viewModel.currentBoard.observe(viewLifecycleOwner, PlayControlsObserver(this@PlayFragment, 1))
            viewModel.lastMoveDisplayUpdate.observe(viewLifecycleOwner, BoardStateObserver(this@PlayFragment, 1))
            viewModel.externalLayoutUpdates.observe(viewLifecycleOwner, PlayBoardObserver(this@PlayFragment, 1))
            viewModel.selectedSquare.observe(viewLifecycleOwner, PlayPlayersObserver(this@PlayFragment, 1))
            viewModel.clientBoardHints.observe(viewLifecycleOwner, PlayAnalysisObserver(this@PlayFragment, 1))
            viewModel.renderPromotionBoard.observe(viewLifecycleOwner, PlayGameObserver(this@PlayFragment, 1))
            viewModel.analysisHelper.engineLines.observe(viewLifecycleOwner, PlayUiObserver2(this@PlayFragment, 1))
            // Analysis availability and switch visibility each get their own observer.
            viewModel.analysisHelper.isOnline.observe(viewLifecycleOwner, PlayObserver(this@PlayFragment, 1))
            viewModel.analysisSwitchVisible.observe(viewLifecycleOwner, PlayObserver(this@PlayFragment, 0))

            // Navigation index changes are handled as events, after all state bindings are in
            // place.
            viewModel.currentNavigationIndex.observeEvent(viewLifecycleOwner, PlayResultObserver(this@PlayFragment, 1))
        }

        // Returns the root of the binding built above, which is the inflated view.
        return viewBinding.root
    }

    /**
     * Releases the sound pool and drops the player first. It then detaches the board client and
     * stops view model observation, all before super tears the view down.
     */
    override fun onDestroyView() {
        soundPlayer?.soundPool?.release()
        soundPlayer = null
        viewBinding.boardView.client = null
        viewModel.stopObservingForUpdates()
        viewCreated = false
        super.onDestroyView()
    }

    /**
     * Calls screenIsReady each time the fragment resumes, not only on its first start.
     */
    override fun onResume() {
        super.onResume()
        viewModel.screenIsReady()
    }

    /**
     * Notifies the view model before super.onPause, while the fragment is still resumed.
     */
    override fun onPause() {
        viewModel.saidGoodbye()
        super.onPause()
    }

    /**
     * Shows one side's captured pieces. The LiveData supplies a colour together with the item
     * list, and this call builds a fresh adapter and observer for each recycler view.
     */
    fun setupCapturedPiecesRecyclerView(
        recyclerView: RecyclerView,
        liveData: LiveData<Pair<PieceColor, List<CapturedPieceItem>>>
    ) {
        // Lays pieces out in one left-to-right row.
        recyclerView.layoutManager = LinearLayoutManager(
            /* context = */ context,
            /* orientation = */ LinearLayoutManager.HORIZONTAL,
            /* reverseLayout = */ false
        )

        // Each recycler view gets its own adapter, so the two sides never share items.
        val adapter = CapturedPiecesAdapter()
        recyclerView.adapter = adapter
        // Like the other observers, it is tied to the view lifecycle and stops when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            liveData.observe(viewLifecycleOwner, CapturedPiecesObserver(adapter, this@PlayFragment, 1))
        }
    }
}
