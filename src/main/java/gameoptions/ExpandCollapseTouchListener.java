/*
 * Drives a drag gesture on an ExpandCollapseHelper. A down event starts tracking, moves slide the
 * header down and the content up by the finger's downward travel, and up or cancel either animates
 * both back to rest or calls onExpand. All state lives on the helper. expanded marks a drag in
 * progress, and ready blocks new drags while a snap-back or expand is pending. startY and endY
 * hold the first and the latest raw Y, and lastY sums upward travel since the last downward move.
 */
package gameoptions;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import com.torsaren.application.play.game_options.GameOptionsFragment;

import checks.Preconditions;

public final /* synthetic */ class ExpandCollapseTouchListener implements View.OnTouchListener {
    public final /* synthetic */ ExpandCollapseHelper f$0;

    public /* synthetic */ ExpandCollapseTouchListener(ExpandCollapseHelper expandCollapseHelper) {
        this.f$0 = expandCollapseHelper;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ExpandCollapseHelper expandCollapseHelper = this.f$0;
        Preconditions.checkNotNullParameter(expandCollapseHelper, "$expandCollapseHelper");
        Preconditions.checkNotNullExpressionValue(motionEvent, "event");
        int action = motionEvent.getAction();
        // Action codes are 0 down, 1 up, 2 move and 3 cancel; up and cancel fall through to the
        // shared release branch.
        if (action != 0) {
            if (action != 1) {
                if (action == 2) {
                    // Moves are ignored unless a down event started a drag and no animation is
                    // pending.
                    if (expandCollapseHelper.expanded && expandCollapseHelper.ready) {
                        // The offset is clamped at zero so the header never rises above rest; with
                        // start 400, raw 520 gives 120, and raw 350 gives 0.
                        float offset = Math.max(0.0f, motionEvent.getRawY() - expandCollapseHelper.startY);
                        expandCollapseHelper.binding.headerView.setTranslationY(offset);
                        // The content moves the opposite way by the same amount.
                        expandCollapseHelper.binding.contentView.setTranslationY(-offset);
                        int containerTop = expandCollapseHelper.binding.container.getTop();
                        float headerPosition = expandCollapseHelper.binding.headerView.getTranslationY() + containerTop;
                        float contentTop = expandCollapseHelper.binding.contentView.getTop();
                        float contentPosition = expandCollapseHelper.binding.contentView.getTranslationY() + contentTop;
                        // Keep the content from being pushed above the top view
                        if (headerPosition >= expandCollapseHelper.binding.headerView.getTranslationY() + contentPosition - expandCollapseHelper.binding.topView.getHeight()) {
                            LinearLayout contentView = expandCollapseHelper.binding.contentView;
                            // Pins the content top exactly at the top view's bottom edge,
                            // overriding the -offset set above.
                            contentView.setTranslationY(-(float) (contentView.getTop() - expandCollapseHelper.binding.topView.getBottom()));
                        }
                        float rawY = motionEvent.getRawY();
                        float previousY = expandCollapseHelper.endY;
                        // If the finger moved up since the last event, that distance is added to
                        // lastY; with endY 500, raw 480 and lastY 10, lastY becomes 30. Any
                        // downward or zero move resets it to 0.
                        if (rawY < previousY) {
                            float upwardDistance = expandCollapseHelper.lastY;
                            expandCollapseHelper.lastY = previousY - motionEvent.getRawY() + upwardDistance;
                        } else {
                            expandCollapseHelper.lastY = 0.0f;
                        }
                        expandCollapseHelper.endY = motionEvent.getRawY();
                        return true;
                    }
                    return false;
                }
                if (action != 3) {
                    return false;
                }
            }
            // Release with no active drag, or while views are settling, lets the event pass
            // through.
            if (!expandCollapseHelper.expanded || !expandCollapseHelper.ready) {
                return false;
            }
            expandCollapseHelper.expanded = false;
            // The provider picks the threshold: one third of the container height when it returns
            // true, one half when it returns false.
            boolean booleanValue = expandCollapseHelper.isExpandedProvider.invoke().booleanValue();
            int top = expandCollapseHelper.binding.container.getTop();
            int height = expandCollapseHelper.binding.container.getHeight();
            float translationY = ((float) top) + expandCollapseHelper.binding.headerView.getTranslationY();
            // Snap back when the upward total reaches minHeight, or when the header has moved but
            // not past the threshold. With top 100, height 900 and provider false, a header at 500
            // is below 550, so it returns. A header still at rest with a small upward total
            // matches neither branch, so nothing animates.
            if (expandCollapseHelper.lastY >= expandCollapseHelper.minHeight || (translationY > ((float) top) && ((!booleanValue && translationY < height / 2 + top) || (booleanValue && translationY < height / 3 + top)))) {
                // ready is cleared so a new down event is refused while the 150 ms animation runs.
                expandCollapseHelper.ready = false;
                expandCollapseHelper.binding.headerView.animate().setInterpolator(new DecelerateInterpolator()).setDuration(150).translationY(0.0f).withEndAction(new EnableTransitionRunnable(expandCollapseHelper));
                expandCollapseHelper.binding.contentView.animate().setInterpolator(new DecelerateInterpolator()).setDuration(150).translationY(0.0f);
            } else if ((!booleanValue && translationY >= height / 2 + top) || (booleanValue && translationY >= height / 3 + top)) {
                expandCollapseHelper.ready = false;
                expandCollapseHelper.onExpand.invoke();
            }
        } else if (expandCollapseHelper.expanded || !expandCollapseHelper.ready) {
            return false;
        } else {
            expandCollapseHelper.expanded = true;
            // Running animations are cancelled so the drag starts from the views' current
            // translation.
            expandCollapseHelper.binding.headerView.animate().cancel();
            expandCollapseHelper.binding.contentView.animate().cancel();
            expandCollapseHelper.startY = motionEvent.getRawY();
            expandCollapseHelper.endY = motionEvent.getRawY();
            expandCollapseHelper.lastY = 0.0f;
        }
        return true;
    }
}
