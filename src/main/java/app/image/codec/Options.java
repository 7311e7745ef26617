/*
 * Maps Option keys to values. get returns the stored value when one is present, and otherwise the
 * option's default. a feeds every entry's key bytes and value into a MessageDigest through that
 * option's updater. equals and hashCode delegate to the map, and putAll merges another Options
 * into this one.
 */
package app.image.codec;

import app.challenges.ChallengeViewHelpers;

import app.image.codec.b_2;

import java.security.MessageDigest;

public final class Options implements b_2 {
    public final u.a_2<Option<?>, Object> values = new e4.b_2<>();

    /**
     * Walks the entries by index from 0 up to the map's A and hands each option's key bytes, value
     * and the digest to that option's updater.
     */
    @Override
    public void a(MessageDigest messageDigest) {
        int i = 0;
        while (true) {
            u.g_2 map = this.values;
            if (i >= map.A) {
                return;
            }
            Option<?> option = (Option<?>) map.h(i);
            Object value = this.values.l(i);
            Option.CacheKeyUpdater cacheKeyUpdater = option.updater;
            // The key is encoded with b_2.a only once per Option and cached on it, so later
            // digests reuse the same bytes.
            if (option.keyBytes == null) {
                option.keyBytes = option.key.getBytes(b_2.a);
            }
            cacheKeyUpdater.update(option.keyBytes, value, messageDigest);
            i++;
        }
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof Options)) {
            return false;
        }
        return this.values.equals(((Options) obj).values);
    }

    public <T> T get(Option<T> option) {
        // A stored null is returned as null rather than replaced by the default; the default is
        // used only when e reports a negative result.
        return this.values.e(option) >= 0 ? (T) this.values.getOrDefault(option, null) : option.defaultValue;
    }

    public int hashCode() {
        return this.values.hashCode();
    }

    public void putAll(Options options) {
        this.values.i(options.values);
    }

    public String toString() {
        StringBuilder builder = ChallengeViewHelpers.startBuilder("Options{values=");
        builder.append(this.values);
        builder.append('}');
        return builder.toString();
    }
}
