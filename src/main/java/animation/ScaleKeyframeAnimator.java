/*
 * Keeps ScaleXY keyframes in the base class, and each createAnimation call wraps that same list in
 * a new ScaleKeyframeAnimation.
 */
package animation;

import java.util.List;

public class ScaleKeyframeAnimator extends animatable.BaseKeyframe {

    public ScaleKeyframeAnimator(List<keyframe.Keyframe<keyframe.ScaleXY>> list) {
        super(list, 1);
    }

    @Override
    public animator.BaseKeyframeAnimation<keyframe.ScaleXY, keyframe.ScaleXY> createAnimation() {
        return new animator.ScaleKeyframeAnimation((List) keyframes);
    }
}
