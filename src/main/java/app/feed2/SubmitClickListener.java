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
        WriteCommentEditText.State state = editText.sendState.d();
        // Sending starts only from Ready or Active; Error and any other state are ignored here.
        if (state instanceof WriteCommentEditText.State.Ready || state instanceof WriteCommentEditText.State.Active) {
            kotlin.jvm.functions.Function0<kotlin.Unit> onSendClick = editText.onSendClick;
            if (onSendClick != null) {
                onSendClick.invoke();
            }
        }
    }
}
