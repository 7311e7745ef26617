/*
 * Keeps the root, a TextView and a CircularProgressIndicator; the ImageView and the three
 * MovesHistoryView arguments are not stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsaren.application.play.moves_history.MovesHistoryView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ProgressPanelBinding {

    public final View rootView;

    public final TextView vehicleBrand;

    public final CircularProgressIndicator progressBar;

    public ProgressPanelBinding(View rootView,
                                ImageView vehicleImage,
                                MovesHistoryView vehicleModel,
                                MovesHistoryView vehiclePrice,
                                MovesHistoryView vehicleBrand,
                                TextView progressBarText,
                                CircularProgressIndicator progressBar) {
        this.rootView = rootView;
        // The vehicleBrand field holds progressBarText, a TextView, not the MovesHistoryView
        // argument named vehicleBrand.
        this.vehicleBrand = progressBarText;
        this.progressBar = progressBar;
    }
}
