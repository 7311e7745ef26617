package app.navigation3;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.l_2;

import com.torsaren.application.navigation.CustomDialogFragment;

/**
 * Reacts to destination changes for one dialog.
 */
public final class DialogDestinationListener implements NavController.a_2 {
    public final CustomDialogFragment dialog;

    public DialogDestinationListener(CustomDialogFragment dialog) {
        this.dialog = dialog;
    }

    // Enables the back-press callback only while the dialog's own destination is current.
    @Override
    public final void a(NavController navController, final l_2 destination, Bundle arguments) {
        boolean isCurrDestId;
        // Recomputed on every change, so moving to any other destination sets the flag back to
        // false.
        if(destination.F == dialog.getDestinationId()) {
            isCurrDestId = true;
        }
        else {
            isCurrDestId = false;
        }
        dialog.backPressCallback.a = isCurrDestId;
    }
}
