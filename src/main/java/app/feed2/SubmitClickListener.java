/*
 * A tap reads the edit text's current state and, when sending is allowed, calls the send handler
 * registered on that edit text.
 */
package app.feed2;

import android.view.View;

import com.torsaren.application.feed.WriteCommentEditText;

public final class SubmitClickListener implements View.OnClickListener {
    public final WriteCommentEditText editText;

    public SubmitClickListener(WriteCommentEditText editText) {
        this.editText = editText;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        WriteCommentEditText.State state = editText.getState().getValue();
        // Sending starts only from Inactive or Active; any other state is ignored here.
        if (state instanceof WriteCommentEditText.State.Inactive || state instanceof WriteCommentEditText.State.Active) {
            kotlin.jvm.functions.Function0<kotlin.Unit> onSendClick = editText.getOnSendButtonClicked();
            // The handler is optional; with none registered, the tap does nothing.
            if (onSendClick != null) {
                onSendClick.invoke();
            }
        }
    }
}
