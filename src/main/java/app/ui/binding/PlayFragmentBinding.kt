/*
 * Gives the play screen typed access to its board, clocks, avatars, captured-piece lists, moves
 * history, evaluation view, analysis views, promotion panel, status line and control buttons. The
 * constructor takes thirty-four child views plus the root. The companion's bind resolves them by
 * id through RequiredViews.find in constructor order, and inflate builds fragment_play and defers
 * to bind. Ten more properties are extra names for views already passed in, and chartButton is
 * looked up from root when the object is created. @JvmField exposes every view to Java as a plain
 * field instead of a getter.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.torsaren.application.R
import com.torsaren.application.board.BoardView
import com.torsaren.application.custom_views.EvaluationView
import com.torsaren.application.custom_views.GameClockView
import com.torsaren.application.custom_views.PiecePromotionPanel
import com.torsaren.application.custom_views.PlayerAvatarView
import com.torsaren.application.custom_views.SwitchSmall
import com.torsaren.application.custom_views.TooltipView
import com.torsaren.application.databinding.RequiredViews
import com.torsaren.application.play.AnalysisBestMovePopup
import com.torsaren.application.play.AnalysisChartView
import com.torsaren.application.play.AnalysisEngineLinesView
import com.torsaren.application.play.AnalysisStatusView
import com.torsaren.application.play.moves_history.MovesHistoryView

/** View binding of res/layout/fragment_play.xml; built with named arguments by PlayFragment. */
class PlayFragmentBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val analysisBestMovePopup: AnalysisBestMovePopup,
    @JvmField val analysisChart: AnalysisChartView,
    @JvmField val analysisEngineLinesView: AnalysisEngineLinesView,
    @JvmField val analysisPreparationIndicator: CircularProgressIndicator,
    @JvmField val analysisStatusView: AnalysisStatusView,
    @JvmField val analysisStatusViewSeparator: View,
    @JvmField val analysisSwitch: SwitchSmall,
    @JvmField val boardBottomSpace: Space,
    @JvmField val boardTopSpace: Space,
    @JvmField val boardView: BoardView,
    @JvmField val bottomBarBackground: View,
    @JvmField val bottomGuideline: Guideline,
    @JvmField val closeButton: ImageButton,
    @JvmField val emptyOverlay: View,
    @JvmField val evaluationView: EvaluationView,
    @JvmField val historySeparator: View,
    @JvmField val movesHistoryView: MovesHistoryView,
    @JvmField val opponentAvatarBottomSpace: Space,
    @JvmField val opponentAvatarTopSpace: Space,
    @JvmField val opponentAvatarView: PlayerAvatarView,
    @JvmField val opponentCapturedPiecesRecyclerView: RecyclerView,
    @JvmField val opponentClock: GameClockView,
    @JvmField val opponentTooltipTextView: TooltipView,
    @JvmField val piecePromotionPanel: PiecePromotionPanel,
    @JvmField val playerAvatarBottomSpace: Space,
    @JvmField val playerAvatarTopSpace: Space,
    @JvmField val playerAvatarView: PlayerAvatarView,
    @JvmField val playerCapturedPiecesRecyclerView: RecyclerView,
    @JvmField val playerClock: GameClockView,
    @JvmField val redoButton: ImageButton,
    @JvmField val statusProgressIndicator: CircularProgressIndicator,
    @JvmField val statusTextView: TextView,
    @JvmField val topGuideline: Guideline,
    @JvmField val undoButton: ImageButton
) : ViewBinding {
    // Each of these ten properties is initialized from a constructor parameter, so it names the
    // same view as that parameter's property; for example, smallSwitch is analysisSwitch and
    // chartView is analysisChart.
    @JvmField val smallSwitch = analysisSwitch
    @JvmField val chartView = analysisChart
    @JvmField val engineLines = analysisEngineLinesView
    @JvmField val evaluationBar = evaluationView
    @JvmField val opponentView = opponentAvatarView
    @JvmField val statusText = statusTextView
    // undoSkipButton is undoButton, not redoButton.
    @JvmField val undoSkipButton = undoButton
    @JvmField val chessboard = boardView
    // openingView is the AnalysisStatusView passed as analysisStatusView, not a separate view.
    @JvmField val openingView = analysisStatusView
    // tooltip is the opponent's TooltipView; this binding holds no player-side tooltip.
    @JvmField val tooltip = opponentTooltipTextView
    // Unlike the other views, chartButton is found with findViewById in the initializer, so root's
    // subtree is searched at construction time, also when the constructor is called directly.
    // Because the property is declared non-null, a root without that id makes construction throw
    // NullPointerException.
    @JvmField val chartButton: ImageButton = root.findViewById(R.id.chart_button)

    override fun getRoot(): ConstraintLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): PlayFragmentBinding =
            bind(inflater.inflate(R.layout.fragment_play, parent, false).also { if (attachToParent) parent?.addView(it) })

        @JvmStatic
        fun bind(view: View) = PlayFragmentBinding(
            view as ConstraintLayout,
            RequiredViews.find(view, R.id.analysis_best_move_popup),
            RequiredViews.find(view, R.id.analysis_chart),
            RequiredViews.find(view, R.id.analysis_engine_lines_view),
            RequiredViews.find(view, R.id.analysis_preparation_indicator),
            RequiredViews.find(view, R.id.analysis_status_view),
            RequiredViews.find(view, R.id.analysis_status_view_separator),
            RequiredViews.find(view, R.id.analysis_switch),
            RequiredViews.find(view, R.id.board_bottom_space),
            RequiredViews.find(view, R.id.board_top_space),
            RequiredViews.find(view, R.id.board_view),
            RequiredViews.find(view, R.id.bottom_bar_background),
            RequiredViews.find(view, R.id.bottom_guideline),
            RequiredViews.find(view, R.id.close_button),
            RequiredViews.find(view, R.id.empty_overlay),
            RequiredViews.find(view, R.id.evaluation_view),
            RequiredViews.find(view, R.id.history_separator),
            RequiredViews.find(view, R.id.moves_history_view),
            RequiredViews.find(view, R.id.opponent_avatar_bottom_space),
            RequiredViews.find(view, R.id.opponent_avatar_top_space),
            RequiredViews.find(view, R.id.opponent_avatar_view),
            RequiredViews.find(view, R.id.opponent_captured_pieces_recycler_view),
            RequiredViews.find(view, R.id.opponent_clock),
            RequiredViews.find(view, R.id.opponent_tooltip_text_view),
            RequiredViews.find(view, R.id.piece_promotion_panel),
            RequiredViews.find(view, R.id.player_avatar_bottom_space),
            RequiredViews.find(view, R.id.player_avatar_top_space),
            RequiredViews.find(view, R.id.player_avatar_view),
            RequiredViews.find(view, R.id.player_captured_pieces_recycler_view),
            RequiredViews.find(view, R.id.player_clock),
            RequiredViews.find(view, R.id.redo_button),
            RequiredViews.find(view, R.id.status_progress_indicator),
            RequiredViews.find(view, R.id.status_text_view),
            RequiredViews.find(view, R.id.top_guideline),
            RequiredViews.find(view, R.id.undo_button)
        )
    }
}
