/*
 * A named option with a default value, used as a key in Options. Equality and hash code depend
 * only on the key string, so two options with the same key but different defaults or updaters are
 * treated as the same key. The updater writes the encoded key and the option's value into a
 * MessageDigest, while EMPTY_UPDATER writes nothing. keyBytes starts null and is filled lazily by
 * Options.
 */
package app.image.codec;

import app.challenges.ChallengeViewHelpers;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.Objects;

public final class Option<T> {
    /**
     * Ignores all its arguments, so an option created through of adds nothing to the digest.
     */
    public static final CacheKeyUpdater<Object> EMPTY_UPDATER = new CacheKeyUpdater<Object>() {
        @Override
        public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
        }
    };
    public final T defaultValue;
    /**
     * Volatile so that bytes cached by one thread are seen by others; if two threads compute them
     * at once, both store equal bytes.
     */
    public volatile byte[] keyBytes;
    public final String key;
    public final CacheKeyUpdater<T> updater;

    public interface CacheKeyUpdater<T> {
        void update(byte[] keyBytes, T value, MessageDigest messageDigest);
    }

    /**
     * A null or empty key throws IllegalArgumentException, and a null updater throws
     * NullPointerException.
     */
    public Option(String key, T defaultValue, CacheKeyUpdater<T> cacheKeyUpdater) {
        if (!TextUtils.isEmpty(key)) {
            this.key = key;
            this.defaultValue = defaultValue;
            Objects.requireNonNull(cacheKeyUpdater, "Argument must not be null");
            this.updater = cacheKeyUpdater;
            return;
        }
        throw new IllegalArgumentException("Must not be null or empty");
    }

    @SuppressWarnings("unchecked")
    public static <T> Option<T> of(String key, T defaultValue) {
        // The unchecked cast holds because EMPTY_UPDATER never reads its value argument.
        return new Option<>(key, defaultValue, (CacheKeyUpdater<T>) EMPTY_UPDATER);
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (!(obj instanceof Option)) {
            return false;
        }
        return this.key.equals(((Option) obj).key);
    }

    @Override // java.lang.Object
    public int hashCode() {
        return this.key.hashCode();
    }

    @Override // java.lang.Object
    public String toString() {
        return ChallengeViewHelpers.startBuilder("Option{key='").append(this.key).append('\'').append('}').toString();
    }
}
