/*
 * LiveData observer whose caseId picks one of two jobs. Case 0 renders each notification the queue
 * publishes into InAppNotificationView: null slides the view out, and anything else resets the
 * view, shows exactly one of three layouts and slides it in. Any other caseId unwraps an Event for
 * a wrapped observer, forwarding each Event's value at most once.
 */
package app.inapp;

import android.view.View;

import androidx.lifecycle.Observer;

import checks.Preconditions;

import colors.ColorCodec;

import com.torsaren.application.R;
import com.torsaren.application.animations.SlideAnimator;
import com.torsaren.application.notifications.inapp.InAppNotificationView;
import com.torsaren.sdk.model.GameOptionsColor;

import androidx.core.content.ContextCompat;

import app.ui.support.Event;

public final class InAppNotificationObserver implements Observer {
    /**
     * 0 selects the rendering path; every other value treats target as an Observer and obj as an
     * Event.
     */
    public final int caseId;
    public final Object target;

    @Override
    public final void onChanged(Object obj) {
        int i;
        int i2 = 0;
        switch (this.caseId) {
            case 0: {
                InAppNotificationView notificationView = (InAppNotificationView) this.target;
                InAppNotification inAppNotification = (InAppNotification) obj;
                int i3 = InAppNotificationView.DEFAULT_FLAGS;
                Preconditions.checkNotNullParameter(notificationView, "this$0");
                // The dragging flag is cleared on every change, whether a notification is hidden
                // or replaced.
                notificationView.dragging = false;
                if (inAppNotification == null) {
                    // Null while nothing is shown needs no animation. Otherwise
                    // currentNotification is cleared first, and the view slides up by
                    // getMaxTranslationY over 200 ms, passing View.INVISIBLE for its end state.
                    if (notificationView.currentNotification == null) {
                        return;
                    }
                    notificationView.currentNotification = null;
                    SlideAnimator.INSTANCE.animateOut(notificationView, SlideAnimator.Direction.UP, notificationView.getMaxTranslationY(), 200, true, View.INVISIBLE, null);
                    return;
                }
                notificationView.currentNotification = inAppNotification;
                // Alpha 0 and translation 0 give animateIn a fixed starting point, however a
                // previous animation left the view.
                notificationView.setAlpha(0.0f);
                notificationView.setTranslationY(0.0f);
                View messageWithoutActions = notificationView.binding.messageWithoutActionsTextView;
                Preconditions.checkNotNullExpressionValue(messageWithoutActions, "viewBinding.messageWithoutActionsTextView");
                // All three content areas are hidden first so that only the one chosen below is
                // visible, even when the previous notification used a different layout.
                messageWithoutActions.setVisibility(View.GONE);
                View contentWithActions = notificationView.binding.contentWithActionsContainer;
                Preconditions.checkNotNullExpressionValue(contentWithActions, "viewBinding.contentWithActionsContainer");
                contentWithActions.setVisibility(View.GONE);
                View contentWithPuzzleResult = notificationView.binding.contentWithPuzzleResult;
                Preconditions.checkNotNullExpressionValue(contentWithPuzzleResult, "viewBinding.contentWithPuzzleResult");
                contentWithPuzzleResult.setVisibility(View.GONE);
                // Puzzle results are checked before the action flags, so their layout wins;
                // PuzzleResultNotification passes false for both flags in any case.
                if (inAppNotification instanceof PuzzleResultNotification) {
                    PuzzleResultNotification puzzleResultNotification = (PuzzleResultNotification) inAppNotification;
                    View puzzleResultContent = notificationView.binding.contentWithPuzzleResult;
                    Preconditions.checkNotNullExpressionValue(puzzleResultContent, "viewBinding.contentWithPuzzleResult");
                    puzzleResultContent.setVisibility(View.VISIBLE);
                    notificationView.binding.messageWithPuzzleResult.setText(puzzleResultNotification.message);
                    notificationView.binding.descriptionWithPuzzleResult.setText(puzzleResultNotification.description);
                    // isCorrect picks both the icon and the colour resource applied as its colour
                    // filter.
                    if (puzzleResultNotification.isCorrect) {
                        notificationView.binding.imageWithPuzzleResult.setImageResource(R.drawable.icon_correct_solution);
                        notificationView.binding.imageWithPuzzleResult.setColorFilter(ContextCompat.getColor(notificationView.getContext(), R.color.puzzle_solved_correct_color));
                    } else {
                        notificationView.binding.imageWithPuzzleResult.setImageResource(R.drawable.icon_incorrect_solution);
                        notificationView.binding.imageWithPuzzleResult.setColorFilter(ContextCompat.getColor(notificationView.getContext(), R.color.puzzle_solved_incorrect_color));
                    }
                } else if (!inAppNotification.hasPositiveAction && !inAppNotification.hasNegativeAction) {
                    View messageView = notificationView.binding.messageWithoutActionsTextView;
                    Preconditions.checkNotNullExpressionValue(messageView, "viewBinding.messageWithoutActionsTextView");
                    messageView.setVisibility(View.VISIBLE);
                    notificationView.binding.messageWithoutActionsTextView.setText(inAppNotification.message);
                } else {
                    View actionsContainer = notificationView.binding.contentWithActionsContainer;
                    Preconditions.checkNotNullExpressionValue(actionsContainer, "viewBinding.contentWithActionsContainer");
                    actionsContainer.setVisibility(View.VISIBLE);
                    notificationView.binding.messageWithActionsTextView.setText(inAppNotification.message);
                    View descriptionView = notificationView.binding.descriptionTextView;
                    Preconditions.checkNotNullExpressionValue(descriptionView, "viewBinding.descriptionTextView");
                    // The description row is shown only for non-null, non-empty text, so an empty
                    // string hides it just as null does.
                    String str = inAppNotification.description;
                    if (str != null && str.length() != 0) {
                        i2 = 1;
                    }
                    descriptionView.setVisibility(i2 != 0 ? View.VISIBLE : View.GONE);
                    notificationView.binding.descriptionTextView.setText(inAppNotification.description);
                    View playerColorView = notificationView.binding.playerColor;
                    Preconditions.checkNotNullExpressionValue(playerColorView, "viewBinding.playerColor");
                    // Visibility 0 is View.VISIBLE and 8 is View.GONE, so the colour icon appears
                    // only when a colour is set.
                    if (inAppNotification.playerColor != null) {
                        i = 0;
                    } else {
                        i = 8;
                    }
                    playerColorView.setVisibility(i);
                    GameOptionsColor gameOptionsColor = inAppNotification.playerColor;
                    if (gameOptionsColor != null) {
                        // The resource id from ColorCodec.toColorResource is used as the icon
                        // image.
                        notificationView.binding.playerColor.setImageResource(ColorCodec.toColorResource(gameOptionsColor).resourceId);
                    }
                    View positiveActionButton = notificationView.binding.positiveActionButton;
                    Preconditions.checkNotNullExpressionValue(positiveActionButton, "viewBinding.positiveActionButton");
                    int i4 = 8;
                    // Each button follows its own flag, so a notification may show just one of the
                    // two buttons.
                    positiveActionButton.setVisibility(inAppNotification.hasPositiveAction ? View.VISIBLE : View.GONE);
                    View negativeActionButton = notificationView.binding.negativeActionButton;
                    Preconditions.checkNotNullExpressionValue(negativeActionButton, "viewBinding.negativeActionButton");
                    if (inAppNotification.hasNegativeAction) {
                        i4 = 0;
                    }
                    negativeActionButton.setVisibility(i4);
                }
                // Every non-null path ends here, with the view sliding down by getMaxTranslationY
                // over 200 ms.
                SlideAnimator.INSTANCE.animateIn(notificationView, SlideAnimator.Direction.DOWN, notificationView.getMaxTranslationY(), 200, true, null);
                return;
            }
            default: {
                Observer observer = (Observer) this.target;
                Event event = (Event) obj;
                Preconditions.checkNotNullParameter(observer, "$observer");
                // Marking the Event handled before forwarding means any later delivery of the same
                // Event, through this or another such wrapper, is ignored, so its value is
                // forwarded at most once.
                if (!event.handled) {
                    event.handled = true;
                    observer.onChanged(event.value);
                }
                return;
            }
        }
    }

    /**
     * target must match caseId: an InAppNotificationView for 0 and an Observer for any other
     * value.
     */
    public InAppNotificationObserver(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }
}
