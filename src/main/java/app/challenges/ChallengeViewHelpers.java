package app.challenges;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import java.util.Objects;

/** String-building steps shared by the generated toString() methods, and the settings switch setter. */
public final class ChallengeViewHelpers {
    private ChallengeViewHelpers() {
    }

    public static StringBuilder startBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder newStringBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder builderOf(String start) {
        return new StringBuilder(start);
    }

    /** Appends value then end (a char or a string) and returns the whole text. */
    public static String appendAndClose(StringBuilder builder, Object value, Object end) {
        return builder.append(value).append(end).toString();
    }

    public static String appendLongAndClose(StringBuilder builder, long value, char end) {
        return builder.append(value).append(end).toString();
    }

    public static String closeWithLong(StringBuilder builder, long value, char end) {
        return builder.append(value).append(end).toString();
    }

    /** Appends the parts in order and returns the whole text. */
    public static String appendAll(StringBuilder builder, Object... parts) {
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static String concat(Object first, Object second) {
        return String.valueOf(first) + second;
    }

    /** The class's name followed by the rest of the message. */
    public static String classNameWith(Class<?> type, StringBuilder builder, String rest) {
        return builder.append(type.getName()).append(rest).toString();
    }

    /** Shows a non-null value (named {@code name} in the error) on the switch inside a settings row. */
    public static void applyCheckedState(Boolean value, String name, View row) {
        Objects.requireNonNull(value, name);
        CompoundButton button = findSwitch(row);
        if (button != null) {
            button.setChecked(value);
        }
    }

    private static CompoundButton findSwitch(View view) {
        if (view instanceof CompoundButton) {
            return (CompoundButton) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                CompoundButton found = findSwitch(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
