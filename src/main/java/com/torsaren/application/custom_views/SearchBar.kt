/*
 * A search field with a search icon and a cancel icon, built from the search_bar layout. The hint
 * comes from android:hint on the tag. Every text edit passes through a SearchBarTextWatcher bound
 * to this bar. The cancel icon clears the field before calling onSearchCancelled.
 */
package com.torsaren.application.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import binding.SearchBarBinding
import com.torsaren.application.R
import app.ui.SearchBarTextWatcher

class SearchBar(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs)
{
    @JvmField val viewBinding : SearchBarBinding
    var onTextChanged : ((String) -> Unit)? = null
    var onSearchCancelled : (() -> Unit)? = null

    init
    {
        fun <T : View> requireView(id: Int): T = findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        inflate(context, R.layout.search_bar, this)
        val iconCancel : ImageView = requireView(R.id.icon_cancel)
        val iconSearch : ImageView = requireView(R.id.icon_search)
        val searchEditText : EditText = requireView(R.id.search_edit_text)
        viewBinding = SearchBarBinding(this, iconCancel, iconSearch, searchEditText)
        context.obtainStyledAttributes(attrs, R.styleable.SearchBar).run {
            val hint = getText(R.styleable.SearchBar_android_hint)
            searchEditText.hint = hint
            recycle()
        }
        iconCancel.setOnClickListener {
            viewBinding.searchEditText.run {
                // Clearing with setText also passes through the registered text watcher. It
                // happens before onSearchCancelled runs, so the field is already empty when that
                // callback is called.
                setText("")
                requestFocusFromTouch()
            }
            onSearchCancelled?.invoke()
        }
        viewBinding.searchEditText.addTextChangedListener(SearchBarTextWatcher(this))
    }

    fun setSearchEnabled(enabled: Boolean)
    {
        // Only the text field is disabled; the cancel icon keeps its click listener.
        viewBinding.searchEditText.isEnabled = enabled
    }
}
