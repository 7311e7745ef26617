/*
 * Adapts spinner selection events to a Kotlin function: each selection passes the item at the
 * chosen position to callback, and losing the selection does nothing.
 */
package dalnoro.listeners;

import android.view.View;
import android.widget.AdapterView;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

    public final Function1<Object, Unit> callback;

    public SpinnerSelectionListener(Function1<Object, Unit> click) {
        this.callback = click;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        Object itemAtPosition;
        // A null adapter view yields a null item rather than an exception, so callback must accept
        // null.
        if (adapterView != null) {
            itemAtPosition = adapterView.getItemAtPosition(position);
        } else {
            itemAtPosition = null;
        }
        this.callback.invoke(itemAtPosition);
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
