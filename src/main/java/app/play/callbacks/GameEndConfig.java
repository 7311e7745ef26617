/*
 * Immutable value that describes how the end of a game is presented. It holds resource IDs for the
 * clock background, the clock foreground color, the result text and the reason text, plus the
 * animation to play. equals, hashCode and toString cover all five fields, so two configs built
 * from the same values are interchangeable.
 */
package app.play.callbacks;

import com.torsaren.application.play.game_end.GameEndAnimation;

import app.challenges.ChallengeViewHelpers;

public final class GameEndConfig {
    public final int gameClockBackgroundResId;
    public final int gameClockForegroundColorResId;
    public final int reasonStringResId;
    public final int resultStringResId;
    public final GameEndAnimation animation;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GameEndConfig)) {
            return false;
        }
        GameEndConfig gameEndConfig = (GameEndConfig) obj;
        if (this.gameClockBackgroundResId != gameEndConfig.gameClockBackgroundResId) {
            return false;
        }
        if (this.gameClockForegroundColorResId != gameEndConfig.gameClockForegroundColorResId) {
            return false;
        }
        if (this.resultStringResId != gameEndConfig.resultStringResId) {
            return false;
        }
        if (this.reasonStringResId != gameEndConfig.reasonStringResId) {
            return false;
        }
        // The animation is compared by identity, after the four IDs have matched.
        return this.animation == gameEndConfig.animation;
    }

    @Override
    public final int hashCode() {
        // Folds the four IDs in constructor order with factor 31, then adds the animation's hash
        // last. For IDs 1, 2, 3 and 4 the IDs give (((1*31+2)*31+3)*31+4)*31 = 986110, before the
        // animation's hash is added.
        return this.animation.hashCode() + ((this.reasonStringResId + ((this.resultStringResId + ((this.gameClockForegroundColorResId + (this.gameClockBackgroundResId * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder result = ChallengeViewHelpers.startBuilder("GameEndConfig(gameClockBackgroundDrawableResourceId=");
        result.append(this.gameClockBackgroundResId)
                .append(", gameClockForegroundColorResourceId=")
                .append(this.gameClockForegroundColorResId)
                .append(", resultStringResourceId=")
                .append(this.resultStringResId)
                .append(", reasonStringResourceId=")
                .append(this.reasonStringResId)
                .append(", animation=")
                .append(this.animation)
                .append(')')
        ;
        return result.toString();
    }

    /**
     * The arguments are, in order, the clock background, clock foreground color, result string and
     * reason string resource IDs.
     */
    public GameEndConfig(int i, int i2, int i3, int i4, GameEndAnimation gameEndAnimation) {
        this.gameClockBackgroundResId = i;
        this.gameClockForegroundColorResId = i2;
        this.resultStringResId = i3;
        this.reasonStringResId = i4;
        this.animation = gameEndAnimation;
    }
}
