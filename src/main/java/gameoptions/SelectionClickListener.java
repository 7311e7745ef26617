/*
 * One click listener type with three behaviours, chosen by variant. With 0, it sets the argument
 * color on a GameOptionsColorSelector. With 1, it passes a PuzzleDifficulty to a
 * PuzzleDifficultyViewHolder's onDifficultySelected. With any other value, it passes a
 * MoveListItem.Entry to a MoveClassificationViewHolder's onMoveClick. target and argument are
 * fixed at construction and must have the types their variant casts to, or the click throws
 * ClassCastException.
 */
package gameoptions;

import android.view.View;

import checks.Preconditions;

import com.torsaren.application.play.game_options.GameOptionsColorSelector;
import com.torsaren.sdk.model.GameOptionsColor;
import com.torsaren.sdk.model.PuzzleDifficulty;

import app.moves.MoveClassificationViewHolder;
import app.moves.MoveListItem;

/**
 * Click listener that hands a selected color, difficulty or move entry to its owner.
 */
public final class SelectionClickListener implements View.OnClickListener {
    public final int variant;
    public final Object target;
    public final Object argument;

    /**
     * Argument order is target, argument, then variant.
     */
    public SelectionClickListener(Object target, Object argument, int variant) {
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
                GameOptionsColorSelector gameOptionsColorSelector = (GameOptionsColorSelector) this.target;
                GameOptionsColor gameOptionsColor = (GameOptionsColor) this.argument;
                int colorSelectorState = GameOptionsColorSelector.DEFAULT_STATE;
                Preconditions.checkNotNullParameter(gameOptionsColorSelector, "this$0");
                Preconditions.checkNotNullParameter(gameOptionsColor, "$color");
                // Variant 0 changes the selector's own state directly instead of going through a
                // callback.
                gameOptionsColorSelector.setSelectedColor(gameOptionsColor);
                return;
            case 1:
                PuzzleDifficultyViewHolder puzzleDifficultyViewHolder = (PuzzleDifficultyViewHolder) this.target;
                PuzzleDifficulty puzzleDifficulty = (PuzzleDifficulty) this.argument;
                int difficultyValue = PuzzleDifficultyViewHolder.DEFAULT_VALUE;
                Preconditions.checkNotNullParameter(puzzleDifficultyViewHolder, "this$0");
                Preconditions.checkNotNullParameter(puzzleDifficulty, "$item");
                // Variant 1 hands the difficulty to the holder's callback; the holder itself is
                // not changed here.
                puzzleDifficultyViewHolder.onDifficultySelected.invoke(puzzleDifficulty);
                return;
            // Every variant other than 0 and 1 lands here.
            default:
                MoveClassificationViewHolder moveClassificationViewHolder = (MoveClassificationViewHolder) this.target;
                MoveListItem.Entry entry = (MoveListItem.Entry) this.argument;
                int moveViewType = MoveClassificationViewHolder.MOVE_VIEW_TYPE;
                Preconditions.checkNotNullParameter(moveClassificationViewHolder, "this$0");
                Preconditions.checkNotNullParameter(entry, "$entry");
                moveClassificationViewHolder.onMoveClick.invoke(entry);
                return;
        }
    }
}
