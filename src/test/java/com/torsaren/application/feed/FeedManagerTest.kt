package com.torsaren.application.feed

import com.torsaren.application.Chess24App
import com.torsaren.application.LaunchedApp.launch
import com.torsaren.application.LaunchedApp.waitFor
import com.torsaren.sdk.model.TokenVerificationStrategy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import standin.BackendStandIn

/** The feed's items come from the backend, and a like reaches it and counts up, then back. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FeedManagerTest {
    private val server = BackendStandIn()

    @After
    fun stop() = server.stop()

    @Test
    fun pagesTheFeedAndLikesAnItem() {
        server.start()
        val app = launch().application as Chess24App
        val auth = app.sdk.userProvider.authorize(TokenVerificationStrategy.KEEP_IF_ASSUMED_VALID).test()
        waitFor { auth.valueCount() + auth.errorCount() > 0 }
        val feed = app.sdk.feedManager
        val first = call { feed.getFeedItems(0, 5) }
        assertEquals(5, first.size)
        assertTrue(call { feed.getFeedItems(1, 5) }.none { n -> first.any { it.id == n.id } })
        val liked = call { feed.updateItemLikeStatus(first[0], true) }!!
        assertEquals(first[0].likes + 1, liked.likes)
        assertTrue(liked.isLiked)
        assertEquals(first[0].likes, call { feed.updateItemLikeStatus(liked, false) }!!.likes)
    }

    /** Runs a feed call off the main thread, letting the main looper run until it is done. */
    private fun <T> call(block: suspend () -> T): T {
        val result = GlobalScope.async(Dispatchers.IO) { block() }
        waitFor { result.isCompleted }
        return runBlocking { result.await() }
    }
}
