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
        // Resending happens only after a failed send; taps in any other state are ignored.
        if (editText.sendState.d() instanceof WriteCommentEditText.State.Error) {
            kotlin.jvm.functions.Function0<kotlin.Unit> onSendClick = editText.onSendClick;
            // Until onSendClick is assigned, a tap does nothing.
            if (onSendClick != null) {
                onSendClick.invoke();
            }
        }
    }
}
