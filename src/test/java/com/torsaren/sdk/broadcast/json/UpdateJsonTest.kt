/*
 * Reads a live game update through the Moshi adapter for UpdateChessGame. It checks the command,
 * knot id and move, and that the capitalised Result key fills the result text while the typed
 * result stays null.
 */
package com.torsaren.sdk.broadcast.json

import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class UpdateJsonTest {
    private val adapter = Moshi.Builder().build().adapter(UpdateChessGame::class.java)

    @Test
    fun liveGameUpdateIsReadThroughTheShippedAdapter() {
        val update = adapter.fromJson(
            """{"command":"move","data":{"knotId":7,"move":"e2e4","Result":"1-0","White":{}}}"""
        )!!
        assertEquals("move", update.command)
        assertEquals(7, update.data!!.knotId)
        assertEquals("e2e4", update.data!!.move)
        assertEquals("1-0", update.data!!.resultText)
        assertNull(update.data!!.result)
    }
}
