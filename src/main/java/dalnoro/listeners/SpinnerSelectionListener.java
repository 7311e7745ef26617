package dalnoro.listeners;

import android.view.View;
import android.widget.AdapterView;

import ag.l_2;

import rf.d_2;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

    public final l_2<Object, d_2> callback;

    public SpinnerSelectionListener(l_2<Object, d_2> click) {
        this.callback = click;
    }

    /**
     * Forwards the selected item to callback, or null when no adapter view is given. This also
     * runs for programmatic selection changes, not only user picks.
     */
    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        Object itemAtPosition;
        if (adapterView != null) {
            itemAtPosition = adapterView.getItemAtPosition(position);
        } else {
            itemAtPosition = null;
        }
        this.callback.h(itemAtPosition);
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
