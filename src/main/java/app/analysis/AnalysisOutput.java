/*
 * Bundles a SearchState with the list of AnalysisEntry values produced for it, compared and hashed
 * by both fields; the list is stored as given, not copied.
 */
package app.analysis;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public final class AnalysisOutput {
    @NotNull
    public final SearchState status;
    @NotNull
    public final List<AnalysisEntry> entries;

    public AnalysisOutput(@NotNull final SearchState status, @NotNull final List<AnalysisEntry> entries) {
        this.status = status;
        this.entries = entries;
    }

    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof AnalysisOutput)) return false;
        final AnalysisOutput that = (AnalysisOutput) other;
        if (!checks.Preconditions.a(this.status, that.status)) return false;
        if (!checks.Preconditions.a(this.entries, that.entries)) return false;
        return true;
    }

    public int hashCode() {
        // Both fields are declared non-null, so neither is guarded; a null passed in despite the
        // annotation makes hashCode throw.
        int result = status.hashCode();
        result = 31 * result + entries.hashCode();
        return result;
    }

    public String toString() {
        return "AnalysisOutput(status=" + this.status + ", entries=" + this.entries + ')';
    }
}
