/*
 * Keeps PointF keyframes in the base class, and each createAnimation call wraps that same list in
 * a new PointFKeyframeAnimation.
 */
package animation;

import android.graphics.PointF;

import java.util.List;

public class PointFKeyframeAnimator extends animatable.BaseKeyframe {

    public PointFKeyframeAnimator(List<keyframe.Keyframe<PointF>> list) {
        super(list, 1);
    }

    @Override
    public animator.BaseKeyframeAnimation<PointF, PointF> createAnimation() {
        return new animator.PointFKeyframeAnimation((List) keyframes);
    }
}
