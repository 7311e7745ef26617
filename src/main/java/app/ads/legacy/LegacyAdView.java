/*
 * FrameLayout subclass built from a Context. Its media-content and image-scale-type setters accept
 * their arguments and ignore them.
 */
package app.ads.legacy;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

@Deprecated
public class LegacyAdView extends FrameLayout {
    public LegacyAdView(Context context) {
        super(context);
    }

    public void setMediaContent(g8.j_2 content) {
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
    }
}
