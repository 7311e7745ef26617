/*
 * Keeps ShapeData keyframes in the base class, and each createAnimation call wraps that same list
 * in a new ShapeKeyframeAnimation.
 */
package animation;

import java.util.List;

public class ShapeKeyframeAnimator extends animatable.BaseKeyframe {

    public ShapeKeyframeAnimator(List<keyframe.Keyframe<shape.ShapeData>> list) {
        super(list, 1);
    }

    @Override
    public animator.BaseKeyframeAnimation<shape.ShapeData, shape.ShapeData> createAnimation() {
        return new animator.ShapeKeyframeAnimation((List) keyframes);
    }
}
