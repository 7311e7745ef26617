/*
 * Applies LiveData updates to the play screen's move history, start sound and promotion panel. For
 * kinds 0 and 1 the owner must be a PlayFragment, and for any other kind a PlayBoardBinder.
 */
package app.play.callbacks;

import androidx.lifecycle.Observer;

import com.torsaren.application.R;
import com.torsaren.application.custom_views.PiecePromotionPanel;
import com.torsaren.application.play.PlayFragment;
import com.torsaren.application.play.moves_history.MovesHistoryView;
import com.torsaren.application.sound.SoundPlayer;

import app.ui.binding.PlayFragmentBinding;

import java.util.List;

public final class PlayMovesObserver implements Observer {
    public final int kind;
    public final Object owner;

    public PlayMovesObserver(Object obj, int kind2) {
        this.kind = kind2;
        this.owner = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        if (i == 0) {
            PlayFragment playFragment = (PlayFragment) this.owner;
            List items = (List) obj;
            PlayFragmentBinding playFragmentBinding = playFragment.viewBinding;
            MovesHistoryView movesHistoryView = playFragmentBinding.movesHistoryView;
            // The list is handed to the adapter's differ with no commit callback, so the history
            // view is updated from the difference between the old and new lists.
            movesHistoryView.movesHistoryAdapter.differ.submitList(items, null);
        } else if (i == 1) {
            PlayFragment playFragment = (PlayFragment) this.owner;
            SoundPlayer soundPlayer = playFragment.soundPlayer;
            // The payload is ignored, so each change plays sound_start once, and nothing plays
            // while soundPlayer is null.
            if (soundPlayer != null) {
                soundPlayer.play(R.raw.sound_start);
            }
        } else {
            PlayBoardBinder playBoardBinder = (PlayBoardBinder) this.owner;
            List list = (List) obj;
            PiecePromotionPanel piecePromotionPanel = playBoardBinder.promotionPanel;
            // The list is forwarded unchanged to setPromotionPieces.
            piecePromotionPanel.setPromotionPieces(list);
        }
    }
}
