/*
 * Binds the comment input row: an avatar, the text field, a log-in prompt, a progress indicator
 * and a send button, all inflated straight into a caller's ViewGroup. inflate attaches the layout
 * to parent and then binds parent itself, so the root field holds the caller's container rather
 * than a view created here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.torsaren.application.R;
import com.torsaren.application.databinding.RequiredViews;

/** View binding of res/layout/write_comment_edit_text.xml (merged into its parent view). */
public final class WriteCommentEditTextBinding implements ViewBinding {
    public final View root;
    public final ImageView avatar;
    public final EditText editText;
    public final TextView logInToComment;
    public final CircularProgressIndicator progressIndicator;
    public final ImageView sendButton;

    public WriteCommentEditTextBinding(View root, ImageView avatar, EditText editText, TextView logInToComment, CircularProgressIndicator progressIndicator, ImageView sendButton) {
        this.root = root;
        this.avatar = avatar;
        this.editText = editText;
        this.logInToComment = logInToComment;
        this.progressIndicator = progressIndicator;
        this.sendButton = sendButton;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * parent must be non-null because the two-argument inflate attaches to it. A second call on
     * the same parent would add a second set of views with the same ids.
     */
    public static WriteCommentEditTextBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.write_comment_edit_text, parent);
        return bind(parent);
    }

    public static WriteCommentEditTextBinding bind(View view) {
        return new WriteCommentEditTextBinding(view,
                RequiredViews.find(view, R.id.avatar),
                RequiredViews.find(view, R.id.edit_text),
                RequiredViews.find(view, R.id.log_in_to_comment),
                RequiredViews.find(view, R.id.progress_indicator),
                RequiredViews.find(view, R.id.send_button));
    }
}
