/*
 * Carries the seven arguments the game-end screen is opened with: a session id, three string
 * resource ids, the end animation, and the rating before and after the game. fromBundle rebuilds
 * an instance from a Bundle. It checks the keys one at a time in a fixed order and throws on the
 * first one that is missing. equals, hashCode and toString treat all seven fields as the value.
 * The constructor checks nothing, so only fromBundle enforces a non-null animation.
 */
package app.gameend;

import app.challenges.ChallengeViewHelpers;
import checks.Preconditions;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.torsaren.application.play.game_end.GameEndAnimation;

import java.io.Serializable;

public final class GameEndFragmentArgs implements NavArgs {
    public final String sessionId;
    public final int resultStringResourceId;
    public final int reasonStringResourceId;
    public final GameEndAnimation animation;
    public final int initialRating;
    public final int finalRating;
    public final int reviewGameButtonStringResourceId;

    public GameEndFragmentArgs(
            String sessionId,
            int resultStringResourceId,
            int reasonStringResourceId,
            GameEndAnimation animation,
            int initialRating,
            int finalRating,
            int reviewGameButtonStringResourceId) {
        this.sessionId = sessionId;
        this.resultStringResourceId = resultStringResourceId;
        this.reasonStringResourceId = reasonStringResourceId;
        this.animation = animation;
        this.initialRating = initialRating;
        this.finalRating = finalRating;
        this.reviewGameButtonStringResourceId = reviewGameButtonStringResourceId;
    }

    /**
     * Each int key is tested with containsKey before getInt, because getInt returns 0 for an
     * absent key, and that would look like a real 0 rating or resource id. The nesting makes the
     * checks run in field order, so a bundle missing both animation and finalRating reports
     * animation.
     */
    public static final GameEndFragmentArgs fromBundle(Bundle bundle) {
        String string;
        // When this check fails, the method throws before any other key is read.
        if (androidx.fragment.app.a_2.h(bundle, "bundle", GameEndFragmentArgs.class, "sessionId")) {
            string = bundle.getString("sessionId");
        } else {
            throw new IllegalArgumentException("Required argument \"sessionId\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("resultStringResourceId")) {
            int i = bundle.getInt("resultStringResourceId");
            if (bundle.containsKey("reasonStringResourceId")) {
                int i2 = bundle.getInt("reasonStringResourceId");
                if (bundle.containsKey("animation")) {
                    // Both operands are fixed class checks, so every call takes the same branch.
                    // The else branch reports a type problem with UnsupportedOperationException
                    // rather than a missing key.
                    if (Parcelable.class.isAssignableFrom(GameEndAnimation.class) || Serializable.class.isAssignableFrom(GameEndAnimation.class)) {
                        // bundle.get returns Object, so a value of another type stored under this
                        // key fails here with ClassCastException.
                        GameEndAnimation gameEndAnimation = (GameEndAnimation) bundle.get("animation");
                        // A key that is present but mapped to null is rejected, so every instance
                        // built by fromBundle has a non-null animation.
                        if (gameEndAnimation == null) {
                            throw new IllegalArgumentException("Argument \"animation\" is marked as non-null but was passed a null value.");
                        }
                        if (bundle.containsKey("initialRating")) {
                            int i3 = bundle.getInt("initialRating");
                            if (bundle.containsKey("finalRating")) {
                                int i4 = bundle.getInt("finalRating");
                                if (bundle.containsKey("reviewGameButtonStringResourceId")) {
                                    return new GameEndFragmentArgs(string, i, i2, gameEndAnimation, i3, i4, bundle.getInt("reviewGameButtonStringResourceId"));
                                }
                                throw new IllegalArgumentException("Required argument \"reviewGameButtonStringResourceId\" is missing and does not have an android:defaultValue");
                            }
                            throw new IllegalArgumentException("Required argument \"finalRating\" is missing and does not have an android:defaultValue");
                        }
                        throw new IllegalArgumentException("Required argument \"initialRating\" is missing and does not have an android:defaultValue");
                    } else {
                        throw new UnsupportedOperationException(ChallengeViewHelpers.classNameWith(GameEndAnimation.class, new StringBuilder(),
                                " must implement Parcelable or Serializable or must be an Enum."));
                    }
                }
                throw new IllegalArgumentException("Required argument \"animation\" is missing and does not have an android:defaultValue");
            }
            throw new IllegalArgumentException("Required argument \"reasonStringResourceId\" is missing and does not have an android:defaultValue");
        }
        throw new IllegalArgumentException("Required argument \"resultStringResourceId\" is missing and does not have an android:defaultValue");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GameEndFragmentArgs)) {
            return false;
        }
        GameEndFragmentArgs that = (GameEndFragmentArgs) o;
        // sessionId is the one field whose null case hashCode handles (as 0), and it is compared
        // through Preconditions.areEqual rather than with ==.
        if (!Preconditions.areEqual(this.sessionId, that.sessionId)) {
            return false;
        }
        if (this.resultStringResourceId != that.resultStringResourceId) {
            return false;
        }
        if (this.reasonStringResourceId != that.reasonStringResourceId) {
            return false;
        }
        // animation is compared by reference, so two args are equal only when they hold the same
        // animation instance.
        if (this.animation != that.animation) {
            return false;
        }
        if (this.initialRating != that.initialRating) {
            return false;
        }
        if (this.finalRating != that.finalRating) {
            return false;
        }
        return this.reviewGameButtonStringResourceId == that.reviewGameButtonStringResourceId;
    }

    @Override
    public int hashCode() {
        String sessionId = this.sessionId;
        // Uses the usual multiply-by-31 chain, and int overflow simply wraps. For example, a null
        // sessionId with resultStringResourceId 1 and reasonStringResourceId 2 gives (0*31+1)*31+2
        // = 33, times 31 = 1023, before the animation hash is added.
        int result = (((sessionId == null ? 0 : sessionId.hashCode()) * 31 + this.resultStringResourceId) * 31
                + this.reasonStringResourceId) * 31;
        // animation has no null branch, so hashCode requires a non-null animation; only sessionId
        // gets the 0 fallback.
        return (((this.animation.hashCode() + result) * 31 + this.initialRating) * 31 + this.finalRating) * 31
                + this.reviewGameButtonStringResourceId;
    }

    @Override
    public String toString() {
        // Produces text of the form GameEndFragmentArgs(sessionId=..., ...,
        // reviewGameButtonStringResourceId=...) with the fields in declaration order. The last
        // value and the closing parenthesis go through ChallengeViewHelpers.appendAndClose.
        StringBuilder stringBuilder = ChallengeViewHelpers.newStringBuilder("GameEndFragmentArgs(sessionId=");
        stringBuilder.append(this.sessionId);
        stringBuilder.append(", resultStringResourceId=");
        stringBuilder.append(this.resultStringResourceId);
        stringBuilder.append(", reasonStringResourceId=");
        stringBuilder.append(this.reasonStringResourceId);
        stringBuilder.append(", animation=");
        stringBuilder.append(this.animation);
        stringBuilder.append(", initialRating=");
        stringBuilder.append(this.initialRating);
        stringBuilder.append(", finalRating=");
        stringBuilder.append(this.finalRating);
        stringBuilder.append(", reviewGameButtonStringResourceId=");
        return ChallengeViewHelpers.appendAndClose(stringBuilder, this.reviewGameButtonStringResourceId, ')');
    }
}
