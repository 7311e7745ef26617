/*
 * Actions a user can take on a challenge list item, sent to the adapter paired with the challenge.
 */
package com.torsaren.application.play.challenges.common

enum class ChallengeListItemAction {
    PLAY,
    REMOVE,
}
