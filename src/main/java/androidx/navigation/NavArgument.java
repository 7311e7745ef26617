/*
 * Immutable description of one navigation argument: its type, whether it accepts null, and an
 * optional default value with a flag telling whether a default was given. The constructor rejects
 * inconsistent combinations before any field is set. Equals and hashCode both use all four fields,
 * so they stay consistent with each other.
 */
package androidx.navigation;

import checks.Preconditions;

public final class NavArgument {
    public final NavType<Object> type;
    public final boolean nullable;
    public final Object defaultValue;
    public final boolean defaultValuePresent;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Requires an exact class match; a null default value on both sides counts as equal.
        if (obj != null && Preconditions.areEqual(NavArgument.class, obj.getClass())) {
            NavArgument other = (NavArgument) obj;
            if (this.nullable != other.nullable) {
                return false;
            }
            if (this.defaultValuePresent != other.defaultValuePresent) {
                return false;
            }
            if (!Preconditions.areEqual(this.type, other.type)) {
                return false;
            }
            Object defaultValue = this.defaultValue;
            if (defaultValue != null) {
                return Preconditions.areEqual(defaultValue, other.defaultValue);
            }
            return other.defaultValue == null;
        }

        return false;
    }

    @Override
    public int hashCode() {
        int result = this.type.hashCode() * 31 + (this.nullable ? 1 : 0);
        result = (result * 31 + (this.defaultValuePresent ? 1 : 0)) * 31;
        Object defaultValue = this.defaultValue;
        return result + (defaultValue == null ? 0 : defaultValue.hashCode());
    }

    public NavArgument(NavType<Object> type, boolean nullable, Object defaultValue, boolean defaultValuePresent) {
        super();
        // A nullable argument needs type.a to be true, otherwise the else branch throws. A null
        // type fails here with a NullPointerException.
        if (type.a || !nullable) {
            if (!nullable) {
                // For example, nullable false with defaultValuePresent true and defaultValue null
                // throws. With defaultValuePresent false, a null default is accepted.
                if (defaultValuePresent && defaultValue == null) {
                    throw new IllegalArgumentException(
                            ("Argument with type " + type.b() + " has null value but is not nullable.").toString()
                    );
                }
            }

            this.type = type;
            this.nullable = nullable;
            this.defaultValue = defaultValue;
            this.defaultValuePresent = defaultValuePresent;
        } else {
            throw new IllegalArgumentException((type.b() + " does not allow nullable values").toString());
        }
    }
}
