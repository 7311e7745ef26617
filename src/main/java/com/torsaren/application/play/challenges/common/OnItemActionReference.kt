/*
 * Adapts the item-action callback to the adapter's event stream by posting each challenge and its
 * action as one pair to actionSubject.
 */
package com.torsaren.application.play.challenges.common

import app.ui.support.postEvent
import com.torsaren.sdk.challenges.ChallengeWrapper

internal class OnItemActionReference(
    private val adapter: ChallengesListAdapter
) : Function2<ChallengeWrapper, ChallengeListItemAction, Unit> {
    override fun invoke(p1: ChallengeWrapper, p2: ChallengeListItemAction) {
        adapter.actionSubject.postEvent(p1 to p2)
    }
}
