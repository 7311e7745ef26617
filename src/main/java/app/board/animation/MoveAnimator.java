/*
 * Builds view animations for board pieces: a slide from one square to another, a fly-in from a
 * point while scaling up, and a fade in or out. Each animation first shifts the view by an offset
 * from where it is laid out and then animates the translation back to zero, so the view must
 * already sit at its destination square. When animationsEnabled is false, durations become 0 and
 * changes apply at once. The static *Defaults helpers fill omitted arguments according to a bit
 * mask, and getNeighbors serves a DFS traversal over descriptors.
 */
package app.board.animation;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;

import com.torsaren.sdk.board.PieceColor;
import com.torsaren.sdk.board.Square;

import kotlin.reflect.jvm.internal.impl.utils.DFS;

import java.util.Collection;

import kotlin.collections.EmptyList;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;

import checks.Preconditions;

public final class MoveAnimator implements DFS.Neighbors {
    /**
     * When false, all durations are 0.
     */
    public boolean animationsEnabled;


    public MoveAnimator() {
        this.animationsEnabled = true;
    }

    public long getDuration() {
        return this.animationsEnabled ? 250L : 0L;
    }

    public void resetView(View view, float scale, float alpha, float translationZ) {
        Preconditions.checkParameterNotNull(view, "view");
        // Cancels any running animation first so it can't overwrite the values set below.
        view.animate().cancel();
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);
        view.setTranslationZ(translationZ);
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setAlpha(alpha);
    }

    public ViewPropertyAnimator animateMove(View view, float squareSize, Square fromSquare, Square toSquare, PieceColor playingAs, boolean instant) {
        Preconditions.checkParameterNotNull(view, "view");
        Preconditions.checkParameterNotNull(fromSquare, "fromSquare");
        Preconditions.checkParameterNotNull(toSquare, "toSquare");
        Preconditions.checkParameterNotNull(playingAs, "playingAs");
        // Rank and file indices are taken relative to playingAs, so the offsets match the board's
        // orientation on screen.
        int fromRank = fromSquare.rankIndex(playingAs);
        int fromFile = fromSquare.fileIndex(playingAs);
        int toRank = toSquare.rankIndex(playingAs);
        // Moving from file 1 to file 4 with squareSize 100 gives translationX = (1 − 4) × 100 =
        // −300, so the view starts three squares to the left and slides back to 0.
        view.setTranslationX((float) (fromFile - toSquare.fileIndex(playingAs)) * squareSize);
        view.setTranslationY((float) (fromRank - toRank) * squareSize);
        // instant forces a duration of 0 even when animations are enabled.
        ViewPropertyAnimator animator = view.animate().setStartDelay(0L).setDuration(!instant ? this.getDuration() : 0L).translationX(0.0f).translationY(0.0f);
        Preconditions.checkValueNotNull(animator, "view\n            .animat…      .translationY(0.0f)");
        return animator;
    }

    /**
     * view is not null-checked here, unlike the other animations.
     */
    public ViewPropertyAnimator animatePieceIn(View view, float squareSize, float x, float y, Square toSquare, PieceColor playingAs) {
        Preconditions.checkParameterNotNull(toSquare, "toSquare");
        Preconditions.checkParameterNotNull(playingAs, "playingAs");
        int rank = toSquare.rankIndex(playingAs);
        // (x, y) is a point in board coordinates. Subtracting the target square's origin and half
        // a square makes the view's centre start at that point. For example, x = 250, file 2 and
        // squareSize 100 give 250 − 200 − 50 = 0.
        float offsetX = x - (float) toSquare.fileIndex(playingAs) * squareSize;
        float halfSquare = squareSize / 2.0f;
        view.setTranslationX(offsetX - halfSquare);
        view.setTranslationY(y - (float) rank * squareSize - halfSquare);
        // Runs for 100 ms instead of 250 and decelerates. It ends at scale 1, so whatever smaller
        // scale the caller set beforehand grows to full size.
        ViewPropertyAnimator animator = view.animate().setInterpolator(new DecelerateInterpolator()).setStartDelay(0L).setDuration(this.animationsEnabled ? 100L : 0L).translationX(0.0f).translationY(0.0f).scaleX(1.0f).scaleY(1.0f);
        Preconditions.checkValueNotNull(animator, "view.animate()\n         …            .scaleY(1.0f)");
        return animator;
    }

    public ViewPropertyAnimator animateFade(View view, boolean undo) {
        Preconditions.checkParameterNotNull(view, "view");
        // On undo the view fades in from 0 to 1; otherwise it fades out from 1 to 0.
        view.setAlpha(undo ? 0.0f : 1.0f);
        ViewPropertyAnimator animator = view.animate().setStartDelay(0L).setDuration(this.getDuration()).alpha(undo ? 1.0f : 0.0f);
        Preconditions.checkValueNotNull(animator, "view\n            .animat…if (undo) 1.0f else 0.0f)");
        return animator;
    }

    @Override
    public Iterable getNeighbors(Object node) {
        // With animationsEnabled the node is first replaced by its original; a null node or null overrides
        // gives an empty list.
        CallableMemberDescriptor descriptor = (CallableMemberDescriptor) node;
        Collection collection = null;
        if (this.animationsEnabled) {
            if (descriptor != null) {
                descriptor = descriptor.getOriginal();
            } else {
                descriptor = null;
            }
        }
        if (descriptor != null) {
            collection = descriptor.getOverriddenDescriptors();
        }
        return collection == null ? EmptyList.INSTANCE : collection;
    }

    public MoveAnimator(boolean animationsEnabled) {
        this.animationsEnabled = animationsEnabled;
    }

    // Applies the default argument for every bit set in mask.
    public static void resetViewDefaults(MoveAnimator moveAnimator, View view, float scale, float alpha, float translationZ, int mask) {
        // Bit 2 resets scale to 1, bit 4 resets alpha to 1 and bit 8 resets translationZ to 0. For
        // example, mask 6 resets scale and alpha and keeps the given translationZ.
        if ((mask & 2) != 0) {
            scale = 1.0f;
        }
        if ((mask & 4) != 0) {
            alpha = 1.0f;
        }
        if ((mask & 8) != 0) {
            translationZ = 0.0f;
        }
        moveAnimator.resetView(view, scale, alpha, translationZ);
    }

    // Applies the default argument for every bit set in mask.
    public static ViewPropertyAnimator animateMoveDefaults(MoveAnimator moveAnimator, View view, float squareSize, Square fromSquare, Square toSquare, PieceColor playingAs, boolean instant, int mask) {
        // Bit 0x20 replaces instant with false.
        if ((mask & 0x20) != 0) {
            instant = false;
        }
        return moveAnimator.animateMove(view, squareSize, fromSquare, toSquare, playingAs, instant);
    }
}
