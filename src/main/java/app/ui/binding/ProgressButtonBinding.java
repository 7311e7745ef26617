/*
 * Keeps three of the nine constructor arguments: the root, the progress indicator, and the last
 * MaterialButton (mySwitch) as actionButton.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ProgressButtonBinding {
    public final ConstraintLayout root;
    public final CircularProgressIndicator progressIndicator;
    public final MaterialButton actionButton;

    /**
     * The group, three TextViews, the ViewBinding, the first MaterialButton and the LinearLayout
     * are accepted but dropped, so any of them may be null.
     */
    public ProgressButtonBinding(ConstraintLayout constraintLayout, Group group, TextView titleTextView, androidx.viewbinding.ViewBinding initialStateGroup, CircularProgressIndicator progressIndicator, TextView statusTextView, MaterialButton mapStatusTextView, LinearLayout statusLayout, MaterialButton mySwitch) {
        this.root = constraintLayout;
        this.progressIndicator = progressIndicator;
        this.actionButton = mySwitch;
    }

}
