/*
 * Binds two different subscription layouts through one set of fields. The first constructor keeps
 * an image, a linear layout, two texts, two groups and an image button. The second keeps two
 * subscribe buttons, a frame layout, an inner constraint layout, two texts and a progress
 * indicator. Fields typed Object hold different classes depending on the constructor, so a cast
 * valid for one form throws ClassCastException for the other.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.torsaren.application.billing.SubscribeButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class SubscribeScreenBinding {
    public final Object root;
    public final Object imageView;
    public final Object layoutView;
    /**
     * TextView in both forms, so these two need no cast.
     */
    public final TextView firstText;
    public final TextView secondText;
    public final Object firstGroup;
    public final Object secondGroup;
    public final Object actionButton;

    /**
     * Keeps textView3 and textView4 as the texts; textView, textView2 and textView5 are not
     * stored.
     */
    public SubscribeScreenBinding(View root,
                                  TextView textView,
                                  TextView textView2,
                                  ShapeableImageView imageView,
                                  LinearLayout linearLayout,
                                  TextView textView3,
                                  TextView textView4,
                                  Group group,
                                  Group group2,
                                  ImageButton imageButton,
                                  TextView textView5) {
        this.root = root;
        this.imageView = imageView;
        this.layoutView = linearLayout;
        this.firstText = textView3;
        this.secondText = textView4;
        this.firstGroup = group;
        this.secondGroup = group2;
        this.actionButton = imageButton;
    }

    /**
     * layoutView and firstGroup both receive SubscribeButtons, imageView the inner
     * ConstraintLayout, and actionButton the progress indicator. textView, textView2 and
     * scrollView are not stored.
     */
    public SubscribeScreenBinding(ConstraintLayout constraintLayout,
                                  SubscribeButton subscribeButton,
                                  TextView textView,
                                  FrameLayout frameLayout,
                                  ConstraintLayout constraintLayout2,
                                  TextView textView2,
                                  TextView textView3,
                                  TextView textView4,
                                  CircularProgressIndicator circularProgressIndicator,
                                  ScrollView scrollView,
                                  SubscribeButton subscribeButton2) {
        this.root = constraintLayout;
        this.layoutView = subscribeButton;
        this.secondGroup = frameLayout;
        this.imageView = constraintLayout2;
        this.firstText = textView3;
        this.secondText = textView4;
        this.actionButton = circularProgressIndicator;
        this.firstGroup = subscribeButton2;
    }

}
