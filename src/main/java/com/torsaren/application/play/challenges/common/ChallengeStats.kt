package com.torsaren.application.play.challenges.common

import app.stats.event.StatsEvent2
import com.torsaren.application.stats.StatsPropertyGameOrigin
import com.torsaren.sdk.challenges.ChallengeWrapper

/** The game-start properties of a challenge, as the challenge actions report them. */
fun gameEventFromChallenge(challenge: ChallengeWrapper, origin: StatsPropertyGameOrigin) = StatsEvent2.GameStart(
    challenge.baseTime, challenge.increment2, challenge.playerColor, challenge.challenge.search.rated.yes, challenge.playerElo, challenge.isRematch, origin)
