/*
 * Pairs a Throwable raised during analysis with a critical flag; AnalysisMapper.toAnalysis creates
 * these with critical set to false when building a result fails.
 */
package app.analysis;

import org.jetbrains.annotations.NotNull;

public final class AnalysisError {
    @NotNull
    public final Throwable throwable;
    public final boolean critical;

    public AnalysisError(@NotNull final Throwable throwable, final boolean critical) {
        this.throwable = throwable;
        this.critical = critical;
    }

    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof AnalysisError)) return false;
        final AnalysisError that = (AnalysisError) other;
        if (!checks.Preconditions.a(this.throwable, that.throwable)) return false;
        if (this.critical != that.critical) return false;
        return true;
    }

    public int hashCode() {
        int result = throwable.hashCode();
        // The boolean adds 1 or 0 after the throwable's hash, so two errors wrapping the same
        // throwable hash apart only by criticality.
        result = 31 * result + (critical ? 1 : 0);
        return result;
    }

    public String toString() {
        return "AnalysisError(throwable=" + this.throwable + ", critical=" + this.critical + ')';
    }
}
