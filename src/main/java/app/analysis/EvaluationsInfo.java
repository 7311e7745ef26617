/*
 * Immutable snapshot of engine evaluations: an optional key, the depth, a headline score,
 * candidate lines, an in-progress flag and an optional engine name. DEFAULT supplies a starting
 * value with depth 0, a zero pawn score and an empty list, built through the mask constructor.
 */
package app.analysis;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

import kotlin.collections.EmptyList;

public final class EvaluationsInfo {
    @Nullable
    public final Integer key;
    public final int depth;
    @NotNull
    public final Evaluation score;
    @NotNull
    public final List<Evaluation2> evaluations;
    public final boolean inProgress;
    @Nullable
    public final String engineName;

    public EvaluationsInfo(@Nullable final Integer key, final int depth, @NotNull final Evaluation score,
                           @NotNull final List<Evaluation2> evaluations, final boolean inProgress,
                           @Nullable final String engineName) {
        this.key = key;
        this.depth = depth;
        this.score = score;
        this.evaluations = evaluations;
        this.inProgress = inProgress;
        this.engineName = engineName;
    }

    // engineName is always set to null by this constructor.
    public EvaluationsInfo(@Nullable final Integer key, final int depth, @NotNull final Evaluation score,
                           @NotNull final List<Evaluation2> evaluations, final boolean inProgress,
                           @Nullable final String engineName, final int defaultsMask) {
        // Neither defaultsMask nor the engineName argument affects the result; every other
        // argument is passed through unchanged.
        this(key, depth, score, evaluations, inProgress, null);
    }

    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof EvaluationsInfo)) return false;
        final EvaluationsInfo that = (EvaluationsInfo) other;
        if (!checks.Preconditions.a(this.key, that.key)) return false;
        if (this.depth != that.depth) return false;
        if (!checks.Preconditions.a(this.score, that.score)) return false;
        if (!checks.Preconditions.a(this.evaluations, that.evaluations)) return false;
        if (this.inProgress != that.inProgress) return false;
        if (!checks.Preconditions.a(this.engineName, that.engineName)) return false;
        return true;
    }

    public int hashCode() {
        // A null key hashes as 0, as does a null engineName, so DEFAULT, which has both null,
        // hashes without throwing.
        int result = key != null ? key.hashCode() : 0;
        result = 31 * result + depth;
        result = 31 * result + score.hashCode();
        result = 31 * result + evaluations.hashCode();
        result = 31 * result + (inProgress ? 1 : 0);
        result = 31 * result + (engineName != null ? engineName.hashCode() : 0);
        return result;
    }

    public String toString() {
        return "EvaluationsInfo(key=" + this.key + ", depth=" + this.depth + ", score=" + this.score + ", evaluations=" + this.evaluations + ", inProgress=" + this.inProgress + ", engineName=" + this.engineName + ')';
    }

    public static final EvaluationsInfo NULL = null;

    // Empty state with no evaluations.
    public static final EvaluationsInfo DEFAULT = new EvaluationsInfo(null, 0, new Evaluation.Pawns(0f), EmptyList.INSTANCE, false, null, 32);
}
