package com.torsaren.application.feed

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.torsaren.application.LaunchedApp.launch
import com.torsaren.application.LaunchedApp.waitFor
import com.torsaren.application.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import standin.BackendStandIn

/** The user opens the Feed tab and reads the backend's newest items in its list. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FeedTest {
    private val server = BackendStandIn()

    @After
    fun stop() = server.stop()

    @Test
    fun theFeedTabListsTheNewestItems() {
        server.start()
        val activity = launch()
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.graph_feed
        var rows = emptyList<String>()
        waitFor {
            rows = activity.findViewById<RecyclerView?>(R.id.recycler_view)?.let(::texts).orEmpty()
            "News 9" in rows
        }
        assertTrue(rows.toString(), "News 9" in rows && "News 8" in rows)
    }
}

/** The texts a list's rows show, in order. */
fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}
