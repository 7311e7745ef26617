/*
 * Animates a point whose x and y come from two separate float keyframe sets. It builds one float
 * animation per axis and joins them into a single PointF animation.
 */
package animation;

import android.graphics.PointF;

import java.util.List;

public class SplitDimensionPathAnimatable implements AnimatableValue<PointF, PointF> {

    public final FloatKeyframeAnimator xAnimatable;
    public final FloatKeyframeAnimator yAnimatable;

    public SplitDimensionPathAnimatable(FloatKeyframeAnimator xAnimatable, FloatKeyframeAnimator yAnimatable) {
        this.xAnimatable = xAnimatable;
        this.yAnimatable = yAnimatable;
    }

    @Override
    public animator.BaseKeyframeAnimation<PointF, PointF> createAnimation() {
        return new animator.SplitDimensionPathKeyframeAnimation(xAnimatable.createAnimation(), yAnimatable.createAnimation());
    }

    @Override
    public List<keyframe.Keyframe<PointF>> getKeyframes() {
        // The joined point has no single keyframe list, so this call always throws.
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override
    public boolean isStatic() {
        // If either axis moves, the point counts as animated.
        return xAnimatable.isStatic() && yAnimatable.isStatic();
    }
}
