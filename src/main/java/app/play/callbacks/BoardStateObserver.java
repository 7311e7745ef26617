/*
 * Three LiveData observers for the play screen share one class, chosen by kind: kind 0 shows the
 * opponent's avatar, kind 1 shows or dismisses the tooltip, and any other kind moves the dragged
 * piece on the board of a PlayBoardBinder.
 */
package app.play.callbacks;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.torsaren.application.R;
import com.torsaren.application.animations.SlideAnimator;
import com.torsaren.application.custom_views.TooltipView;
import com.torsaren.application.play.PlayFragment;


import kotlin.Pair;

public final class BoardStateObserver implements Observer {
    public final int kind;
    public final Object target;

    public BoardStateObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object o) {
        switch (kind) {
            case 0:
                {
                    PlayFragment fragment = (PlayFragment) this.target;
                    Pair pair = (Pair) o;
                    // A null pair passes null for both the user and the boolean, so the avatar
                    // view gets no player.
                    fragment.viewBinding.opponentAvatarView.setPlayer(pair != null ? (app.model.User) pair.getFirst() : null,
                            pair != null ? (Boolean) pair.getSecond() : null);
                    return;
                }
            case 1:
                {
                    PlayFragment fragment = (PlayFragment) this.target;
                    Integer integer = (Integer) o;
                    TooltipView tooltip = fragment.viewBinding.tooltip;
                    int textRes = integer;
                    // Any queued dismissRunnable is cancelled first, so a hide queued for the
                    // previous text cannot remove the new one.
                    tooltip.removeCallbacks(tooltip.dismissRunnable);
                    // The empty string resource hides the tooltip.
                    if (textRes != R.string.empty_string) {
                        ((TextView) tooltip.binding.contentTextView).setText(textRes);
                        // The tooltip slides in downward over 200 ms with an offset of a quarter
                        // of its height; for a 120 px tooltip the offset is 30.
                        SlideAnimator.INSTANCE.animateIn(tooltip, SlideAnimator.Direction.DOWN,
                                tooltip.getHeight() / 4, 200, true, null);
                    } else {
                        tooltip.dismissRunnable.run();
                    }
                    return;
                }
            default:
                {
                    PlayBoardBinder binder = (PlayBoardBinder) this.target;
                    // The controller's drag: a square with the finger's point, or empty when no drag.
                    binder.boardView.animateDragTo((Pair) ((app.model.Optional) o).value);
                    return;
                }
        }
    }
}
