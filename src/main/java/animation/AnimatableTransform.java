/*
 * Holds the animatable parts of a layer transform: anchor point, position, scale, rotation,
 * opacity, start and end opacity, skew and skew angle. The constructor sets each part once into a
 * final field. Any part may be null, so callers must check a field before they build an animation
 * from it. toContent returns null, so the transform adds no drawable content of its own.
 */
package animation;

import android.graphics.PointF;

public class AnimatableTransform implements shape.Transform {

    public final MultiTypeHolder anchorPoint;
    public final AnimatableValue<PointF, PointF> position;
    public final ScaleKeyframeAnimator scale;
    public final FloatKeyframeAnimator rotation;
    public final ColorKeyframeAnimator opacity;
    public final FloatKeyframeAnimator startOpacity;
    public final FloatKeyframeAnimator endOpacity;
    public final FloatKeyframeAnimator skew;
    public final FloatKeyframeAnimator skewAngle;

    public AnimatableTransform() {
        // Every part is null here, which gives a transform with nothing set.
        this(null, null, null, null, null, null, null, null, null);
    }

    public AnimatableTransform(MultiTypeHolder anchorPoint,
                               AnimatableValue<PointF, PointF> position,
                               ScaleKeyframeAnimator scale,
                               FloatKeyframeAnimator rotation,
                               ColorKeyframeAnimator opacity,
                               FloatKeyframeAnimator startOpacity,
                               FloatKeyframeAnimator endOpacity,
                               FloatKeyframeAnimator skew,
                               FloatKeyframeAnimator skewAngle) {
        this.anchorPoint = anchorPoint;
        this.position = position;
        this.scale = scale;
        this.rotation = rotation;
        this.opacity = opacity;
        this.startOpacity = startOpacity;
        this.endOpacity = endOpacity;
        this.skew = skew;
        this.skewAngle = skewAngle;
    }

    /**
     * Returns null instead of a Content object.
     */
    @Override
    public content.Content toContent(drawable.LottieDrawable d, com.airbnb.lottie.model.layer.a_2 layer) {
        return null;
    }
}
