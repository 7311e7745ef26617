/*
 * Contract for keyframed values: build an animation, list the keyframes and report whether the
 * value is static.
 */
package animation;

import java.util.List;

public interface AnimatableValue<K, A> {

    animator.BaseKeyframeAnimation<K, A> createAnimation();

    List<keyframe.Keyframe<K>> getKeyframes();

    boolean isStatic();
}
