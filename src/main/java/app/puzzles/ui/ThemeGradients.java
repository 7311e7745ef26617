/*
 * Immutable pairing of an index with two LinearGradient shaders, a light one and a dark one, so
 * that both variants travel together as one value.
 */
package app.puzzles.ui;

import android.graphics.LinearGradient;

public final class ThemeGradients {

    public final int index;
    public final LinearGradient lightGradient;
    public final LinearGradient darkGradient;

    public ThemeGradients(int index, LinearGradient lightGradient, LinearGradient darkGradient) {
        this.index = index;
        this.lightGradient = lightGradient;
        this.darkGradient = darkGradient;
    }

}
