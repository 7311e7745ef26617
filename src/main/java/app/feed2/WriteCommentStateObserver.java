/*
 * Copies each emitted WriteCommentEditText.State onto the comments screen's comment input through
 * setState.
 */
package app.feed2;

import androidx.lifecycle.Observer;

import com.torsaren.application.feed.WriteCommentEditText;

import app.ui.binding.CommentsScreenBinding;

public final class WriteCommentStateObserver implements Observer {
    public final CommentsScreenBinding binding;

    public WriteCommentStateObserver(CommentsScreenBinding commentsScreenBinding) {
        this.binding = commentsScreenBinding;
    }

    @Override
    public final void onChanged(Object obj) {
        CommentsScreenBinding commentsScreenBinding = this.binding;
        // The cast is unchecked, so the observed data must carry this State type; it is passed to
        // the view as it is, and the view decides how to render it.
        WriteCommentEditText.State state = (WriteCommentEditText.State) obj;
        WriteCommentEditText writeCommentEditText = commentsScreenBinding.commentInput;
        checks.Preconditions.g(state, "it");
        writeCommentEditText.setState(state);
    }
}
