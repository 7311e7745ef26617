/*
 * LiveData observer that makes each emitted value the selected item of a single-select adapter and
 * may scroll the list to it. Scrolling is gated by two callbacks. It happens only while
 * isScrollReady returns false and the value is found in the adapter's items. onScrollReady runs
 * just before the scroll.
 */
package gameoptions;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import checks.Preconditions;

import com.torsaren.application.play.game_options.SingleSelectedItemRecyclerViewAdapter;

import kotlin.jvm.functions.Function0;

import java.util.Objects;

/**
 * Selects the new value in the adapter and scrolls the list to it once.
 */
public final class AdapterScrollObserver implements Observer {
    public final SingleSelectedItemRecyclerViewAdapter adapter;
    public final Function0 isScrollReady;
    public final Function0 onScrollReady;
    public final RecyclerView optionsList;

    public AdapterScrollObserver(SingleSelectedItemRecyclerViewAdapter singleSelectAdapter, Function0 isScrollReady, Function0 onScrollReady, RecyclerView recyclerView) {
        this.adapter = singleSelectAdapter;
        this.isScrollReady = isScrollReady;
        this.onScrollReady = onScrollReady;
        this.optionsList = recyclerView;
    }

    /**
     * Called when the data is changed.
     *
     * @param it The new data
     */
    @Override
    public final void onChanged(Object it) {
        SingleSelectedItemRecyclerViewAdapter adapter = this.adapter;
        Function0 isScrollReady = this.isScrollReady;
        Function0 onScrollReady = this.onScrollReady;
        RecyclerView optionsList = this.optionsList;
        Preconditions.checkNotNullExpressionValue(it, "it");
        Objects.requireNonNull(adapter);
        // Selection happens on every change, even when the gate is closed or the value is not in
        // the list.
        adapter.selectItem(it);
        // indexOf returns -1 when the value is absent; then neither onScrollReady nor the scroll
        // runs.
        int indexOf = adapter.items.indexOf(it);
        // For example, with isScrollReady false and the value at index 3, onScrollReady runs and
        // the list scrolls to position 3. With isScrollReady true, only the selection changes.
        if (!((Boolean) isScrollReady.invoke()).booleanValue() && indexOf != -1) {
            onScrollReady.invoke();
            optionsList.scrollToPosition(indexOf);
        }
    }
}
