/*
 * Immutable value grouping the image, title, message and two buttons of one in-app message, with
 * field-by-field equality, a combined hash and a readable text form.
 */
package app.home.listeners;

import app.challenges.ChallengeViewHelpers;

import android.graphics.drawable.Drawable;

/**
 * All the elements needed to display an in-app message.
 *
 * @property image the image shown with the message
 * @property title the title of the message
 * @property message the message body
 * @property primaryButton the primary button
 * @property secondaryButton the secondary button
 */
public final class InAppMessageInfo {

    public final Drawable image;
    public final String title;
    public final String message;
    public final InAppMessageButton primaryButton;
    public final InAppMessageButton secondaryButton;

    public InAppMessageInfo(Drawable image, String title, String message, InAppMessageButton primaryButton, InAppMessageButton secondaryButton) {
        this.image = image;
        this.title = title;
        this.message = message;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof InAppMessageInfo)) return false;
        InAppMessageInfo that = (InAppMessageInfo) o;

        // Fields are compared in declaration order through checks.Preconditions.a, and the first
        // field that fails ends the check with false.
        if (!checks.Preconditions.a(image, that.image)) return false;
        if (!checks.Preconditions.a(title, that.title)) return false;
        if (!checks.Preconditions.a(message, that.message)) return false;
        if (!checks.Preconditions.a(primaryButton, that.primaryButton)) return false;
        return checks.Preconditions.a(secondaryButton, that.secondaryButton);
    }

    @Override
    public int hashCode() {
        // Each field is dereferenced, so hashCode needs all five fields non-null. The hash is
        // ((((image × 31 + title) × 31 + message) × 31 + primary) × 31) + secondary in int
        // arithmetic, and overflow wraps silently. Example: hashes 1, 2, 3, 4 and 5 give ((((31 +
        // 2) × 31 + 3) × 31 + 4) × 31) + 5 = 986,115.
        int result = image.hashCode() * 31;
        int withTitle = (title.hashCode() + result) * 31;
        int withMessage = (message.hashCode() + withTitle) * 31;
        int withPrimary = (primaryButton.hashCode() + withMessage) * 31;
        return secondaryButton.hashCode() + withPrimary;
    }

    @Override
    public String toString() {
        return ChallengeViewHelpers.newBuilder("InAppMessageInfo(image=").append(image).append(", title=").append(title).append(", message=").append(message)
                .append(", primaryButton=").append(primaryButton).append(", secondaryButton=").append(secondaryButton).append(')').toString();
    }
}
