package app.feed2;

import android.view.View;

import com.torsaren.application.feed.WriteCommentEditText;

public final class RetryClickListener implements View.OnClickListener {
    public final WriteCommentEditText editText;

    public RetryClickListener(WriteCommentEditText editText) {
        this.editText = editText;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        // The log-in prompt is shown only when logged out; a tap there goes to the send handler, which asks to sign in.
        if (editText.getState().getValue() instanceof WriteCommentEditText.State.LoggedOut) {
            kotlin.jvm.functions.Function0<kotlin.Unit> onSendClick = editText.getOnSendButtonClicked();
            // Until onSendClick is assigned, a tap does nothing.
            if (onSendClick != null) {
                onSendClick.invoke();
            }
        }
    }
}
