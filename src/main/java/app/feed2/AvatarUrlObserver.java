/*
 * Pushes each new avatar URL string into the comments screen's comment input through setAvatarUrl.
 */
package app.feed2;

import androidx.lifecycle.Observer;

import app.ui.binding.CommentsScreenBinding;

public final class AvatarUrlObserver implements Observer {
    public final CommentsScreenBinding binding;

    public AvatarUrlObserver(CommentsScreenBinding commentsScreenBinding) {
        this.binding = commentsScreenBinding;
    }

    @Override
    public final void onChanged(Object obj) {
        CommentsScreenBinding commentsScreenBinding = this.binding;
        // The cast is unchecked, so the observed data must carry a String or null.
        String str = (String) obj;
        commentsScreenBinding.commentInput.setAvatarUrl(str);
    }
}
