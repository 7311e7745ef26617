/*
 * Reads the openings trainer destination's arguments back out of a Bundle. fromBundle takes the
 * optional int "openingGlobalStorageId", which defaults to 0, and the required "difficulty", the
 * same keys ActionOpeningsTrainerChangeOptions writes. It rejects a missing or null difficulty
 * with IllegalArgumentException and a difficulty type that is neither Parcelable nor Serializable
 * with UnsupportedOperationException. equals, hashCode and toString use both fields.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import com.torsaren.sdk.model.OpeningsTrainerDifficulty;

import java.io.Serializable;

import androidx.navigation.NavArgs;

import app.challenges.ChallengeViewHelpers;

public final
class OpeningsTrainerArgs
        implements NavArgs {

    public final
    OpeningsTrainerDifficulty difficulty;
    public final
    int       openingGlobalStorageId;

    public
    OpeningsTrainerArgs(OpeningsTrainerDifficulty difficulty, int openingGlobalStorageId) {

        this.difficulty = difficulty;
        this.openingGlobalStorageId = openingGlobalStorageId;
    }

    public static final
    OpeningsTrainerArgs fromBundle(Bundle bundle) {

        OpeningsTrainerDifficulty openingsTrainerDifficulty;
        // 0 is the value kept when the key check below does not pass.
        int openingGlobalStorageId = 0;
        // The storage id is read only when this check passes; otherwise it stays 0.
        if (androidx.fragment.app.a_2.h(bundle, "bundle", OpeningsTrainerArgs.class, "openingGlobalStorageId")) {
            openingGlobalStorageId = bundle.getInt("openingGlobalStorageId");
        }
        if (bundle.containsKey("difficulty")) {
            // Either interface is accepted, because Bundle.get returns the stored object however
            // it was put. The value is then cast to the difficulty type.
            if (Parcelable.class.isAssignableFrom(OpeningsTrainerDifficulty.class) || Serializable.class.isAssignableFrom(OpeningsTrainerDifficulty.class)) {
                openingsTrainerDifficulty = (OpeningsTrainerDifficulty) bundle.get("difficulty");
                // A key that is present but holds null is rejected just like a missing key, with
                // its own message.
                if (openingsTrainerDifficulty == null) {
                    throw new IllegalArgumentException("Argument \"difficulty\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new UnsupportedOperationException(ChallengeViewHelpers.classNameWith(OpeningsTrainerDifficulty.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }
        } else {
            // The difficulty has no fallback, so a Bundle built without it cannot produce an
            // instance.
            throw new IllegalArgumentException("Required argument \"difficulty\" is missing and does not have an android:defaultValue");
        }
        return new OpeningsTrainerArgs(openingsTrainerDifficulty, openingGlobalStorageId);
    }

    @Override
    public
    boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpeningsTrainerArgs)) {
            return false;
        }
        OpeningsTrainerArgs openingsTrainerArgs = (OpeningsTrainerArgs) obj;
        return this.difficulty == openingsTrainerArgs.difficulty && this.openingGlobalStorageId == openingsTrainerArgs.openingGlobalStorageId;
    }

    @Override
    public
    int hashCode() {
        // Requires a non-null difficulty, which fromBundle guarantees. For example, a difficulty
        // hash of 7 and an id of 4 give 7 * 31 + 4 = 221.
        return (this.difficulty.hashCode() * 31) + this.openingGlobalStorageId;
    }

    @Override
    public
    String toString() {

        // Prints under the label GraphOpeningsTrainerArgs, not the class name.
        return ChallengeViewHelpers.appendAndClose(ChallengeViewHelpers.newStringBuilder("GraphOpeningsTrainerArgs(difficulty=").append(this.difficulty)
                .append(", openingGlobalStorageId="), this.openingGlobalStorageId, ')');
    }
}
