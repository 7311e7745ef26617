package fonts

import android.graphics.Typeface
import android.widget.TextView

/** The font of the board's file and rank labels: the default one, or a given typeface. */
sealed class IncomingMessage {
    abstract fun applyTo(view: TextView)

    object Default : IncomingMessage() {
        override fun applyTo(view: TextView) {}
    }

    class WithTypeface(val typeface: Typeface) : IncomingMessage() {
        override fun applyTo(view: TextView) { view.typeface = typeface }
    }
}
