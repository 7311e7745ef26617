/*
 * Two LiveData observers share one class, picked by kind: kind 0 lays out arrow views on the board
 * of a PlayBoardBinder, and any other kind shows or hides the resign button of a resignation
 * binding. The arrow path recycles every shown view before placing the new list, so the board
 * holds only the latest arrows.
 */
package app.play.callbacks;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.lifecycle.Observer;


import app.board.animation.ArrowView;

import com.torsaren.application.board.BoardView;
import com.torsaren.sdk.board.Arrow;
import com.google.android.material.button.MaterialButton;

import databinding.FragmentResignationBinding;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

public final class ArrowsObserver implements Observer {
    /**
     * 0 selects the arrow layout and every other value the resign button, so target must be of the
     * matching type or the cast in onChanged throws a ClassCastException.
     */
    public final int kind;
    public final Object target;

    public ArrowsObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object o) {
        int gone = 8;
        switch (kind) {
            case 0:
                {
                    PlayBoardBinder binder = (PlayBoardBinder) this.target;
                    List list = (List) o;
                    BoardView boardView = binder.boardView;
                    // More than four arrows throws before any view changes, so a list of five
                    // leaves the old arrows on the board.
                    if (list.size() > 4) {
                        throw new IllegalArgumentException("To many arrows: " + list);
                    }
                    // Shown arrows go back to the pool before the new ones are laid out.
                    Iterable iterable = boardView.arrowViewsMap.values();
                    Iterator iterator = iterable.iterator();
                    while (iterator.hasNext()) {
                        ArrowView view = (ArrowView) iterator.next();
                        List pool = boardView.arrowViewPool;
                        pool.add(view);
                        view.setVisibility(View.GONE);
                    }
                    boardView.arrowViewsMap.clear();
                    for (Arrow arrow : (List<Arrow>) list) {
                        // Each arrow gets the view the helper returns for arrowViewPool, made
                        // visible before it is placed.
                        ArrowView view = (ArrowView) collectionutils.CollectionsHelper.L0(boardView.arrowViewPool);
                        view.setVisibility(View.VISIBLE);

                        boardView.placeArrow(view, arrow.from, arrow.to);

                        // Each arrow grows from 1% scale and 0.25 alpha to full scale and 0.85
                        // alpha, starting after 300 × 0.33 = 99 ms and lasting 300 × 0.66 = 198
                        // ms, both truncated to long.
                        view.setScaleX(0.01F);
                        view.setScaleY(0.01F);
                        view.setAlpha(0.25F);
                        view.animate().setInterpolator(new DecelerateInterpolator())
                                .setStartDelay((long) (300 * 0.33F))
                                .setDuration((long) (300 * 0.66F))
                                .scaleX(1.0F).scaleY(1.0F).alpha(0.85F);
                        ((Map) boardView.arrowViewsMap).put(new Pair<>(arrow.from, arrow.to), view);
                    }
                    return;
                }
            default:
                {
                    FragmentResignationBinding viewBinding = (FragmentResignationBinding) this.target;
                    Boolean visible = (Boolean) o;
                    View resignButton = (MaterialButton) viewBinding.resignButton;
                    // The local gone holds 8, the value of View.GONE, so a false value removes the
                    // button from the layout.
                    resignButton.setVisibility(visible.booleanValue() ? View.VISIBLE : gone);
                    return;
                }
        }
    }
}
