/*
 * Pairs a tournament diff with optional attributes as the payload of a partial update, with
 * value-based equality, hashing and a readable string form. The equals and hashCode methods use
 * the same two fields, so equal instances hash alike.
 */
package app.tournament;

import app.challenges.ChallengeViewHelpers;
import checks.Preconditions;

import com.torsaren.sdk.broadcast.json.TournamentUpdateDiff;
import com.torsaren.sdk.broadcast.json.UpdateAttributes;

public final class UpdateDiffAndAttributes {
    public final TournamentUpdateDiff diff;
    public final UpdateAttributes attributes;

    public UpdateDiffAndAttributes(TournamentUpdateDiff diff, UpdateAttributes attributes) {
        this.diff = diff;
        this.attributes = attributes;
    }

    @Override
    public boolean equals( Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof UpdateDiffAndAttributes)) {
            return false;
        } else {
            UpdateDiffAndAttributes me = (UpdateDiffAndAttributes)other;
            if (!Preconditions.areEqual(this.diff, me.diff)) return false;
            if (!Preconditions.areEqual(this.attributes, me.attributes)) return false;
            return true;
        }
    }

    @Override
    public int hashCode() {
        // hashCode reads diff without a null check, so diff must be non-null here, while a null
        // attributes counts as 0; for example, a diff hash of 7 with null attributes gives 7 * 31
        // + 0 = 217.
        int result = this.diff.hashCode();
        int hash = result * 31;
        UpdateAttributes attrs = this.attributes;
        result = hash + (attrs == null ? 0 : attrs.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // The result has the form "UpdateDiffAndAttributes(diff=…, attributes=…)", using each
        // field's own string form.
        return ChallengeViewHelpers.startBuilder("UpdateDiffAndAttributes(diff=").append(this.diff).append(", attributes=").append(this.attributes).append(')')
                .toString();
    }
}
