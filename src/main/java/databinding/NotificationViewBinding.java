/*
 * Holds typed references to the thirteen views of a notification layout. These are message and
 * description texts named for content with actions, without actions and with a puzzle result, plus
 * the action buttons, the images and their containers. The binding has only a public constructor,
 * so whoever inflates the layout looks each view up and passes them all in. getRoot returns the
 * RelativeLayout at the top.
 */
package databinding;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.torsaren.application.custom_views.ShadowLayout;

/** View binding of res/layout/notification_view.xml (merged into InAppNotificationView). */
public final class NotificationViewBinding implements ViewBinding {
    public final RelativeLayout root;
    public final ConstraintLayout contentWithActionsContainer;
    public final ShadowLayout contentWithPuzzleResult;
    public final TextView descriptionTextView, descriptionWithPuzzleResult, messageWithActionsTextView, messageWithPuzzleResult,
            messageWithoutActionsTextView;
    public final ImageView imageWithPuzzleResult, playerColor;
    public final ImageButton negativeActionButton, negativeActionButtonWithPuzzleResult, positiveActionButton;

    /**
     * After root, the parameters come in alphabetical order of name, not in field order. Several
     * share a type (five TextViews, three ImageButtons, two ImageViews), so swapped arguments
     * still compile and bind the wrong view.
     */
    public NotificationViewBinding(RelativeLayout root, ConstraintLayout contentWithActionsContainer, ShadowLayout contentWithPuzzleResult,
            TextView descriptionTextView, TextView descriptionWithPuzzleResult, ImageView imageWithPuzzleResult,
            TextView messageWithActionsTextView, TextView messageWithPuzzleResult, TextView messageWithoutActionsTextView,
            ImageButton negativeActionButton, ImageButton negativeActionButtonWithPuzzleResult, ImageView playerColor,
            ImageButton positiveActionButton) {
        this.root = root;
        this.contentWithActionsContainer = contentWithActionsContainer;
        this.contentWithPuzzleResult = contentWithPuzzleResult;
        this.descriptionTextView = descriptionTextView;
        this.descriptionWithPuzzleResult = descriptionWithPuzzleResult;
        this.imageWithPuzzleResult = imageWithPuzzleResult;
        this.messageWithActionsTextView = messageWithActionsTextView;
        this.messageWithPuzzleResult = messageWithPuzzleResult;
        this.messageWithoutActionsTextView = messageWithoutActionsTextView;
        this.negativeActionButton = negativeActionButton;
        this.negativeActionButtonWithPuzzleResult = negativeActionButtonWithPuzzleResult;
        this.playerColor = playerColor;
        this.positiveActionButton = positiveActionButton;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
