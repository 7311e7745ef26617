/*
 * Builds a protobuf Challenge, wraps it in a TYPE_CHALLENGE Message, serialises it to bytes and
 * parses it back. It then checks what ChallengeWrapper derives for a given viewer: colour, base
 * time, increment and rematch flag.
 */
package com.torsaren.sdk.challenges

import com.torsaren.sdk.model.GameOptionsColor
import com.torsaren.sdk.protobuf.Messages
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class ChallengeMessageTest {
    private fun received(blackOnly: Boolean): Messages.Challenge {
        val challenge = Messages.Challenge.newBuilder()
            .setId("c1")
            .setPlayer(Messages.ChallengePlayerInfo.newBuilder().setId("creator").setName("Ann"))
            .setSearch(Messages.ChallengeSearchInfo.newBuilder()
                .setColor(Messages.ColorInfo.newBuilder().setB(true).setW(!blackOnly)))
            .setPool(Messages.PoolInfo.newBuilder().setId("blitz_3_2").setTimeControl(
                Messages.TimeControl.newBuilder().setW(Messages.Clock.newBuilder().setBase(180).setIncrement(2))))
        val bytes = Messages.Message.newBuilder()
            .setType(Messages.MessageType.TYPE_CHALLENGE).setChallenge(challenge).build().toByteArray()
        val message = Messages.Message.parseFrom(bytes)
        assertEquals(Messages.MessageType.TYPE_CHALLENGE, message.type)
        return message.challenge
    }

    @Test
    fun challengeSurvivesTheWireAndGivesEachSideItsColour() {
        val creatorPlaysBlack = received(blackOnly = true)
        // The second argument is the viewer's id. The creator gets the colour it searched for,
        // another player gets the opposite, and a search allowing both gives RANDOM.
        assertEquals(GameOptionsColor.BLACK, ChallengeWrapper(creatorPlaysBlack, "creator").playerColor)
        assertEquals(GameOptionsColor.WHITE, ChallengeWrapper(creatorPlaysBlack, "someone").playerColor)
        val either = ChallengeWrapper(received(blackOnly = false), "someone")
        assertEquals(GameOptionsColor.RANDOM, either.playerColor)
        // 180 and 2 come from the white clock of the time control set in received.
        assertEquals(180, either.baseTime)
        assertEquals(2, either.increment2)
        assertFalse(either.isRematch)
    }
}
