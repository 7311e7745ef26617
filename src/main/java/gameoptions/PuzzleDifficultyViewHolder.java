/*
 * List row for one puzzle difficulty. bind looks up the difficulty's display info, writes its
 * label and a pluralised count of allowed mistakes into the item binding, updates the selection
 * highlight, and sets a click listener built from this holder and the item. The constructor's
 * click callback is kept in onDifficultySelected.
 */
package gameoptions;

import android.view.View;
import android.widget.TextView;

import com.torsaren.application.R;
import com.torsaren.application.model.PuzzleDifficultyInfo;
import com.torsaren.sdk.model.PuzzleDifficulty;

import app.ui.binding.TimeDifficultySelectionItemBinding;
import kotlin.jvm.functions.Function1;
import checks.Preconditions;
import kotlin.Unit;
import app.billing.NavigationUtils;
import selection.SelectionHighlighter;

public final class PuzzleDifficultyViewHolder extends BindableViewHolder<PuzzleDifficulty> {

    public static final int DEFAULT_VALUE = 0;

    public final TimeDifficultySelectionItemBinding binding;
    public final SelectionHighlighter selectionState;
    public final Function1<PuzzleDifficulty, Unit> onDifficultySelected;
    public final View view;

    public PuzzleDifficultyViewHolder(View view, Function1<? super PuzzleDifficulty, Unit> clickCallback) {
        super(view);
        this.view = view;
        this.onDifficultySelected = (Function1<PuzzleDifficulty, Unit>) clickCallback;
        // The binding and highlighter are created once per holder and reused on every bind as rows
        // are recycled.
        this.binding = TimeDifficultySelectionItemBinding.bind(view);
        this.selectionState = new SelectionHighlighter(binding);
    }

    @Override
    public void bind(PuzzleDifficulty item, boolean selected) {
        Preconditions.checkNotNullParameter(item, "item");
        PuzzleDifficultyInfo puzzleDifficultyInfo = NavigationUtils.getPuzzleDifficultyInfo(item);
        binding.value.setText(itemView.getContext().getString(puzzleDifficultyInfo.getLabelResId()));
        // getQuantityString uses the count twice: first to choose the plural form, then as the
        // format argument, so 3 selects the plural form and fills in 3.
        binding.description.setText(itemView.getContext().getResources().getQuantityString(R.plurals.game_duration_minutes, puzzleDifficultyInfo.getMistakesAllowed(), Integer.valueOf(puzzleDifficultyInfo.getMistakesAllowed())));
        selectionState.setSelected(selected);
        // A fresh listener is set on each bind so a recycled row reports its current item rather
        // than the one it showed before.
        binding.getRoot().setOnClickListener(new SelectionClickListener(this, item, 1));
    }
}
