/*
 * Launches the app against BackendStandIn and starts a challenge stream for the blitz 3+2 pool
 * playing black. Its emissions are collected by a test observer and polled until a Created command
 * appears. That command's wrapper must keep black, a 180 base time and a 2 increment, and the
 * observer is disposed afterwards.
 */
package com.torsaren.sdk.challenges

import app.challenges.ChallengeCommand
import app.challenges.ChallengeParams
import com.torsaren.application.Chess24App
import com.torsaren.application.LaunchedApp
import com.torsaren.sdk.model.GameOptionsColor
import com.torsaren.sdk.model.GamePool
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import standin.BackendStandIn

/** A challenge the app sends over the pairing socket comes back from the server as the app's own listed challenge. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ChallengeRoundTripTest {
    private val server = BackendStandIn()

    @After
    fun stop() = server.stop()

    @Test
    fun aSentChallengeIsListedByThePairingServer() {
        server.start()
        val app = LaunchedApp.launch().application as Chess24App
        val commands = app.sdk.challengesManager
            .buildChallengeStream(ChallengeParams.BasicParams(GamePool.BLITZ_3_PLUS_2, GameOptionsColor.BLACK, false)).test()
        LaunchedApp.waitFor { commands.values().any { it is ChallengeCommand.Created } }
        // single fails the test if more than one Created command was emitted.
        val created = commands.values().filterIsInstance<ChallengeCommand.Created>().single().wrapper
        assertEquals(GameOptionsColor.BLACK, created.playerColor)
        assertEquals(180, created.baseTime)
        assertEquals(2, created.increment2)
        commands.dispose()
    }
}
