/*
 * Observes the invite link for the play-with-friend sheet and keeps the share button and the link
 * text in step with it. A null link shows a placeholder and disables sharing; a non-null link is
 * displayed and re-enables the button at full opacity.
 */
package app.play.callbacks;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.torsaren.application.R;
import com.torsaren.application.play.PlayWithFriendBottomSheetFragment;
import com.google.android.material.button.MaterialButton;

import databinding.FragmentPlayWithFriendBinding;

public final class PlayWithFriendLinkObserver implements Observer {
    public final FragmentPlayWithFriendBinding binding;
    public final PlayWithFriendBottomSheetFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        // Both the binding and the fragment are fixed at construction, so each change updates the
        // same sheet.
        FragmentPlayWithFriendBinding binding = this.binding;
        Fragment fragment = this.fragment;
        String link = (String) obj;
        // No link yet: show a disabled share button and a placeholder text
        if (link == null) {
            ((MaterialButton) binding.shareButton).setAlpha(0.5F);
            ((MaterialButton) binding.shareButton).setEnabled(false);
            ((TextView) binding.linkTextView).setText(fragment.getString(R.string.play_with_friend_generating_link));
        } else {
            ((MaterialButton) binding.shareButton).setAlpha(1.0F);
            ((MaterialButton) binding.shareButton).setEnabled(true);
            ((TextView) binding.linkTextView).setText(link);
        }
    }

    /**
     * The first argument is stored as the sheet's binding, and both arguments are kept for every
     * later change.
     */
    public PlayWithFriendLinkObserver(FragmentPlayWithFriendBinding adWebViewLoader, PlayWithFriendBottomSheetFragment playWithFriendBottomSheetFragment) {
        this.binding = adWebViewLoader;
        this.fragment = playWithFriendBottomSheetFragment;
    }
}
