/*
 * Pushes play-screen LiveData values into views, with the kind code choosing the branch. Kind 0
 * enables and dims the undo/skip button, kind 1 renders the engine analysis panel, and any other
 * kind passes square highlights to the board view. The analysis branch takes a triple of analysis
 * entry, starting move index and progress flag. It drops lines without moves, rebuilds the
 * numbered move list of each line view, and then updates the status text and progress bar.
 */
package app.play.callbacks;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.torsaren.application.R;
import com.torsaren.application.board.BoardView;
import com.torsaren.application.play.AnalysisEngineLinesView;
import com.torsaren.application.play.PlayFragment;
import com.torsaren.application.play.moves_history.MovesHistoryView;
import com.torsaren.sdk.analysis.MoveClassification;
import com.torsaren.sdk.board.MoveInfo;

import app.analysis.AnalysisEntry;
import app.analysis.Evaluation2;
import app.ui.binding.PlayFragmentBinding;
import app.moves.MoveListItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Triple;
import collectionutils.CollectionsHelper;
import kotlin.collections.EmptyList;

public final class PlayUiObserver implements Observer {
    public final int kind;
    public final Object target;

    public PlayUiObserver(final Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object t) {

        switch (kind) {
            case 0: {
                final PlayFragment fragment = (PlayFragment) target;
                Boolean it = (Boolean) t;
                final PlayFragmentBinding viewBinding = fragment.viewBinding;
                if (viewBinding == null) {
                    checks.Preconditions.q("viewBinding");
                    throw null;
                }
                final ImageButton undoSkipButton = viewBinding.undoSkipButton;
                checks.Preconditions.g(it, "it");
                final Boolean enabled = it;
                undoSkipButton.setEnabled(enabled);
                final PlayFragmentBinding currentBinding = fragment.viewBinding;
                if (currentBinding != null) {
                    // The binding is read again, and a disabled button is drawn at 32% opacity
                    // instead of fading out completely.
                    currentBinding.undoSkipButton.setAlpha(enabled ? 1.0f : 0.32f);
                    return;
                }
                checks.Preconditions.q("viewBinding");
                throw null;
            }

            case 1: {
                final PlayFragment playFragment = (PlayFragment) target;
                final Triple triple = (Triple) t;
                final PlayFragmentBinding playBinding = playFragment.viewBinding;
                if (playBinding == null) {
                    checks.Preconditions.q("viewBinding");
                    throw null;
                }
                final AnalysisEngineLinesView engineLines = playBinding.engineLines;
                AnalysisEntry entry;
                // A null triple clears the panel: no entry, no index and the progress bar gone, so
                // every line view ends up invisible.
                if (triple != null) {
                    entry = (AnalysisEntry) triple.getFirst();
                }
                else {
                    entry = null;
                }
                Integer moveIndex;
                if (triple != null) {
                    moveIndex = (Integer) triple.getSecond();
                }
                else {
                    moveIndex = null;
                }
                boolean showProgress;
                if (triple != null) {
                    showProgress = (boolean) triple.getThird();
                }
                else {
                    showProgress = false;
                }
                // Throws NullPointerException if the binding holds no engine lines view.
                Objects.requireNonNull(engineLines);
                // an analysis entry always comes with the index of its first move
                if (!(entry == null || moveIndex != null)) {
                    throw new IllegalArgumentException();
                }
                // Stays 1 unless the check on the new index against the stored selectedLineIndex
                // passes; it later decides whether each line view's scroll flag is reset.
                int indexChanged = 1;
                if (checks.Preconditions.a(moveIndex, engineLines.selectedLineIndex)) {
                    indexChanged = 0;
                }
                // Stored before rendering, so the next update compares against this index.
                engineLines.selectedLineIndex = moveIndex;
                List<Evaluation2> evaluations;
                if (entry != null && (evaluations = entry.evaluations) != null) {

                }
                else {
                    evaluations = EmptyList.INSTANCE;
                }
                final ArrayList<Evaluation2> nonEmptyLines = new ArrayList<Evaluation2>();
                final Iterator<Evaluation2> iterator = evaluations.iterator();
                while (iterator.hasNext()) {
                    final Evaluation2 next = iterator.next();
                    // Lines with no moves are dropped before line views are assigned, so a later
                    // line can move up to fill an earlier view.
                    if (!next.moves.isEmpty()) {
                        nonEmptyLines.add(next);
                    }
                }
                final List<Evaluation2> shownLines = CollectionsHelper.v1(nonEmptyLines, 3);
                final Iterator<MovesHistoryView> iterator2 = engineLines.lineViews.iterator();
                int index = 0;
                while (iterator2.hasNext()) {
                    int hidden = 0;
                    int nextIndex = index + 1;
                    final MovesHistoryView movesHistoryView = iterator2.next();
                    // Views whose position reaches past the shown lines are hidden: hidden goes 0
                    // to 1 to 4, and setVisibility(4) is View.INVISIBLE while 0 is View.VISIBLE.
                    // With two shown lines and three views, the third view is made invisible.
                    if (index >= shownLines.size()) {
                        hidden = 1;
                    }
                    if (hidden != 0) {
                        hidden = 4;
                    }
                    movesHistoryView.setVisibility(hidden);
                    Evaluation2 evaluation2 = CollectionsHelper.Y0(shownLines, index);
                    List<MoveInfo> moves;
                    // A view without an evaluation still gets an empty move list and a null score,
                    // which clears whatever it showed before.
                    if (evaluation2 != null && (moves = evaluation2.moves) != null) {

                    }
                    else {
                        moves = EmptyList.INSTANCE;
                    }
                    app.analysis.Evaluation score;
                    if (evaluation2 != null) {
                        score = evaluation2.score;
                    }
                    else {
                        score = null;
                    }
                    movesHistoryView.setScore(score);
                    int startIndex;
                    // With no index, numbering starts at ply 0, so the list opens with move number
                    // 1.
                    if (moveIndex != null) {
                        startIndex = (int)moveIndex;
                    }
                    else {
                        startIndex = 0;
                    }
                    MoveClassification classification = MoveClassification.UNCLASSIFIED;
                    Iterable indexedMoves = CollectionsHelper.G1(moves);
                    ArrayList<MoveListItem.Entry> entries = new ArrayList<MoveListItem.Entry>(collectionutils.CollectionsHelper.D0(indexedMoves, 10));
                    Iterator indexedIterator = indexedMoves.iterator();
                    while (indexedIterator.hasNext()) {
                        kotlin.collections.IndexedValue indexedMove = (kotlin.collections.IndexedValue) indexedIterator.next();
                        int ply = indexedMove.getIndex();
                        MoveInfo move = (MoveInfo) indexedMove.getValue();
                        // Plies are offset by startIndex, so each move keeps its position in the
                        // whole game.
                        entries.add(new MoveListItem.Entry(ply + startIndex, move.san, false, classification));
                    }
                    ArrayList<MoveListItem> items = new ArrayList<MoveListItem>();
                    List moveItems = items;
                    // For startIndex 4, ceil(2.0)+1 gives 3; for startIndex 3, ceil(1.5)+1 also
                    // gives 3, and the first index item only comes before ply 4, since ply 3 is
                    // odd.
                    int fullMoveNumber = (int) (float) Math.ceil(startIndex / 2.0F) + 1;
                    Iterator<MoveListItem.Entry> entryIterator = entries.iterator();
                    int position = 0;
                    while (entryIterator.hasNext()) {
                        int nextPosition = position + 1;
                        MoveListItem.Entry item = entryIterator.next();
                        // every even ply opens a new move number
                        if ((position + startIndex) % 2 == 0) {
                            items.add(new MoveListItem.Index(fullMoveNumber));
                            fullMoveNumber++;
                        }
                        items.add(item);
                        position = nextPosition;
                    }
                    // a line starting on an odd ply gets its move number and an ellipsis in front
                    if (startIndex % 2 == 1) {
                        // For startIndex 3 this puts an index item of 2 and a "..." entry at ply 2
                        // before the moves, so the list reads 2. ..., ply 3, 3., ply 4.
                        moveItems = CollectionsHelper.l1(collectionutils.CollectionsHelper.X(new MoveListItem[]{
                                new MoveListItem.Index(startIndex / 2 + 1),
                                new MoveListItem.Entry(startIndex - 1, "...", false, classification)
                        }), moveItems);
                    }
                    // Only an index change resets the scroll flag, so a repeat update at the same
                    // index keeps the user's scroll position.
                    if (indexChanged != 0) {
                        movesHistoryView.setScrolledToSelectedItem(false);
                    }
                    // Passes the list to the adapter's differ with no commit callback.
                    movesHistoryView.movesHistoryAdapter.differ.submitList(moveItems, null);
                    index = nextIndex;
                }
                final TextView statusText = engineLines.binding.vehicleBrand;
                String string;
                // No entry clears the status text, an entry without evaluations shows the
                // in-progress message, and otherwise the text shows engine name and depth.
                if (entry == null) {
                    string = null;
                }
                else if (entry.evaluations.isEmpty()) {
                    string = engineLines.getResources().getString(R.string.analysis_in_progress);
                }
                else {
                    string = engineLines.getResources().getString(R.string.analysis_engine_depth, entry.engineName, entry.depth);
                }
                statusText.setText((CharSequence)string);
                final View progressIndicator = engineLines.binding.progressBar;
                checks.Preconditions.g(progressIndicator, "viewBinding.progressIndicator");
                int visibility;
                // GONE, unlike the INVISIBLE used for line views, frees the progress bar's layout
                // space.
                if (showProgress) {
                    visibility = View.VISIBLE;
                }
                else {
                    visibility = View.GONE;
                }
                progressIndicator.setVisibility(visibility);
                return;
            }


            // The map is handed to the board view as it is; a null map is unchecked here and goes
            // on to the Preconditions call.
            default: {
                final PlayBoardBinder playBoardBinder = (PlayBoardBinder) target;
                Map squareObjMap = (Map) t;
                checks.Preconditions.h(playBoardBinder, "this$0");
                final BoardView boardView = playBoardBinder.boardView;
                final Map highlights = squareObjMap;
                checks.Preconditions.g(highlights, "it");
                boardView.updateHighlights(highlights);
                return;
            }
        }
    }
}
