package app.util2

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Focuses [view] and opens the soft keyboard for it. */
fun showKeyboard(view: View) {
    view.requestFocus()
    (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

/** Closes the soft keyboard of [view]'s window and drops its focus. */
fun hideKeyboard(view: View) {
    (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    view.clearFocus()
}
