/*
 * Navigation listener that ties a custom dialog's back-press callback to whether the dialog's
 * destination is the current one.
 */
package app.navigation3;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.torsaren.application.navigation.CustomDialogFragment;

public final class DialogDestinationListener implements NavController.OnDestinationChangedListener {
    public final CustomDialogFragment dialog;

    public DialogDestinationListener(CustomDialogFragment dialog) {
        this.dialog = dialog;
    }

    // Enables the back-press callback only while the dialog's own destination is current.
    @Override
    public final void onDestinationChanged(NavController navController, final NavDestination destination, Bundle arguments) {
        boolean isCurrDestId;
        // This runs on every destination change. The callback turns off when another destination
        // becomes current, and turns back on when the dialog's own destination returns.
        if(destination.getId() == dialog.getDestinationId()) {
            isCurrDestId = true;
        }
        else {
            isCurrDestId = false;
        }
        dialog.getBackPressCallback().setEnabled(isCurrDestId);
    }
}
