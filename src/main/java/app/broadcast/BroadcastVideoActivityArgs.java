/*
 * Carries the two navigation arguments of the broadcast video screen, a video ID and the
 * pipEnabled flag, and rebuilds them from a Bundle through ArgsParser. The parser rejects a bundle
 * that lacks either key or holds a null video ID. Equality, hash and text form all use both
 * fields, so two instances parsed from bundles with the same values are interchangeable.
 */
package app.broadcast;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.Objects;

public final class BroadcastVideoActivityArgs implements NavArgs {
    public final boolean pipEnabled;
    public final String videoId;

    public BroadcastVideoActivityArgs(String videoId, boolean pipEnabled) {
        this.videoId = videoId;
        this.pipEnabled = pipEnabled;
    }

    public static final BroadcastVideoActivityArgs fromBundle(Bundle bundle) {
        return ArgsParser.parseBundle(bundle);
    }

    @Override
    public boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (!(that instanceof BroadcastVideoActivityArgs)) {
            return false;
        }
        BroadcastVideoActivityArgs other = (BroadcastVideoActivityArgs) that;
        if (!Objects.equals(videoId, other.videoId)) {
            return false;
        }
        if (pipEnabled != other.pipEnabled) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mirrors equals: 31 times the video ID hash plus 1 when pipEnabled is true, so "abc" with
        // true hashes one higher than "abc" with false. It dereferences videoId, which the parser
        // path guarantees is non-null.
        int result = videoId.hashCode();
        result = 31 * result + (pipEnabled ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Produces, for example, BroadcastVideoActivityArgs(videoId=abc, pipEnabled=true).
        StringBuilder sb = new StringBuilder();
        sb.append("BroadcastVideoActivityArgs(");
        sb.append("videoId=");
        sb.append(videoId);
        sb.append(", ");
        sb.append("pipEnabled=");
        sb.append(pipEnabled);
        sb.append(')');
        return sb.toString();
    }

    public static final class ArgsParser {
        public static final BroadcastVideoActivityArgs parseBundle(Bundle bundle) {
            // The checks run in order, and each failure throws IllegalArgumentException with its
            // own message: first this videoId check, then a null videoId, then an absent
            // pipEnabled key.
            if (!androidx.fragment.app.a_2.h(bundle, "bundle", BroadcastVideoActivityArgs.class, "videoId")) {
                throw new IllegalArgumentException("Required argument \"videoId\" is missing and does not have an android:defaultValue");
            }
            String videoId = bundle.getString("videoId");
            if (videoId == null) {
                throw new IllegalArgumentException("Argument \"videoId\" is marked as non-null but was passed a null value.");
            }
            // containsKey is needed because getBoolean returns false for an absent key, which
            // would hide a missing argument as pipEnabled false.
            if (!bundle.containsKey("pipEnabled")) {
                throw new IllegalArgumentException("Required argument \"pipEnabled\" is missing and does not have an android:defaultValue");
            }
            boolean pipEnabled = bundle.getBoolean("pipEnabled");
            return new BroadcastVideoActivityArgs(videoId, pipEnabled);
        }
    }
}
