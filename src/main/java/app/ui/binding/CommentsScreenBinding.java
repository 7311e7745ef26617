/*
 * Binds the comments screen. inflate inflates fragment_comments and finds the close button, two
 * groups, progress indicator, list, show-comments button and comment input by id, passing null for
 * the other slots. The constructor keeps those eight views and ignores the TextView and ImageView
 * parameters, so the nulls never reach a field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.torsaren.application.R;
import com.torsaren.application.feed.WriteCommentEditText;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class CommentsScreenBinding {
    public final ConstraintLayout root;
    public final ImageButton closeButton;
    public final Group emptyGroup;
    public final CircularProgressIndicator progressIndicator;
    public final RecyclerView recyclerView;
    public final MaterialButton showCommentsButton;
    public final Group contentGroup;
    public final WriteCommentEditText commentInput;

    /**
     * Positional: the four TextViews and two ImageViews are accepted but not stored, so any value,
     * including null, is fine for them.
     */
    public CommentsScreenBinding(ConstraintLayout constraintLayout,
                                 ImageButton imageButton,
                                 TextView textView,
                                 Group group,
                                 ImageView imageView,
                                 TextView textView2,
                                 CircularProgressIndicator circularProgressIndicator,
                                 RecyclerView recyclerView,
                                 MaterialButton materialButton,
                                 TextView textView3,
                                 Group group2,
                                 ImageView imageView2,
                                 TextView textView4,
                                 WriteCommentEditText writeCommentEditText) {
        this.root = constraintLayout;
        // emptyGroup (no comments yet) is the first Group argument and contentGroup (the notice
        // shown before the comments) the second. Swapping them at the call site compiles, since
        // both are Group, but swaps which group callers toggle.
        this.closeButton = imageButton;
        this.emptyGroup = group;
        this.progressIndicator = circularProgressIndicator;
        this.recyclerView = recyclerView;
        this.showCommentsButton = materialButton;
        this.contentGroup = group2;
        this.commentInput = writeCommentEditText;
    }

    /**
     * parent and attach go straight to LayoutInflater.inflate. With attach true and a non-null
     * parent, inflate returns the parent itself, and the ConstraintLayout cast then depends on the
     * parent's class.
     */
    public static CommentsScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View v = inflater.inflate(R.layout.fragment_comments, parent, attach);
        // findViewById infers its type from each parameter position, so a view of another class
        // fails here with ClassCastException. An id absent from the layout yields null, which is
        // stored unchecked.
        return new CommentsScreenBinding((ConstraintLayout) v, v.findViewById(R.id.close_button), null, v.findViewById(R.id.empty_group), null, null,
                v.findViewById(R.id.progress_indicator), v.findViewById(R.id.recycler_view), v.findViewById(R.id.show_comments_button), null,
                v.findViewById(R.id.content_group), null, null, v.findViewById(R.id.comment_input));
    }
}
