package com.torsaren.application

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.util.ReflectionHelpers
import sdkstate.FenUtils
import java.time.Duration

/**
 * The app as Android starts it, on this machine's backend stand-in: the stored `selected_sdk_configuration`
 * preference chooses LOCAL before the app is created. Each test's app is a new process, so the
 * process-wide state of the one before it is cleared. Tests using it carry @LazyApplication(LazyLoad.ON).
 */
object LaunchedApp {
    fun prepare() {
        val prefs = RuntimeEnvironment.getTempDirectory()
            .createIfNotExists("com.torsaren.application-dataDir").resolve("shared_prefs").toFile()
        prefs.mkdirs()
        prefs.resolve("com.torsaren.application_preferences.xml").writeText(
            "<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n" +
                "<map><string name=\"selected_sdk_configuration\">LOCAL</string></map>\n"
        )
        FenUtils.initialized = false
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory::class.java, "sInstance", null)
        // The home screen lays itself out again after every layout: frames run only as the clock moves
        ShadowChoreographer.setPaused(true)
    }

    fun launch(): MainActivity {
        prepare()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        repeat(50) { idle() }
        return activity
    }

    fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(10)
    }

    /** Steps the app's clock until done: 600 steps at least and, on a slow or busy machine, up to 30 s. */
    fun waitFor(done: () -> Boolean) {
        var waited = 0
        val deadline = System.nanoTime() + 30_000_000_000L
        while (!done() && (waited++ < 600 || System.nanoTime() < deadline)) idle()
    }

    /** What the screen shows, its texts and buttons, one per line (README's start command prints it) */
    fun printScreen(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println("${view.javaClass.simpleName}: ${view.text}")
        if (view is ViewGroup) (0 until view.childCount).forEach { printScreen(view.getChildAt(it)) }
    }

    /**
     * The pairs of shown views under root that lie over one another, as a user looks at the laid-out screen.
     * The app's own custom views count as one view each; one named in meantTo (a popup, an overlay) may lie over the others.
     */
    fun overlaps(root: View, vararg meantTo: Int): List<String> {
        val leaves = mutableListOf<Pair<View, android.graphics.Rect>>()
        fun collect(view: View) {
            if (!view.isShown || view.id in meantTo) return
            val group = view as? ViewGroup
            val library = Regex("^(android|androidx|com\\.google\\.android\\.material)\\.").containsMatchIn(view.javaClass.name)
            val children = group?.takeIf { library || it === root }?.let { (0 until it.childCount).map(it::getChildAt) }
            if (children != null && children.any { it.isShown }) return children.forEach(::collect)
            val rect = android.graphics.Rect()
            if ((group == null || view.background != null || !library) && view.getGlobalVisibleRect(rect) && !rect.isEmpty) leaves += view to rect
        }
        collect(root)
        fun name(view: View) = runCatching { view.resources.getResourceEntryName(view.id) }.getOrElse { view.javaClass.simpleName }
        return leaves.flatMapIndexed { i, (a, ra) ->
            leaves.drop(i + 1).filter { (_, rb) -> android.graphics.Rect.intersects(ra, rb) }.map { (b, rb) -> "${name(a)} $ra / ${name(b)} $rb" }
        }
    }

    fun shown(activity: MainActivity, id: Int): View? = activity.findViewById<View>(id)?.takeIf { it.isShown }

    /** From the home screen to the Profile tab, as a user taps it. */
    fun openProfile(activity: MainActivity) {
        waitFor { shown(activity, R.id.play_online_button) != null }
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.profile_fragment
    }

    /** A guest on the Profile tab fills in the create-account form and sends it; what comes back is the caller's to wait for. */
    fun createAccount(activity: MainActivity, name: String, email: String = "$name@example.org", password: String = "Secret-123") {
        openProfile(activity)
        waitFor { shown(activity, R.id.create_account_button) != null }
        shown(activity, R.id.create_account_button)!!.performClick()
        waitFor { shown(activity, R.id.email_edit_text) != null }
        listOf(R.id.username_edit_text to name, R.id.email_edit_text to email, R.id.password_edit_text to password)
            .forEach { (id, text) -> activity.findViewById<EditText>(id).setText(text) }
        shown(activity, R.id.submit_button)!!.performClick()
    }

    /** From home into a game against the computer as White; returns when the board shows. */
    fun playComputerAsWhite(activity: MainActivity) {
        waitFor { shown(activity, R.id.play_offline_button) != null }
        activity.findViewById<View>(R.id.play_offline_button).performClick()
        waitFor { shown(activity, R.id.computer_opponent_recycler_view) != null }
        activity.findViewById<View>(R.id.color_white).performClick()
        activity.findViewById<View>(R.id.button_play).performClick()
        val nav = activity.navHostFragment.navController
        waitFor { nav.currentDestination?.id == R.id.play_fragment && shown(activity, R.id.board_view) != null }
    }
}
