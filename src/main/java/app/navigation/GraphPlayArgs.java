/*
 * Carries the ten arguments for the play destination and converts them to and from a Bundle.
 * fromBundle requires a non-null gameType. It fills each optional key that is absent with a
 * default: null for the strings, RANDOM for the colour, false for customGame, 0 for the storage
 * ids and true for animateBoardLayout. toBundle writes every field, including null strings.
 * Reading back a Bundle that toBundle produced therefore yields equal args, as long as GameType
 * and GameOptionsColor implement Parcelable or Serializable. The masked constructor lets callers
 * pass only some values and take defaults for the rest.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;
import app.challenges.ChallengeViewHelpers;
import checks.Preconditions;

import com.torsaren.application.play.GameType;
import com.torsaren.sdk.model.GameOptionsColor;

import java.io.Serializable;

public final class GraphPlayArgs implements NavArgs {

    /**
     * Required and non-null. It is the only argument with no default.
     */
    public final GameType gameType;

    public final String challengeId;

    /**
     * Never null: the constructor rejects null, and fromBundle substitutes RANDOM when the key is
     * absent.
     */
    public final GameOptionsColor color;
    public final String sessionId;

    public final String userId;

    /**
     * Defaults to false when the key is absent from the Bundle.
     */
    public final boolean customGame;

    /**
     * This id and the two other storage ids default to 0 when their keys are absent.
     */
    public final int gameInfoGlobalStorageId;

    public final int initialGameStateGlobalStorageId;

    public final int tournamentGameGlobalStorageId;

    /**
     * Unlike customGame, this defaults to true when the key is absent.
     */
    public final boolean animateBoardLayout;

    public GraphPlayArgs(GameType gameType, String challengeId, GameOptionsColor color, String sessionId,
            String userId, boolean customGame, int gameInfoGlobalStorageId, int initialGameStateGlobalStorageId,
            int tournamentGameGlobalStorageId, boolean animateBoardLayout) {
        // Only gameType and color are checked. The three strings may be null.
        Preconditions.checkNotNullParameter(gameType, "gameType");
        Preconditions.checkNotNullParameter(color, "color");
        this.gameType = gameType;
        this.challengeId = challengeId;
        this.color = color;
        this.sessionId = sessionId;
        this.userId = userId;
        this.customGame = customGame;
        this.gameInfoGlobalStorageId = gameInfoGlobalStorageId;
        this.initialGameStateGlobalStorageId = initialGameStateGlobalStorageId;
        this.tournamentGameGlobalStorageId = tournamentGameGlobalStorageId;
        this.animateBoardLayout = animateBoardLayout;
    }

    public static final GraphPlayArgs fromBundle(Bundle bundle) {
        // A missing gameType key is an error instead of falling back to a default.
        if (!androidx.fragment.app.a_2.h(bundle, "bundle", GraphPlayArgs.class, "gameType")) {
            throw new IllegalArgumentException("Required argument \"gameType\" is missing and does not have an android:defaultValue");
        }
        // Fails early if GameType implements neither Parcelable nor Serializable, because then the
        // value could not have been stored in the Bundle.
        if (!Parcelable.class.isAssignableFrom(GameType.class) && !Serializable.class.isAssignableFrom(GameType.class)) {
            throw new UnsupportedOperationException(ChallengeViewHelpers.classNameWith(GameType.class, new StringBuilder(),
                    " must implement Parcelable or Serializable or must be an Enum."));
        }
        GameType gameType = (GameType) bundle.get("gameType");
        if (gameType == null) {
            throw new IllegalArgumentException("Argument \"gameType\" is marked as non-null but was passed a null value.");
        }
        // A key that is present but holds null also yields null, the same as an absent key.
        String challengeId = bundle.containsKey("challengeId") ? bundle.getString("challengeId") : null;
        GameOptionsColor gameOptionsColor;
        // When the colour key is present its value must be non-null. Only an absent key falls back
        // to RANDOM.
        if (bundle.containsKey("color")) {
            if (!Parcelable.class.isAssignableFrom(GameOptionsColor.class)
                    && !Serializable.class.isAssignableFrom(GameOptionsColor.class)) {
                throw new UnsupportedOperationException(ChallengeViewHelpers.classNameWith(GameOptionsColor.class,
                        new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }
            gameOptionsColor = (GameOptionsColor) bundle.get("color");
            if (gameOptionsColor == null) {
                throw new IllegalArgumentException("Argument \"color\" is marked as non-null but was passed a null value.");
            }
        } else {
            gameOptionsColor = GameOptionsColor.RANDOM;
        }
        String sessionId = bundle.containsKey("sessionId") ? bundle.getString("sessionId") : null;
        String userId = bundle.containsKey("userId") ? bundle.getString("userId") : null;
        // Each optional primitive is read only when its key exists, because Bundle.getInt and
        // getBoolean would otherwise return 0 or false. That would be wrong for
        // animateBoardLayout, whose default is true.
        return new GraphPlayArgs(gameType, challengeId, gameOptionsColor, sessionId, userId, bundle.containsKey("customGame") ? bundle.getBoolean("customGame") : false, bundle.containsKey("gameInfoGlobalStorageId") ? bundle.getInt("gameInfoGlobalStorageId") : 0, bundle.containsKey("initialGameStateGlobalStorageId") ? bundle.getInt("initialGameStateGlobalStorageId") : 0, bundle.containsKey("tournamentGameGlobalStorageId") ? bundle.getInt("tournamentGameGlobalStorageId") : 0, bundle.containsKey("animateBoardLayout") ? bundle.getBoolean("animateBoardLayout") : true);
    }

    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        // GameType must be one of the two kinds or the method throws. By contrast, the colour is
        // silently left out when it is neither, and fromBundle then reads it back as RANDOM.
        if (Parcelable.class.isAssignableFrom(GameType.class)) {
            bundle.putParcelable("gameType", (Parcelable) (Object) this.gameType);
        } else {
            if (!Serializable.class.isAssignableFrom(GameType.class)) {
                throw new UnsupportedOperationException(ChallengeViewHelpers.classNameWith(GameType.class, new StringBuilder(),
                        " must implement Parcelable or Serializable or must be an Enum."));
            }
            bundle.putSerializable("gameType", this.gameType);
        }
        // Null strings are written too, so the key exists, and fromBundle reads it back as null.
        bundle.putString("challengeId", this.challengeId);
        if (Parcelable.class.isAssignableFrom(GameOptionsColor.class)) {
            bundle.putParcelable("color", (Parcelable) (Object) this.color);
        } else if (Serializable.class.isAssignableFrom(GameOptionsColor.class)) {
            bundle.putSerializable("color", this.color);
        }
        bundle.putString("sessionId", this.sessionId);
        bundle.putString("userId", this.userId);
        bundle.putBoolean("customGame", this.customGame);
        bundle.putInt("gameInfoGlobalStorageId", this.gameInfoGlobalStorageId);
        bundle.putInt("initialGameStateGlobalStorageId", this.initialGameStateGlobalStorageId);
        bundle.putInt("tournamentGameGlobalStorageId", this.tournamentGameGlobalStorageId);
        bundle.putBoolean("animateBoardLayout", this.animateBoardLayout);
        return bundle;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GraphPlayArgs)) {
            return false;
        }
        GraphPlayArgs graphPlayArgs = (GraphPlayArgs) obj;
        // Enum-typed fields are compared by reference, and strings through the null-aware helper.
        // All ten fields must match.
        return this.gameType == graphPlayArgs.gameType && Preconditions.areEqual(this.challengeId, graphPlayArgs.challengeId) && this.color == graphPlayArgs.color && Preconditions.areEqual(this.sessionId, graphPlayArgs.sessionId) && Preconditions.areEqual(this.userId, graphPlayArgs.userId) && this.customGame == graphPlayArgs.customGame && this.gameInfoGlobalStorageId == graphPlayArgs.gameInfoGlobalStorageId && this.initialGameStateGlobalStorageId == graphPlayArgs.initialGameStateGlobalStorageId && this.tournamentGameGlobalStorageId == graphPlayArgs.tournamentGameGlobalStorageId && this.animateBoardLayout == graphPlayArgs.animateBoardLayout;
    }

    public int hashCode() {
        // Uses the usual 31-multiplier chain in field order. Null strings add 0 and booleans add 1
        // or 0, and the int arithmetic wraps on overflow.
        int hashCode = this.gameType.hashCode() * 31;
        String challengeId = this.challengeId;
        int hashCode2 = (this.color.hashCode() + ((hashCode + (challengeId == null ? 0 : challengeId.hashCode())) * 31)) * 31;
        String sessionId = this.sessionId;
        int hashCode3 = (hashCode2 + (sessionId == null ? 0 : sessionId.hashCode())) * 31;
        String userId = this.userId;
        int hashCode4 = (hashCode3 + (userId != null ? userId.hashCode() : 0)) * 31;
        int customGameHash = this.customGame ? 1 : 0;
        int hashCode5 = (((((((hashCode4 + customGameHash) * 31) + this.gameInfoGlobalStorageId) * 31) + this.initialGameStateGlobalStorageId) * 31) + this.tournamentGameGlobalStorageId) * 31;
        int animateBoardLayoutHash = this.animateBoardLayout ? 1 : 0;
        return hashCode5 + animateBoardLayoutHash;
    }

    public String toString() {
        StringBuilder builder = ChallengeViewHelpers.startBuilder("GraphPlayArgs(gameType=");
        builder.append(this.gameType);
        builder.append(", challengeId=");
        builder.append(this.challengeId);
        builder.append(", color=");
        builder.append(this.color);
        builder.append(", sessionId=");
        builder.append(this.sessionId);
        builder.append(", userId=");
        builder.append(this.userId);
        builder.append(", customGame=");
        builder.append(this.customGame);
        builder.append(", gameInfoGlobalStorageId=");
        builder.append(this.gameInfoGlobalStorageId);
        builder.append(", initialGameStateGlobalStorageId=");
        builder.append(this.initialGameStateGlobalStorageId);
        builder.append(", tournamentGameGlobalStorageId=");
        builder.append(this.tournamentGameGlobalStorageId);
        builder.append(", animateBoardLayout=");
        return ChallengeViewHelpers.appendAndClose(builder, this.animateBoardLayout, ')');
    }

    // Each set bit of defaultsMask replaces the matching argument with its default value.
    public GraphPlayArgs(GameType gameType, String challengeId, GameOptionsColor color, String sessionId, String userId, boolean customGame, int gameInfoGlobalStorageId, int initialGameStateGlobalStorageId, int tournamentGameGlobalStorageId, boolean animateBoardLayout, int defaultsMask) {
        // Bit 1 is not tested, so gameType is always taken as passed. Values 2, 4, 8, 16, 32, 64,
        // 128, 256 and 512 select challengeId, color, sessionId, userId, customGame and the three
        // storage ids, then animateBoardLayout. For example, mask 516 (4 + 512) forces color to
        // RANDOM and animateBoardLayout to true, and keeps every other argument.
        this(gameType,
                (defaultsMask & 2) != 0 ? null : challengeId,
                (defaultsMask & 4) != 0 ? GameOptionsColor.RANDOM : color,
                (defaultsMask & 8) != 0 ? null : sessionId,
                (defaultsMask & 16) != 0 ? null : userId,
                (defaultsMask & 32) != 0 ? false : customGame,
                (defaultsMask & 64) != 0 ? 0 : gameInfoGlobalStorageId,
                (defaultsMask & 128) != 0 ? 0 : initialGameStateGlobalStorageId,
                (defaultsMask & 256) != 0 ? 0 : tournamentGameGlobalStorageId,
                (defaultsMask & 512) != 0 ? true : animateBoardLayout);
    }
}
