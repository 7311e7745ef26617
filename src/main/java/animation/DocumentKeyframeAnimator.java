/*
 * Keeps DocumentData keyframes in the base class and builds a new DocumentKeyframeAnimation over
 * that list on each createAnimation call, so no two calls share an animation.
 */
package animation;

import animator.DocumentKeyframeAnimation;

import com.airbnb.lottie.model.DocumentData;

import java.util.List;

public class DocumentKeyframeAnimator extends animatable.BaseKeyframe {

    public DocumentKeyframeAnimator(List<keyframe.Keyframe<DocumentData>> list) {
        super(list, 1);
    }

    @Override
    public animator.BaseKeyframeAnimation createAnimation() {
        return new DocumentKeyframeAnimation((List) keyframes);
    }
}
