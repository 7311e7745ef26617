package app.feed2

import android.text.Editable
import android.text.TextWatcher
import com.torsaren.application.feed.WriteCommentEditText

/** Refreshes the comment input's state and send button after each text change. */
class CommentTextWatcher(private val editText: WriteCommentEditText) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) = editText.refreshSendButton()
}
