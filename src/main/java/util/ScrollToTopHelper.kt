package util

import androidx.recyclerview.widget.RecyclerView

/** Brings a list back to its first item once after each [reset], so a returning user sees the newest entries. */
class ScrollToTopHelper(private val recyclerView: RecyclerView) {
    private var scrolled = false

    fun scrollToTop() {
        if (scrolled) return
        recyclerView.scrollToPosition(0)
        scrolled = true
    }

    fun reset() {
        scrolled = false
    }
}
