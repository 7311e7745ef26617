/*
 * Keeps integer color keyframes in the base class, and each createAnimation call hands that same
 * list to a new ColorKeyframeAnimation.
 */
package animation;

import java.util.List;

public class ColorKeyframeAnimator extends animatable.BaseKeyframe {

    public ColorKeyframeAnimator(List<keyframe.Keyframe<Integer>> list) {
        super(list, 1);
    }

    @Override
    public animator.BaseKeyframeAnimation<Integer, Integer> createAnimation() {
        return new animator.ColorKeyframeAnimation((List) keyframes);
    }
}
