/*
 * Vertical layout that inflates the empty-challenges view into itself and passes new-challenge
 * button clicks to an optional callback.
 */
package com.torsaren.application.play.challenges.closed

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.LinearLayoutCompat
import com.torsaren.application.R
import com.torsaren.application.databinding.EmptyChallengesViewBinding

class EmptyChallengesView(
        context: Context,
        attrs: AttributeSet?
) : LinearLayoutCompat(context, attrs, 0) {

    /**
     * Read at click time, so it can be set after construction. While it is null, clicks do
     * nothing.
     */
    var onNewChallengeButtonClicked: (() -> Unit)? = null

    init {
        orientation = VERTICAL
        inflate(context, R.layout.empty_challenges_view, this)
        EmptyChallengesViewBinding.bind(this).newChallengeButton
                .setOnClickListener { onNewChallengeButtonClicked?.invoke() }
    }
}
