/*
 * Holds the optional launch-directly-to-opening FEN argument for the openings trainer list graph.
 * fromBundle builds an instance from a navigation Bundle and treats a missing key as null. equals
 * and hashCode treat two null values as equal, so argument sets can be compared safely when the
 * value is absent.
 */
package app.navigation;

import android.os.Bundle;

import java.util.Objects;

import androidx.navigation.NavArgs;

public final class GraphOpeningsTrainerListArgs implements NavArgs {

    public final String launchDirectlyToOpeningFen;

    public GraphOpeningsTrainerListArgs() {
        launchDirectlyToOpeningFen = null;
    }

    public GraphOpeningsTrainerListArgs(String launchDirectlyToOpeningFen) {
        this.launchDirectlyToOpeningFen = launchDirectlyToOpeningFen;
    }

    public static final GraphOpeningsTrainerListArgs fromBundle(Bundle bundle) {
        // The class loader is set before any value is read from the Bundle.
        bundle.setClassLoader(GraphOpeningsTrainerListArgs.class.getClassLoader());
        String launchDirectlyToOpeningFen;
        // An absent key and a key stored with a null value both end up as null.
        if (bundle.containsKey("launch_directly_to_opening_fen")) {
            launchDirectlyToOpeningFen = bundle.getString("launch_directly_to_opening_fen");
        } else {
            launchDirectlyToOpeningFen = null;
        }
        return new GraphOpeningsTrainerListArgs(launchDirectlyToOpeningFen);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GraphOpeningsTrainerListArgs)) return false;
        GraphOpeningsTrainerListArgs that = (GraphOpeningsTrainerListArgs) o;
        return Objects.equals(launchDirectlyToOpeningFen, that.launchDirectlyToOpeningFen);
    }

    @Override
    public int hashCode() {
        // A null value hashes to 0, which matches the null-safe comparison in equals.
        return (launchDirectlyToOpeningFen == null) ? 0 : launchDirectlyToOpeningFen.hashCode();
    }

    @Override
    public String toString() {
        return "GraphOpeningsTrainerListArgs(" +
                "launchDirectlyToOpeningFen=" + launchDirectlyToOpeningFen +
                ')';
    }
}
