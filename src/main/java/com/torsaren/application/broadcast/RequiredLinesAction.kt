/*
 * Reports the current line count of the given text view to the fragment's details view model each
 * time it is invoked.
 */
package com.torsaren.application.broadcast

import android.widget.TextView

class RequiredLinesAction(private val fragment: TournamentDetailsFragment, private val textView: TextView) : () -> Unit {

    override fun invoke() {
        fragment.detailsViewModel.onWidthChanged(textView.lineCount)
    }

}
