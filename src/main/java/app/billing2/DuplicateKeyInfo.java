/*
 * Holds a key and the two values that collided on it, and builds the IllegalArgumentException
 * message that reports the collision.
 */
package app.billing2;

import app.challenges.ChallengeViewHelpers;

public final class DuplicateKeyInfo {
    public final Object firstValue;
    public final Object key;
    public final Object secondValue;

    public DuplicateKeyInfo(Object key, Object firstValue, Object secondValue) {
        this.key = key;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    public final IllegalArgumentException duplicateKeyError() {
        String keyText = String.valueOf(this.key);
        String firstValueText = String.valueOf(this.firstValue);
        String secondKeyText = String.valueOf(this.key);
        String secondValueText = String.valueOf(this.secondValue);
        // The 39 extra capacity is the fixed text: the 32-character prefix plus "=", " and " and
        // "=" (1+5+1). For key a with values 1 and 2, the message is "Multiple entries with same
        // key: a=1 and a=2".
        StringBuilder sb = new StringBuilder(((((keyText.length() + 39) + firstValueText.length()) + secondKeyText.length()) + secondValueText.length()));
        sb.append("Multiple entries with same key: ");
        sb.append(keyText);
        sb.append("=");
        sb.append(firstValueText);
        String message = ChallengeViewHelpers.appendAll(sb, " and ", secondKeyText, "=", secondValueText);
        return new IllegalArgumentException(message);
    }
}
