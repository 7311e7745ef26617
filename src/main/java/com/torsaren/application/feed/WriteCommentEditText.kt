/*
 * A comment-entry view that shows one of five states and keeps its child views in step with it.
 * The init block inflates the layout, builds the binding and hands this view to the focus, text,
 * send and log-in listeners. setState stores the new state in the LiveData, then sets visibility,
 * text, hint and enabled flags for that state. It always ends with refreshSendButton, which flips
 * Active and Inactive to match focus and dims or tints the send button.
 */
package com.torsaren.application.feed

import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.util.AttributeSet
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.torsaren.application.R
import com.google.android.material.progressindicator.CircularProgressIndicator
import app.ui.binding.WriteCommentEditTextBinding
import app.feed2.CommentTextWatcher
import app.feed2.EditTextFocusListener
import app.feed2.RetryClickListener
import app.feed2.SubmitClickListener
import app.util2.hideKeyboard
import app.util2.showKeyboard

/**
 * The two-argument constructor is the one used for XML inflation; the default style attribute is
 * 0.
 */
class WriteCommentEditText(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, DEFAULT_VALUE) {

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    /**
     * Only this class writes the state; callers observe the read-only state. The value starts as
     * null, so the first setState call is never skipped.
     */
    private val mutableState = MutableLiveData<State>()
    val state: LiveData<State> = mutableState
    private val viewBinding: WriteCommentEditTextBinding

    var onSendButtonClicked: (() -> Unit)? = null

    /**
     * Inactive and Active carry the draft text so it can be put back into the field. Because they
     * are data classes, two states with equal text count as equal in setState.
     */
    sealed class State {
        data class Inactive(val text: Editable?) : State()
        data class Active(val text: Editable?) : State()
        object Posting : State()
        data class CoolingDown(val timeLeftText: String) : State()
        object LoggedOut : State()
    }

    init {
        // Passing this as the root attaches the layout's children to this view, which is where the
        // lookups below search.
        inflate(context, R.layout.write_comment_edit_text, this)
        // Each lookup throws with the resource name if the id is missing, so a layout without one
        // fails when the view is built.
        val avatar = ViewBindings.findChildViewById<android.view.View>(this, R.id.avatar) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.avatar)
            )
        val editText = ViewBindings.findChildViewById<android.view.View>(this, R.id.edit_text) as EditText?
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.edit_text)
            )
        val logInToComment = ViewBindings.findChildViewById<android.view.View>(this, R.id.log_in_to_comment) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.log_in_to_comment)
            )
        val progressIndicator =
            ViewBindings.findChildViewById<android.view.View>(this, R.id.progress_indicator) as CircularProgressIndicator?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + resources.getResourceName(R.id.progress_indicator)
                )
        val sendButton = ViewBindings.findChildViewById<android.view.View>(this, R.id.send_button) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.send_button)
            )

        viewBinding = WriteCommentEditTextBinding(
            this,
            avatar,
            editText,
            logInToComment,
            progressIndicator,
            sendButton
        )

        // Clips the avatar image to its outline.
        avatar.clipToOutline = true
        editText.onFocusChangeListener = EditTextFocusListener(this)
        editText.addTextChangedListener(CommentTextWatcher(this))
        sendButton.setOnClickListener(SubmitClickListener(this))
        logInToComment.setOnClickListener(RetryClickListener(this))
    }

    fun setAvatarUrl(url: String?) {
        Glide.with(viewBinding.avatar)
            .load(url)
            .centerCrop()
            .placeholder(R.drawable.avatar_guest)
            .error(R.drawable.avatar_guest)
            .into(viewBinding.avatar)
    }

    fun setState(state: State) {

        // Data classes compare by text, and the objects are singletons. Setting the same state
        // twice returns here and skips both the view reset and refreshSendButton.
        if (mutableState.value == state) return

        // Stored before the views change, so refreshSendButton at the end reads this state.
        mutableState.value = state

        when (state) {
            is State.Inactive -> {
                viewBinding.logInToComment.visibility = GONE
                viewBinding.editText.visibility = VISIBLE
                hideKeyboard(viewBinding.editText)

                viewBinding.editText.setText(state.text)
                viewBinding.editText.setHint(R.string.feed_write_comment_edit_text_hint)

                viewBinding.sendButton.visibility = VISIBLE
                viewBinding.progressIndicator.visibility = INVISIBLE

                viewBinding.editText.isEnabled = true
            }
            is State.Active -> {

                viewBinding.logInToComment.visibility = GONE
                viewBinding.editText.visibility = VISIBLE
                showKeyboard(viewBinding.editText)

                viewBinding.editText.setText(state.text)
                viewBinding.editText.setHint(R.string.feed_write_comment_edit_text_hint)
                // Moves the cursor to the end of the restored draft, so a five-character text
                // gives selection 5. Null text leaves the cursor where it is.
                state.text?.length?.let {
                    viewBinding.editText.setSelection(it)
                }

                viewBinding.sendButton.visibility = VISIBLE
                viewBinding.progressIndicator.visibility = INVISIBLE

                viewBinding.editText.isEnabled = true
            }
            is State.Posting -> {

                viewBinding.logInToComment.visibility = GONE
                viewBinding.editText.visibility = VISIBLE
                hideKeyboard(viewBinding.editText)

                viewBinding.editText.setText(null)
                viewBinding.editText.setHint(R.string.feed_comment_posting_in_progress)

                // INVISIBLE keeps the send button's space, and the progress indicator shows in its
                // place.
                viewBinding.sendButton.visibility = INVISIBLE
                viewBinding.progressIndicator.visibility = VISIBLE

                viewBinding.editText.isEnabled = false
            }
            is State.CoolingDown -> {

                viewBinding.logInToComment.visibility = GONE
                viewBinding.editText.visibility = VISIBLE
                hideKeyboard(viewBinding.editText)

                viewBinding.editText.setText(null)
                viewBinding.sendButton.visibility = VISIBLE
                viewBinding.progressIndicator.visibility = INVISIBLE

                // Joins the cooling-down string resource and timeLeftText as "<string>
                // (<timeLeftText>)".
                val cooldownHint = "${resources.getString(R.string.feed_comment_cooling_down)} (${state.timeLeftText})"
                viewBinding.editText.hint = cooldownHint

                viewBinding.editText.isEnabled = false
            }
            is State.LoggedOut -> {

                viewBinding.logInToComment.visibility = VISIBLE
                // INVISIBLE keeps the field's space in the layout while the log-in text is shown.
                viewBinding.editText.visibility = INVISIBLE
                hideKeyboard(viewBinding.editText)

                viewBinding.editText.setText(null)
                viewBinding.editText.setHint(R.string.feed_write_comment_edit_text_hint)

                viewBinding.sendButton.visibility = VISIBLE
                viewBinding.progressIndicator.visibility = INVISIBLE

                viewBinding.editText.isEnabled = false
            }
        }

        // Runs after every real change, so the send button's look always follows the new state.
        refreshSendButton()
    }

    // Keeps Active/Inactive in line with the edit text's focus and updates the send button's look.
    fun refreshSendButton() {

        // Null before the first setState, and then no state is written below.
        val state = mutableState.value

        val hasFocus = viewBinding.editText.hasFocus()

        // Only these two states follow focus. Posting, CoolingDown and LoggedOut are left as they
        // are.
        if (state is State.Inactive || state is State.Active) {

            // The field's own live Editable goes into the new state, not a copy of it.
            val text = viewBinding.editText.text

            val newState = when (hasFocus) {
                true -> State.Active(text)
                false -> State.Inactive(text)
            }

            // Writes the LiveData directly and does not go through setState, so observers see the
            // change but the views are not reset.
            if (newState != mutableState.value) mutableState.value = newState
        }

        // Whitespace-only or null text counts as empty: "  " trims to "" and gives the dimmed
        // look. Only alpha and tint change here.
        val isSendButtonEnabled = !viewBinding.editText.text?.trim().isNullOrEmpty()

        viewBinding.sendButton.alpha = when (isSendButtonEnabled) {
            true -> 1f
            false -> 0.32f
        }

        // The tint depends on focus alone, not on whether there is text.
        viewBinding.sendButton.imageTintList =
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    when (hasFocus) {
                        true -> R.color.feed_comment_edit_text_stroke_active
                        false -> R.color.feed_send_comment_icon_color
                    }
                )
            )
    }
}
