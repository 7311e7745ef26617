/*
 * Immutable value pairing an in-app message button's label with the Firebase Action it triggers,
 * with value equality, a hash and a text form.
 */
package app.home.listeners;

import app.challenges.ChallengeViewHelpers;

/**
 * A button of an in-app message.
 *
 * @property label the button text
 * @property action the action to trigger when the button is pressed
 */
public final class InAppMessageButton {

    public final String label;
    public final com.google.firebase.inappmessaging.model.Action action;

    public InAppMessageButton(String label, com.google.firebase.inappmessaging.model.Action action) {
        this.label = label;
        this.action = action;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof InAppMessageButton)) return false;
        InAppMessageButton that = (InAppMessageButton) o;

        // Equality is decided field by field through checks.Preconditions.a, label first and then
        // action.
        if (!checks.Preconditions.a(label, that.label)) return false;
        return checks.Preconditions.a(action, that.action);
    }

    @Override
    public int hashCode() {
        // label is dereferenced, so hashCode needs a non-null label, while a null action adds 0.
        // The result is 31 × label hash + action hash.
        int result = label.hashCode() * 31;
        com.google.firebase.inappmessaging.model.Action action = this.action;
        return result + (action == null ? 0 : action.hashCode());
    }

    @Override
    public String toString() {
        return ChallengeViewHelpers.newBuilder("InAppMessageButtonInfo(label=").append(label).append(", action=").append(action)
                .append(')').toString();
    }
}
