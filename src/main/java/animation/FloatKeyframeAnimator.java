/*
 * Float keyframe holder whose createAnimation wraps the base keyframes in a new
 * FloatKeyframeAnimation. The no-argument form passes the single value 0 to the base.
 */
package animation;

import java.util.List;

public class FloatKeyframeAnimator extends animatable.BaseKeyframe {

    public FloatKeyframeAnimator() {
        super(Float.valueOf(0));
    }

    @Override
    public animator.BaseKeyframeAnimation<Float, Float> createAnimation() {
        return new animator.FloatKeyframeAnimation((List) keyframes);
    }

    public FloatKeyframeAnimator(List<keyframe.Keyframe<Float>> list) {
        super(list, 1);
    }
}
