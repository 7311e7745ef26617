/*
 * Keeps integer keyframes in the base class, and each createAnimation call wraps that same list in
 * a new IntegerKeyframeAnimation.
 */
package animation;

import java.util.List;

public class IntegerKeyframeAnimator extends animatable.BaseKeyframe {

    public IntegerKeyframeAnimator(List<keyframe.Keyframe<Integer>> list) {
        super(list, 1);
    }

    @Override
    public animator.BaseKeyframeAnimation<Integer, Integer> createAnimation() {
        return new animator.IntegerKeyframeAnimation((List) keyframes);
    }
}
