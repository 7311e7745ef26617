/*
 * Puzzle outcome notification shown for NORMAL duration without colour or actions. Mask 64 makes
 * it non-persistent, and isCorrect selects the observer's icon and tint.
 */
package app.inapp;

import com.torsaren.application.notifications.inapp.InAppNotificationShowDuration;

public final class PuzzleResultNotification extends InAppNotification {

    public final boolean isCorrect;

    public PuzzleResultNotification(String message, String description, boolean isCorrect) {
        super(message, description, null, false, false, InAppNotificationShowDuration.NORMAL, false, 64);
        this.isCorrect = isCorrect;
    }

}
