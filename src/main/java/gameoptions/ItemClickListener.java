/*
 * One click listener type serving two owners, chosen by variant. With 0, target is a
 * GamePoolViewHolder and argument its GamePool, which goes to the holder's onSelect. With any
 * other value, target is a PuzzleNavigationAdapter and argument a PuzzleInfo, which goes to the
 * adapter's clickListener. target and argument must match the variant, or the casts throw
 * ClassCastException.
 */
package gameoptions;

import android.view.View;

import checks.Preconditions;

import app.chess.state.PuzzleInfo;

import com.torsaren.sdk.model.GamePool;

import kotlin.jvm.functions.Function1;

import app.puzzles.ui.PuzzleNavigationAdapter;

import kotlin.Unit;

/**
 * Click listener that passes a list item to the callback of its holder.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int variant;
    public final Object target;
    public final Object argument;

    /**
     * Argument order is target, argument, then variant.
     */
    public ItemClickListener(Object target, Object argument, int variant) {
        this.variant = variant;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param view The view that was clicked.
     */
    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                GamePoolViewHolder gamePoolViewHolder = (GamePoolViewHolder) this.target;
                GamePool gamePool = (GamePool) this.argument;
                Preconditions.checkNotNullParameter(gamePoolViewHolder, "this$0");
                Preconditions.checkNotNullParameter(gamePool, "$item");
                gamePoolViewHolder.onSelect.invoke(gamePool);
                return;
            // Every non-zero variant takes this branch, not only 1.
            default:
                PuzzleNavigationAdapter puzzleNavigationAdapter = (PuzzleNavigationAdapter) this.target;
                PuzzleInfo puzzleInfo = (PuzzleInfo) this.argument;
                Preconditions.checkNotNullParameter(puzzleNavigationAdapter, "this$0");
                Function1<PuzzleInfo, Unit> clickCallback = puzzleNavigationAdapter.clickListener;
                Preconditions.checkNotNullExpressionValue(puzzleInfo, "item");
                clickCallback.invoke(puzzleInfo);
                return;
        }
    }
}
