/*
 * LiveData observer that applies one kind of play-screen update, with the target cast to
 * PlayFragment or PlayBoardBinder to match. Kind 0 shows the opponent. Kind 1 shows or hides the
 * engine-lines panel and raises or lowers the bottom-bar views. Kind 3 runs the board's intro
 * animation, kind 4 toggles the analysis status row and kind 5 starts or stops the critical-clock
 * sound. Several branches read the fragment's viewBinding or lockableViews, which must be set
 * before any value arrives, or the branch throws.
 */
package app.play.callbacks;

import android.view.View;

import com.torsaren.application.animations.SlideAnimator;
import com.torsaren.application.play.AnalysisEngineLinesView;
import com.torsaren.application.play.PlayFragment;
import com.torsaren.sdk.board.Square;

import androidx.lifecycle.Observer;
import app.ui.binding.PlayFragmentBinding;
import checks.Preconditions;
import app.model.Optional;
import app.model.User;
import app.ui.support.AnimatedVisibilityState;

import java.util.Iterator;
import android.widget.ImageView;
import com.torsaren.application.R;
import com.torsaren.application.board.BoardSquareView;
import com.torsaren.application.board.BoardView;
import com.torsaren.application.play.AnalysisStatusView;
import com.torsaren.application.sound.Sound;
import com.torsaren.application.sound.SoundPlayer;
import com.torsaren.sdk.board.PieceColor;
import app.board.animation.PendingAnimationRemover;
import collectionutils.CollectionsHelper;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import kotlin.Pair;

public final class PlayFragmentObserver implements Observer {
    public final int kind;
    public final Object target;

    public PlayFragmentObserver(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                PlayFragment playFragment = (PlayFragment) this.target;
                User user = (User) ((Pair) obj).component1();
                // Kind 0 receives a pair of the opponent user and a highlight flag, and both go to
                // the opponent view.
                Boolean isHighlighted = (Boolean) ((Pair) obj).component2();
                PlayFragmentBinding binding = playFragment.viewBinding;
                // viewBinding is filled later in the fragment's life, so a value arriving before
                // then throws through throwUninitializedProperty.
                if (binding == null) {
                    Preconditions.throwUninitializedProperty("viewBinding");
                    throw null;
                }
                binding.opponentView.setPlayer(user, isHighlighted);
                return;
            }
            case 1: {
                AnimatedVisibilityState animatedVisibilityState = (AnimatedVisibilityState) obj;
                PlayFragment playFragment = (PlayFragment) this.target;
                // Without animation the state is applied at once. Bottom-bar views get
                // translationZ 1 when the panel is visible and 0 when hidden, and the panel
                // switches between VISIBLE and INVISIBLE.
                if (!animatedVisibilityState.animate) {
                    Iterable bottomBarViews = playFragment.lockableViews;
                    if (bottomBarViews == null) {
                        Preconditions.throwUninitializedProperty("bottomBarViews");
                        throw null;
                    }
                    Iterator it = bottomBarViews.iterator();
                    while (it.hasNext()) {
                        ((View) it.next()).setTranslationZ(animatedVisibilityState.visible ? 1.0f : 0.0f);
                    }
                    PlayFragmentBinding binding = playFragment.viewBinding;
                    if (binding == null) {
                        Preconditions.throwUninitializedProperty("viewBinding");
                        throw null;
                    }
                    AnalysisEngineLinesView analysisEngineLinesView = binding.analysisEngineLinesView;
                    Preconditions.checkNotNullExpressionValue(analysisEngineLinesView, "viewBinding.analysisEngineLinesView");
                    analysisEngineLinesView.setVisibility(!animatedVisibilityState.visible ? View.INVISIBLE : View.VISIBLE);
                    return;
                } else if (animatedVisibilityState.visible) {
                    Iterable bottomBarViews = playFragment.lockableViews;
                    if (bottomBarViews == null) {
                        Preconditions.throwUninitializedProperty("bottomBarViews");
                        throw null;
                    }
                    // The bottom-bar views are raised before the slide-in starts, and they are
                    // lowered only at the end of a slide-out.
                    Iterator iterator = bottomBarViews.iterator();
                    while (iterator.hasNext()) {
                        ((View) iterator.next()).setTranslationZ(1.0f);
                    }
                    SlideAnimator slideAnimator = SlideAnimator.INSTANCE;
                    PlayFragmentBinding binding = playFragment.viewBinding;
                    if (binding == null) {
                        Preconditions.throwUninitializedProperty("viewBinding");
                        throw null;
                    }
                    AnalysisEngineLinesView analysisEngineLinesView2 = binding.analysisEngineLinesView;
                    Preconditions.checkNotNullExpressionValue(analysisEngineLinesView2, "viewBinding.analysisEngineLinesView");
                    SlideAnimator.Direction direction = SlideAnimator.Direction.UP;
                    PlayFragmentBinding binding2 = playFragment.viewBinding;
                    if (binding2 == null) {
                        Preconditions.throwUninitializedProperty("viewBinding");
                        throw null;
                    }
                    int height = binding2.analysisEngineLinesView.getHeight();
                    // Slides the panel up over a distance equal to its current height, in 200 ms.
                    slideAnimator.animateIn(analysisEngineLinesView2, direction, height, 200, true, null);
                    return;
                } else {
                    SlideAnimator slideAnimator2 = SlideAnimator.INSTANCE;
                    PlayFragmentBinding binding = playFragment.viewBinding;
                    if (binding == null) {
                        Preconditions.throwUninitializedProperty("viewBinding");
                        throw null;
                    }
                    AnalysisEngineLinesView analysisEngineLinesView3 = binding.analysisEngineLinesView;
                    Preconditions.checkNotNullExpressionValue(analysisEngineLinesView3, "viewBinding.analysisEngineLinesView");
                    SlideAnimator.Direction direction2 = SlideAnimator.Direction.DOWN;
                    PlayFragmentBinding binding2 = playFragment.viewBinding;
                    if (binding2 == null) {
                        Preconditions.throwUninitializedProperty("viewBinding");
                        throw null;
                    }
                    int height2 = binding2.analysisEngineLinesView.getHeight();
                    // The slide-out gets a BottomBarResetRunnable as its end action, so the
                    // bottom-bar views stay raised until the panel has gone.
                    slideAnimator2.animateOut(analysisEngineLinesView3, direction2, height2, 200, true, 4, new BottomBarResetRunnable(playFragment));
                    return;
                }
            }
            case 3: {
            int i = 0;
            PlayFragmentBinding playFragmentBinding = ((PlayFragment) this.target).viewBinding;
            BoardView boardView = playFragmentBinding.boardView;
            // WHITE is the reference colour for choosing between Square.rows and
            // Square.rowsFromBlack in both loops below.
            PieceColor pieceColor = PieceColor.WHITE;
            Iterable values = boardView.piecesViewsMap.values();
            Collection arrayList = new ArrayList(collectionutils.CollectionsHelper.D0(values, 10));
            Iterator it = values.iterator();
            while (it.hasNext()) {
                arrayList.add((ImageView) ((Pair) it.next()).getSecond());
            }
            // Alpha 0 is applied to each view in the list built by CollectionsHelper.l1 from the
            // mapped piece views and piecesViewPool, and then to the file and rank labels, before
            // anything animates.
            for (ImageView alpha : (List<ImageView>) CollectionsHelper.l1(arrayList, boardView.piecesViewPool)) {
                alpha.setAlpha(0.0f);
            }
            Collection collection = (List) CollectionsHelper.l1(boardView.fileLabelViews, boardView.rankLabelViews);
            Iterator it2 = collection.iterator();
            while (it2.hasNext()) {
                ((View) it2.next()).setAlpha(0.0f);
            }
            // Each square starts transparent, at 0.66 scale, and shifted by (0.875 - index / 4)
            // squares on each axis. File 0 moves 0.875 squares right, file 3 moves 0.125 right and
            // file 7 moves 0.875 left.
            for (Square square : Square.values()) {
                int file = square.fileIndex(boardView.perspectiveColor);
                int rank = square.rankIndex(boardView.perspectiveColor);
                View view = (BoardSquareView) boardView.squaresViewsMap.get(square);
                if (view != null) {
                    view.setAlpha(0.0f);
                    view.setScaleX(0.66f);
                    view.setScaleY(0.66f);
                    view.setTranslationX((0.875f - (((float) file) / 4.0f)) * boardView.getSquareSize());
                    view.setTranslationY(boardView.getSquareSize() * (0.875f - (((float) rank) / 4.0f)));
                }
            }
            // Squares appear diagonal by diagonal
            Iterable pieceIndices = BoardView.PIECE_INDICES;
            Collection arrayList2 = new ArrayList();
            Iterator it3 = pieceIndices.iterator();
            while (it3.hasNext()) {
                int diagonal = ((kotlin.collections.IntIterator) it3).nextInt();
                int row;
                int column;
                // Diagonal d starts at row 0, column d when d is below 8, and at row d - 7, column
                // 7 otherwise, then walks down-left. For d = 9 this gives (2,7), (3,6) and so on
                // to (7,2).
                if (diagonal >= 8) {
                    row = diagonal - 7;
                    column = 7;
                } else {
                    column = diagonal;
                    row = 0;
                }
                Collection arrayList3 = new ArrayList();
                while (-1 < column && row < 8) {
                    PieceColor pieceColor2 = boardView.perspectiveColor;
                    // Rows come from Square.rows for a white perspective and from
                    // Square.rowsFromBlack otherwise.
                    arrayList3.add((pieceColor2 == pieceColor ? Square.rows : Square.rowsFromBlack).get(row).get(column));
                    row++;
                    column--;
                }
                Collection arrayList4 = new ArrayList();
                for (Object next : arrayList3) {
                    View view2 = (BoardSquareView) boardView.squaresViewsMap.get((Square) next);
                    // Squares without a view in squaresViewsMap are skipped.
                    if (view2 != null) {
                        arrayList4.add(view2);
                    }
                }
                Iterable iterable = (List) arrayList4;
                Collection arrayList5 = new ArrayList(collectionutils.CollectionsHelper.D0(iterable, 10));
                Iterator it4 = iterable.iterator();
                while (it4.hasNext()) {
                    arrayList5.add(new Pair(it4.next(), Integer.valueOf(diagonal)));
                }
                collectionutils.CollectionsHelper.H0(arrayList2, (List) arrayList5);
            }
            // Animations are queued only after every diagonal has been collected, so the start
            // delays, not the loop order, set when each one runs.
            Iterator it5 = ((List) arrayList2).iterator();
            while (it5.hasNext()) {
                Pair pair = (Pair) it5.next();
                ((View) pair.getFirst()).animate().translationX(0.0f).translationY(0.0f).alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setStartDelay(((long) ((Number) pair.getSecond()).intValue()) * 50).setDuration(400);
            }
            // Pieces fade in column by column
            Iterable boardIndices = BoardView.BOARD_INDICES;
            Collection arrayList6 = new ArrayList();
            Iterator it6 = boardIndices.iterator();
            while (it6.hasNext()) {
                int columnIndex = ((kotlin.collections.IntIterator) it6).nextInt();
                Iterable iterable2;
                if (boardView.perspectiveColor == pieceColor) {
                    iterable2 = Square.rows;
                } else {
                    iterable2 = Square.rowsFromBlack;
                }
                Collection arrayList7 = new ArrayList(collectionutils.CollectionsHelper.D0(iterable2, 10));
                Iterator it7 = iterable2.iterator();
                while (it7.hasNext()) {
                    // The column index picks the same position from each row of the perspective's
                    // grid, so one pass collects a whole column.
                    arrayList7.add((Square) ((List) it7.next()).get(columnIndex));
                }
                Collection arrayList8 = new ArrayList();
                for (Object next2 : (List) arrayList7) {
                    Square square2 = (Square) next2;
                    Pair pair2 = (Pair) boardView.piecesViewsMap.get(square2);
                    ImageView imageView = pair2 != null ? (ImageView) pair2.getSecond() : null;
                    // Empty squares have no pair in piecesViewsMap and are skipped.
                    if (imageView != null) {
                        arrayList8.add(imageView);
                    }
                }
                Iterable iterable3 = (List) arrayList8;
                Collection arrayList9 = new ArrayList(collectionutils.CollectionsHelper.D0(iterable3, 10));
                Iterator it8 = iterable3.iterator();
                while (it8.hasNext()) {
                    arrayList9.add(new Pair(it8.next(), Integer.valueOf(columnIndex)));
                }
                collectionutils.CollectionsHelper.H0(arrayList6, (List) arrayList9);
            }
            Iterator it9 = ((List) arrayList6).iterator();
            while (it9.hasNext()) {
                Pair pair3 = (Pair) it9.next();
                ((ImageView) pair3.getFirst()).animate().alpha(1.0f).setStartDelay(600 + (((long) ((Number) pair3.getSecond()).intValue()) * 100)).setDuration(200);
            }
            HashSet hashSet = new HashSet(collection);
            for (View view3 : (List<View>) collection) {
                // Labels fade in last, after 1400 ms, over 300 ms. Each end action gets the shared
                // set of all label views along with its own view and the board.
                view3.animate().alpha(1.0f).setDuration(300).setStartDelay(1400).withEndAction(new PendingAnimationRemover(hashSet, view3, boardView));
            }
            return;
            }
            case 4: {
            int i = 0;
            PlayFragment playFragment = (PlayFragment) this.target;
            Boolean bool = (Boolean) obj;
            PlayFragmentBinding playFragmentBinding = playFragment.viewBinding;
            View view4 = playFragmentBinding.analysisStatusViewSeparator;
            // Kind 4 shows the separator and the status view together when the value is true. When
            // false, both become INVISIBLE and keep their layout space. The literal 4 below equals
            // View.INVISIBLE.
            view4.setVisibility(!bool.booleanValue() ? View.INVISIBLE : View.VISIBLE);
            PlayFragmentBinding playFragmentBinding2 = playFragment.viewBinding;
            AnalysisStatusView analysisStatusView = playFragmentBinding2.analysisStatusView;
            if (!bool.booleanValue()) {
                i = 4;
            }
            analysisStatusView.setVisibility(i);
            return;
            }
            case 5: {
            PlayFragment playFragment = (PlayFragment) this.target;
            // Kind 5 plays the critical-clock sound with argument -1 when true and stops it when
            // false. Without a sound player, or without a loaded sound for that resource, nothing
            // happens.
            if (((Boolean) obj).booleanValue()) {
                SoundPlayer soundPlayer = playFragment.soundPlayer;
                if (soundPlayer != null) {
                    Sound sound = soundPlayer.sounds.get(R.raw.sound_clock_level_critical);
                    if (sound != null) {
                        sound.play(-1);
                        return;
                    }
                    return;
                }
                return;
            }
            SoundPlayer soundPlayer2 = playFragment.soundPlayer;
            if (soundPlayer2 != null) {
                soundPlayer2.stop(R.raw.sound_clock_level_critical);
            }
            return;
            }
            // Kinds 3-5: board intro animation, analysis status visibility, critical-clock sound.
            // Any other kind lands here and expects an Optional square. An empty
            // value passes null as the selected square.
            default: {
                PlayBoardBinder playBoardBinder = (PlayBoardBinder) this.target;
                Optional optional = (Optional) obj;
                Preconditions.checkNotNullParameter(playBoardBinder, "this$0");
                // Optional.value is cast directly, so it must hold a Square or null.
                playBoardBinder.boardView.setSelectedSquare((Square) optional.value);
                return;
            }
        }
    }
}
