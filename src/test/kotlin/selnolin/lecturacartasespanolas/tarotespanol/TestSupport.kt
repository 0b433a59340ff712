/*
 * Helpers the app's tests share for driving MainActivity under Robolectric. launch first calls
 * resetProcess, which uses reflection to put static fields of MainActivity and MenuFragment, and
 * the stubs' switches, back to starting values. This is needed because those statics outlive one
 * test's activity in the same JVM. launch then builds the activity and waits until the static
 * appsLoaded flag is set. waitFor, navigate, click and drawFrames all advance the paused main
 * looper through idle, so posted work and animations actually run, and screen reads the fragment
 * the navigation host shows.
 */
package selnolin.lecturacartasespanolas.tarotespanol

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import ads.RewardedAd
import billing.BillingStandIn
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper until the condition holds, letting worker threads finish meanwhile. */
fun waitFor(seconds: Int = 10, condition: () -> Boolean) {
    // The deadline is wall-clock time: the default 10 seconds gives 10_000 ms. The Long literal
    // keeps the product in Long, so it cannot overflow.
    val end = System.currentTimeMillis() + seconds * 1000L
    while (!condition()) {
        // The check runs only after the condition has failed, so a condition that is already true
        // returns at once. Past the deadline the check throws IllegalStateException with this
        // message.
        check(System.currentTimeMillis() < end) { "condition not met in $seconds s" }
        // Sleeping lets worker threads make progress, and idle then runs whatever they posted to
        // the main looper.
        Thread.sleep(20)
        idle()
    }
}

/**
 * With millis at 0 this runs only tasks that are already due. A positive value advances the main
 * looper's clock that far and runs the delayed posts that fall within it.
 */
fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/** Puts the process-wide state back as a new process has it. */
fun resetProcess() {
    val fresh = mapOf(
        "promosRequested" to false, "appsLoaded" to false, "appList" to ArrayList<Any>(),
        "banners" to ArrayList<Any>(), "deck" to null, "firstCard" to null, "selectedCard" to null,
        "selectedCardBack" to MainActivity.Card(), "resultPending" to false, "restoreDiarioIndex" to false,
        "onReverseChanged" to null, "onCardChanged" to null)
    for ((name, value) in fresh) {
        // The fields are static, so set takes null as its target. A renamed or removed field makes
        // getDeclaredField throw NoSuchFieldException.
        MainActivity::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, value)
    }
    MenuFragment::class.java.getDeclaredField("cachedAppsJson").apply { isAccessible = true }.set(null, "")
    CardPicker.deck = intArrayOf(0, 0, 0)
    BillingStandIn.purchased = false
    RewardedAd.fill = true
}

/** Starts the app as a new process would, and waits for its promo list to load or fail. */
fun launch(intent: Intent? = null): MainActivity {
    resetProcess()
    val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    waitFor { isAppsLoaded() }
    return activity
}

private fun isAppsLoaded() =
    MainActivity::class.java.getDeclaredField("appsLoaded").apply { isAccessible = true }.getBoolean(null)

fun MainActivity.screen(): Fragment? =
    (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment

fun MainActivity.navigate(id: Int) {
    (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController.navigate(id)
    idle()
}

/** Draws the screen frame by frame for a while, which is what moves the drawer's slide. */
fun MainActivity.drawFrames() {
    val canvas = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
    // 60 frames at 16 ms each advance the clock about 960 ms. A 1×1 canvas is enough because only
    // the drawing calls matter, not their pixels.
    repeat(60) {
        window.decorView.draw(canvas)
        idle(16)
    }
}

fun MainActivity.click(id: Int) {
    findViewById<View>(id)!!.performClick()
    idle()
}
