/*
 * Shares the current invite link as plain text. On click it builds a send intent from the view
 * model's link value, wraps the intent in a system chooser, and starts it from the fragment's
 * context.
 */
package app.play.callbacks;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentHostCallback;

import com.torsaren.application.play.PlayWithFriendBottomSheetFragment;

import androidx.core.content.ContextCompat;
import checks.Preconditions;

public final class ShareClickListener implements View.OnClickListener {
    public final PlayWithFriendBottomSheetFragment fragment;

    @Override
    public final void onClick(View view) {
        PlayWithFriendBottomSheetFragment fragment = this.fragment;
        Preconditions.checkNotNullParameter(fragment, "this$0");
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        // Reads the link at click time; PlayWithFriendLinkObserver keeps the share button disabled
        // while the link is null.
        intent.putExtra("android.intent.extra.TEXT", (String) fragment.getViewModel().getInviteLink().getValue());
        intent.setType("text/plain");
        // A null title leaves the chooser with its default heading.
        Intent chooser = Intent.createChooser(intent, null);
        // requireContext throws if the fragment is no longer attached.
        Context context = fragment.requireContext();
        ContextCompat.startActivity(context, chooser, null);
    }

    public ShareClickListener(PlayWithFriendBottomSheetFragment playWithFriendBottomSheetFragment) {
        this.fragment = playWithFriendBottomSheetFragment;
    }
}
