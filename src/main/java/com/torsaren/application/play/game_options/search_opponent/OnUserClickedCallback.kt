/*
 * Turns a clicked user into an event posted to the adapter's opponentsSource, which the search
 * screen observes.
 */
package com.torsaren.application.play.game_options.search_opponent

import app.model.User
import app.ui.support.LiveDataExtensions.postEvent

class OnUserClickedCallback(private val adapter: SearchOpponentAdapter) : (User) -> kotlin.Unit {

    override fun invoke(user: User) {
        postEvent(adapter.opponentsSource, user)
    }
}
