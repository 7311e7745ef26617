/*
 * List row for one GamePool. The constructor binds the time-and-difficulty item layout and wraps
 * it in a SelectionHighlighter. bind writes the time label and the pool-type description, updates
 * the highlight and sets the row click to pass the pool to onSelect.
 */
package gameoptions;

import android.view.View;
import android.widget.TextView;

import checks.Preconditions;

import com.torsaren.sdk.model.GamePool;

import app.ui.binding.TimeDifficultySelectionItemBinding;

import kotlin.jvm.functions.Function1;

import labels.LabelResources;

import kotlin.Unit;

import selection.SelectionHighlighter;

public final class GamePoolViewHolder extends BindableViewHolder {
    public final TimeDifficultySelectionItemBinding binding;
    public final Function1<GamePool, Unit> onSelect;
    public final View itemView;
    public final SelectionHighlighter selectionHelper;

    public GamePoolViewHolder(View view, Function1<? super GamePool, Unit> clickCallback) {
        super(view);
        this.itemView = view;
        this.onSelect = (Function1<GamePool, Unit>) clickCallback;
        this.binding = TimeDifficultySelectionItemBinding.bind(view);
        this.selectionHelper = new SelectionHighlighter(this.binding);
    }

    @Override
    public void bind(Object obj, boolean selected) {
        GamePool gamePool = (GamePool) obj;
        Preconditions.checkNotNullParameter(gamePool, "item");
        // With an increment the label is minutes, "+", then seconds; for example, 3 and 2 give
        // "3+2". With a zero increment it shows the minutes alone, such as "10", except that
        // GamePool.UNLIMITED shows "∞".
        String text = gamePool.incrementSeconds == 0 ? gamePool == GamePool.UNLIMITED ? "∞" : String.valueOf(gamePool.minutes) : gamePool.minutes + "+" + gamePool.incrementSeconds;
        this.binding.value.setText(text);
        this.binding.description.setText(itemView.getContext().getString(LabelResources.poolTypeLabel(gamePool.poolType)));
        this.selectionHelper.setSelected(selected);
        // The listener is replaced on each bind, so clicks always report the pool currently shown.
        this.binding.getRoot().setOnClickListener(v -> onSelect.invoke(gamePool));
    }
}
