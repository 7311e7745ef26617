package com.torsaren.application.broadcast

import app.broadcast.ListItem
import app.navigation.TournamentsArgs
import com.torsaren.application.LaunchedApp.launch
import com.torsaren.application.LaunchedApp.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import standin.BackendStandIn

/** The tournaments list asks the broadcast socket and sorts the stand-in's tournaments by state. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TournamentsListTest {
    private val server = BackendStandIn()

    @After
    fun stop() = server.stop()

    @Test
    fun listsLiveUpcomingAndFinishedTournaments() {
        server.start()
        val model = TournamentsListViewModel(launch().application, TournamentsArgs())
        model.refreshOnStart()
        waitFor { model.tournamentData.value != null }
        assertEquals(listOf("Stand-in Open"), model.tournamentData.value!!.items.map { it.title })
        assertEquals(listOf("Stand-in Masters"), model.tournaments.value!!.map { (it as ListItem.TournamentItem).tournamentInfo.title })
        assertEquals("Stand-in Cup", model.sections.value!!.filterIsInstance<ListItem.TournamentItem>().single().tournamentInfo.title)
    }
}
