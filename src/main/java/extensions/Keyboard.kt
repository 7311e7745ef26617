package extensions

import android.view.View
import app.util2.showKeyboard

/** Focuses the view and opens the soft keyboard for it. */
fun View.focusKeyboard() = showKeyboard(this)
