package app.play.callbacks

import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import app.clock.GameClockInfo
import app.model.Optional
import app.model.User
import com.torsaren.application.R
import com.torsaren.application.custom_views.GameClockView
import com.torsaren.application.play.PlayFragment
import com.torsaren.sdk.board.PieceColor
import com.torsaren.sdk.board.Square

// The observers PlayFragment registers on PlayViewModel's live data; kind picks the source.

/** Fills a captured-pieces list; the colour of the captured pieces picks their tint. */
class CapturedPiecesObserver(val adapter: CapturedPiecesAdapter, val fragment: PlayFragment, val kind: Int) :
    Observer<Pair<PieceColor, List<CapturedPieceItem>>> {
    override fun onChanged(value: Pair<PieceColor, List<CapturedPieceItem>>) {
        val color = if (value.first == PieceColor.WHITE) R.color.captured_pieces_light else R.color.captured_pieces_dark
        adapter.piecesTintList = ColorStateList.valueOf(ContextCompat.getColor(fragment.requireContext(), color))
        adapter.submitList(value.second)
    }
}

/** 0: the game's end info (null while it runs: the screen stays on); 1: the board's perspective. */
class PlayBoardObserver(val fragment: PlayFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (kind == 0) fragment.viewBinding.boardView.keepScreenOn = value == null
        else fragment.viewBinding.boardView.setPerspective(value as PieceColor)
    }
}

/** 0: the opponent and whether they are connected; 1: the selected square. */
class PlayPlayersObserver(val fragment: PlayFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        if (kind == 0) (value as Pair<User, Boolean>).let { fragment.viewBinding.opponentAvatarView.setPlayer(it.first, it.second) }
        else fragment.viewBinding.boardView.setSelectedSquare((value as Optional<*>).value as Square?)
    }
}

/** 0: the player's clock; 1: the player (avatar). */
class PlayAnalysisObserver(val fragment: PlayFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        if (kind == 0) PlayFragment.updateClockView(fragment, fragment.viewBinding.playerClock as GameClockView, value as GameClockInfo?)
        else fragment.viewBinding.playerAvatarView.setPlayer(value as User?, true)
    }
}

/** 0: the opponent's clock; 1: undo/redo enabled. */
class PlayGameObserver(val fragment: PlayFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (kind == 0) PlayFragment.updateClockView(fragment, fragment.viewBinding.opponentClock as GameClockView, value as GameClockInfo?)
        else (value as Boolean).let { fragment.viewBinding.undoButton.isEnabled = it; fragment.viewBinding.redoButton.isEnabled = it }
    }
}

/** 0: the status text (hidden when null); 1: navigation, null leaves the play graph. */
class PlayResultObserver(val fragment: PlayFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (kind == 0) fragment.viewBinding.statusTextView.let {
            it.text = value as String?
            it.visibility = if (value == null) View.INVISIBLE else View.VISIBLE
        } else if (value == null) fragment.findNavController().popBackStack(R.id.graph_play, true)
        else fragment.findNavController().navigate(value as NavDirections)
    }
}

/** Long press on undo: back to the start of the game. */
class UndoLongClickListener(val fragment: PlayFragment) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean = fragment.viewModel.onPreviousMoveRequested()
}
