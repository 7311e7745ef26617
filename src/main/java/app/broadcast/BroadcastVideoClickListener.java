/*
 * Turns a click on any view it is set on into a back press on the given BroadcastVideoActivity,
 * routed through its OnBackPressedDispatcher so registered back callbacks get the event before the
 * default handling.
 */
package app.broadcast;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.torsaren.application.broadcast.BroadcastVideoActivity;

import java.lang.ref.WeakReference;

public final class BroadcastVideoClickListener implements View.OnClickListener {
    
    public final BroadcastVideoActivity activity;
    
    public BroadcastVideoClickListener(BroadcastVideoActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View view) {
        this.activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
