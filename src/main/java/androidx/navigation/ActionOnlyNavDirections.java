/*
 * Navigation directions that carry only an action id and an empty argument Bundle. Equality,
 * hashing and the string form all depend on the action id alone, so two instances with the same id
 * compare equal whatever their arguments hold.
 */
package androidx.navigation;

import android.os.Bundle;

import checks.Preconditions;

public final class ActionOnlyNavDirections implements NavDirections {
    public final Bundle arguments;
    public final int actionId;

    @Override
    public int getActionId() {
        return this.actionId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact same class, then compares only action ids, so the contents of the
        // argument bundles never affect the result.
        if (obj != null && Preconditions.areEqual(ActionOnlyNavDirections.class, obj.getClass())) {
            return this.getActionId() == ((ActionOnlyNavDirections) obj).getActionId();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes only the id so it agrees with equals: for example, actionId 5 gives 31 + 5 = 36.
        int result = 31 + this.getActionId();
        return result;
    }

    @Override
    public Bundle getArguments() {
        return this.arguments;
    }

    public ActionOnlyNavDirections(int actionId) {
        super();
        this.actionId = actionId;
        this.arguments = new Bundle();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ActionOnlyNavDirections(actionId=");
        builder.append(this.getActionId());
        builder.append(')');
        return builder.toString();
    }
}
