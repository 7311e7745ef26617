/*
 * Keeps PathData keyframes in the base class, and createAnimation turns them into a new
 * PathKeyframeAnimation whose output is an android Path.
 */
package animation;

import android.graphics.Path;

import java.util.List;

public class PathKeyframeAnimator extends animatable.BaseKeyframe {

    public PathKeyframeAnimator(List<keyframe.Keyframe<shape.PathData>> list) {
        super(list, 1);
    }

    @Override
    public animator.BaseKeyframeAnimation<shape.PathData, Path> createAnimation() {
        return new animator.PathKeyframeAnimation((List) keyframes);
    }
}
