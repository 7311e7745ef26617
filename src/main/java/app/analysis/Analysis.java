/*
 * Immutable holder for one engine result on a position: the FEN it was computed for, a
 * caller-supplied key, the engine name, the search depth and the list of evaluations. equals,
 * hashCode and toString each cover all five fields in the same order.
 */
package app.analysis;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public final class Analysis<T> {
    @NotNull public final String fen;
    @NotNull public final String key;
    @NotNull public final String engineName;
    public final int depth;
    @NotNull public final List<T> evaluations;

    public Analysis(@NotNull String fen, @NotNull String key, @NotNull String engineName, int depth,
                    @NotNull List<? extends T> evaluations) {
        this.fen = fen;
        this.key = key;
        this.engineName = engineName;
        this.depth = depth;
        // The list passed in is stored as is, not copied, so later changes to it show through
        // here; the unchecked cast only widens the element type seen through this field.
        this.evaluations = (List<T>) evaluations;
    }

    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof Analysis)) return false;
        final Analysis that = (Analysis) other;
        if (!checks.Preconditions.a(this.fen, that.fen)) return false;
        if (!checks.Preconditions.a(this.key, that.key)) return false;
        if (!checks.Preconditions.a(this.engineName, that.engineName)) return false;
        if (this.depth != that.depth) return false;
        if (!checks.Preconditions.a(this.evaluations, that.evaluations)) return false;
        return true;
    }

    public int hashCode() {
        // Fields are folded in with the usual multiply-by-31 scheme in the same order that equals
        // checks them; every field is declared non-null, so none is guarded.
        int result = fen.hashCode();
        result = 31 * result + key.hashCode();
        result = 31 * result + engineName.hashCode();
        result = 31 * result + depth;
        result = 31 * result + evaluations.hashCode();
        return result;
    }

    public String toString() {
        return "Analysis(fen=" + this.fen + ", key=" + this.key + ", engineName=" + this.engineName + ", depth=" + this.depth + ", evaluations=" + this.evaluations + ')';
    }
}
