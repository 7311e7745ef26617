/*
 * Gives typed access to the progress bar, circles, highlights and icons of an openings-trainer
 * layout whose views are added straight into a parent view. inflate adds the views to the given
 * parent and then binds against that parent, so the binding's root is the parent itself rather
 * than a new top view. bind can also be called on a parent that already holds these views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.torsaren.application.custom_views.ProgressBar;
import androidx.viewbinding.ViewBinding;
import com.torsaren.application.R;
import com.torsaren.application.databinding.RequiredViews;

/** View binding of res/layout/openings_trainer_progress_bar.xml (merged into its parent view). */
public final class OpeningsTrainerProgressBarBinding implements ViewBinding {
    public final View root;
    public final View centerCircle;
    public final View centerCircleHighlight;
    public final View endCircle;
    public final View endCircleHighlight;
    public final ImageView iconBlack;
    /**
     * icon_difficulty is a second name for iconDifficulty: the constructor assigns both from the
     * same argument.
     */
    public final ImageView iconDifficulty, icon_difficulty;
    public final ImageView iconWhite;
    public final ProgressBar progressBar;
    public final View startCircle;
    public final View startCircleHighlight;

    public OpeningsTrainerProgressBarBinding(View root, View centerCircle, View centerCircleHighlight, View endCircle, View endCircleHighlight, ImageView iconBlack, ImageView iconDifficulty, ImageView iconWhite, ProgressBar progressBar, View startCircle, View startCircleHighlight) {
        this.root = root;
        this.centerCircle = centerCircle;
        this.centerCircleHighlight = centerCircleHighlight;
        this.endCircle = endCircle;
        this.endCircleHighlight = endCircleHighlight;
        this.iconBlack = iconBlack;
        this.iconDifficulty = this.icon_difficulty = iconDifficulty;
        this.iconWhite = iconWhite;
        this.progressBar = progressBar;
        this.startCircle = startCircle;
        this.startCircleHighlight = startCircleHighlight;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * The two-argument LayoutInflater.inflate attaches the inflated views to parent when parent is
     * non-null, so the lookups in bind then search the parent. parent must not be null.
     */
    public static OpeningsTrainerProgressBarBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.openings_trainer_progress_bar, parent);
        return bind(parent);
    }

    /**
     * Each view is looked up by ID under view, in the constructor's parameter order. root is view
     * itself and is not cast, so any View type is accepted.
     */
    public static OpeningsTrainerProgressBarBinding bind(View view) {
        return new OpeningsTrainerProgressBarBinding(view,
                RequiredViews.find(view, R.id.center_circle),
                RequiredViews.find(view, R.id.center_circle_highlight),
                RequiredViews.find(view, R.id.end_circle),
                RequiredViews.find(view, R.id.end_circle_highlight),
                RequiredViews.find(view, R.id.icon_black),
                RequiredViews.find(view, R.id.icon_difficulty),
                RequiredViews.find(view, R.id.icon_white),
                RequiredViews.find(view, R.id.progress_bar),
                RequiredViews.find(view, R.id.start_circle),
                RequiredViews.find(view, R.id.start_circle_highlight));
    }
}
