/*
 * Whenever the edit text gains or loses focus, it refreshes its send button; the view argument and
 * the new focus state are not used.
 */
package app.feed2;

import android.view.View;

import com.torsaren.application.feed.WriteCommentEditText;

public final class EditTextFocusListener implements View.OnFocusChangeListener {
    public final WriteCommentEditText editText;

    public EditTextFocusListener(WriteCommentEditText editText) {
        this.editText = editText;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View it, boolean hasFocus) {
        editText.refreshSendButton();
    }
}
