/*
 * Binds the views of a popup layout inflated straight into a parent: a best-move icon, a circle
 * image, a close button, two more images and two texts. Several fields are second names for one
 * view, filled by chained assignments in the constructor, so either name of a pair reaches the
 * same widget. inflate adds the layout's views to the parent and then binds the parent itself.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.torsaren.application.R;
import com.torsaren.application.databinding.RequiredViews;

/** View binding of res/layout/analysis_best_move_popup.xml (merged into its parent view). */
public final class AnalysisBestMovePopupBinding implements ViewBinding {
    public final View root;
    public final ImageView bestMoveIcon;
    public final ImageView circleStroke, backgroundView;
    public final ImageView closeButton;
    public final ImageView moveClassificationIcon, classificationIcon;
    public final ImageView pieceImageView, pieceImage;
    public final TextView primaryTextView, bestMoveText;
    public final TextView secondaryTextView, descriptionText;

    /**
     * Eight arguments fill thirteen fields, because four of the views are each stored under two
     * names.
     */
    public AnalysisBestMovePopupBinding(View root, ImageView bestMoveIcon, ImageView circleStroke, ImageView closeButton, ImageView moveClassificationIcon, ImageView pieceImageView, TextView primaryTextView, TextView secondaryTextView) {
        this.root = root;
        this.bestMoveIcon = bestMoveIcon;
        // Chained assignment: backgroundView and circleStroke hold the same ImageView, and the
        // pairs on the next lines work the same way.
        this.circleStroke = this.backgroundView = circleStroke;
        this.closeButton = closeButton;
        this.moveClassificationIcon = this.classificationIcon = moveClassificationIcon;
        this.pieceImageView = this.pieceImage = pieceImageView;
        this.primaryTextView = this.bestMoveText = primaryTextView;
        this.secondaryTextView = this.descriptionText = secondaryTextView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static AnalysisBestMovePopupBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The two-argument inflate attaches the inflated views to parent, so bind searches parent
        // for the ids and parent becomes root.
        inflater.inflate(R.layout.analysis_best_move_popup, parent);
        return bind(parent);
    }

    /**
     * view is stored as root without a cast, so any view that contains these seven ids can be
     * bound.
     */
    public static AnalysisBestMovePopupBinding bind(View view) {
        return new AnalysisBestMovePopupBinding(view,
                RequiredViews.find(view, R.id.best_move_icon),
                RequiredViews.find(view, R.id.circle_stroke),
                RequiredViews.find(view, R.id.close_button),
                RequiredViews.find(view, R.id.move_classification_icon),
                RequiredViews.find(view, R.id.piece_image_view),
                RequiredViews.find(view, R.id.primary_text_view),
                RequiredViews.find(view, R.id.secondary_text_view));
    }
}
