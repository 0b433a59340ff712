/*
 * Robolectric tests of the menu's grid of other apps. They cover the built-in list chosen by
 * locale, a list fetched from a local AppsServer and cached in MenuFragment's static
 * cachedAppsJson, and answers that are malformed, late or outlive the activity. Request counts
 * taken before and after reopening the menu show whether the cache spared a request. Two more
 * tests check the promotion, the interstitial and the date-driven Christmas block.
 */
package selnolin.lecturacartasespanolas.tarotespanol

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import appsserver.AppsServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.CountDownLatch

@RunWith(RobolectricTestRunner::class)
class MenuAppsTest {
    /**
     * Null when a test runs without a server, and stopped after each test either way.
     */
    private var server: AppsServer? = null

    @After
    fun stopServer() {
        server?.stop()
    }

    private fun MainActivity.appsGrid() = findViewById<RecyclerView>(R.id.appsRecycler)!!

    private fun MainActivity.appTitles() = appsGrid().let { grid ->
        (0 until grid.childCount).map { grid.getChildAt(it).findViewById<TextView>(R.id.appTitle)!!.text.toString() }
    }

    /**
     * Reads the private static cache by reflection; the tests see "" before any answer and "error"
     * after a malformed one.
     */
    private fun cachedAppsJson() =
        MenuFragment::class.java.getDeclaredField("cachedAppsJson").apply { isAccessible = true }.get(null) as String

    /** Leaves the Menu for the cards grid and comes back, as the drawer does. */
    private fun MainActivity.reopenMenu() {
        navigate(R.id.MenuTarot)
        navigate(R.id.Menu)
    }

    @Test
    fun builtInListForTheLanguageFillsTheGridWithoutThisApp() {
        val before = Locale.getDefault()
        // The default locale is process-wide, so it is restored in finally even if an assertion
        // fails.
        Locale.setDefault(Locale("es", "ES"))
        try {
            val activity = launch()
            val titles = activity.appTitles()
            assertEquals("Tarot Original", titles.first())
            assertEquals("Galleta Fortuna 3D", titles[1])
            // The running app's own entry is left out of its list.
            assertFalse(titles.contains("Tarot Español"))
            assertFalse(titles.contains("Wicca"))

            activity.appsGrid().getChildAt(0).performClick()
            val open = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, open.action)
            assertEquals("http://bit.ly/newtarotapp", open.dataString)
        } finally {
            Locale.setDefault(before)
        }
    }

    @Test
    fun serverAnswerReplacesTheListAndIsReusedWithoutARequest() {
        server = AppsServer().start()
        val activity = launch()
        // The fetch runs off the main thread, so the grid is polled until the served titles
        // appear.
        waitFor { activity.appTitles().contains("Original Tarot Reading") }
        val requests = server!!.requests

        activity.reopenMenu()
        // An unchanged count proves that reopening read the cache and made no new request.
        assertEquals(requests, server!!.requests)
        assertTrue(activity.appTitles().contains("Original Tarot Reading"))
    }

    @Test
    fun unexpectedAnswerKeepsTheBuiltInListAndAsksNoMore() {
        // An entry without the expected keys counts as an unexpected answer.
        server = AppsServer("{\n\"en\": [{\"title\": \"no other keys\"}]\n}").start()
        val activity = launch()
        waitFor { cachedAppsJson() == "error" }
        assertEquals("Original Tarot", activity.appTitles().first())
        val requests = server!!.requests

        activity.reopenMenu()
        assertEquals(requests, server!!.requests)
        assertEquals("Original Tarot", activity.appTitles().first())
    }

    /** Starts the app with the server's answers held back until the latch is released. */
    private fun launchWithHeldAnswers(gate: CountDownLatch): ActivityController<MainActivity> {
        server = AppsServer(hold = gate).start()
        // The activity is built by hand so the test keeps the controller for its later lifecycle
        // calls.
        resetProcess()
        return Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    @Test
    fun answerArrivingAfterLeavingTheMenuIsStillCached() {
        val gate = CountDownLatch(1)
        val activity = launchWithHeldAnswers(gate).get()
        activity.navigate(R.id.MenuTarot)
        // The answer is let through only after the Menu has been left.
        gate.countDown()
        waitFor { cachedAppsJson() != "" }
        activity.navigate(R.id.Menu)
        assertTrue(activity.appTitles().contains("Original Tarot Reading"))
    }

    @Test
    fun answerArrivingAfterTheActivityIsGoneIsDroppedWithoutACrash() {
        val gate = CountDownLatch(1)
        val controller = launchWithHeldAnswers(gate)
        var fetch: Thread? = null
        waitFor {
            // The fetching thread is found by a frame named fetchAppsFromServer in its stack.
            fetch = Thread.getAllStackTraces().entries.firstOrNull { (_, stack) -> stack.any { it.methodName == "fetchAppsFromServer" } }?.key
            fetch != null
        }
        var crash: Throwable? = null
        // A throw on that thread would not fail the test by itself, so it is caught and checked.
        fetch!!.setUncaughtExceptionHandler { _, e -> crash = e }
        // The activity is destroyed before the held answer is released.
        controller.pause().stop().destroy()
        gate.countDown()
        fetch!!.join(10_000)
        assertNull(crash)
        // The late answer is dropped, which leaves the cache empty.
        assertEquals("", cachedAppsJson())
    }

    @Test
    fun promotionShowsAndReturningToTheMenuShowsTheInterstitial() {
        server = AppsServer().start()
        val activity = launch()
        // No dialog shows at start; the interstitial appears only when coming back to the Menu.
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.promoLayout)!!.visibility)

        activity.click(R.id.readingsButton)
        assertTrue(activity.screen() is articles)
        activity.navigate(R.id.Menu)
        assertTrue((ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).isShowing)
    }

    @Test
    fun christmasBlockFollowsTheDate() {
        val today = Calendar.getInstance()
        // Christmas runs from 8 December to the end of the month, so 7 December expects GONE and 8
        // December expects VISIBLE. The date is read from the real clock, so either branch may be
        // the one tested.
        val christmas = today.get(Calendar.MONTH) == Calendar.DECEMBER && today.get(Calendar.DAY_OF_MONTH) >= 8
        val activity = launch()
        val image = activity.findViewById<View>(R.id.christmasImage)!!
        assertEquals(if (christmas) View.VISIBLE else View.GONE, activity.findViewById<View>(R.id.christmasLayout)!!.visibility)
        assertEquals(christmas, image.isShown && image.animation != null)
    }
}
