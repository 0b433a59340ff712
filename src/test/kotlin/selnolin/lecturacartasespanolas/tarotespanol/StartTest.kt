/*
 * Launches MainActivity through a launcher intent while AppsServer is running, waits until the app
 * list is filled, and checks that the navigation host shows MenuFragment with its three reading
 * buttons visible. It then draws the whole window into a bitmap, saves it as a PNG and prints
 * every shown, non-empty text in the view tree. The server is started before the activity is built
 * so it is already listening when the app asks for its list. It is stopped in finally so a failed
 * assertion does not leave port 443 bound for the next test.
 */
package selnolin.lecturacartasespanolas.tarotespanol

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import appsserver.AppsServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The README's start command: the launcher intent, a screenshot and the texts on screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    @Test
    fun launcherIntentShowsTheMenuWithItsReadingButtons() {
        val server = AppsServer().start()
        try {
            val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("selnolin.lecturacartasespanolas.tarotespanol", MainActivity::class.java.name)
            val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
            // Without this wait the assertions and screenshot could run before the list arrives;
            // waitFor throws after its default 10 seconds if the list stays empty.
            waitFor { MainActivity.getAppList().isNotEmpty() }
            val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            assertTrue(host.childFragmentManager.primaryNavigationFragment is MenuFragment)
            for (id in listOf(R.id.yesNoButton, R.id.cardReadingButton, R.id.gypsyButton)) {
                assertEquals(View.VISIBLE, activity.findViewById<View>(id)!!.visibility)
            }

            val screen = activity.window.decorView
            val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
            // The class's NATIVE graphics mode is what makes this draw produce real pixels under
            // Robolectric.
            screen.draw(Canvas(bitmap))
            // The path is relative to the working directory, and outputStream throws if the target
            // folder does not exist.
            File("target/screenshot.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: target/screenshot.png")
            printTexts(screen)
        } finally {
            server.stop()
        }
    }

    /**
     * Walks the tree depth first. A TextView is not a ViewGroup, so each view takes at most one
     * branch, and buttons are printed because they are TextViews. isShown skips views that are
     * hidden themselves or under a hidden ancestor.
     */
    private fun printTexts(view: View) {
        if (view is TextView && view.isShown && view.text.isNotEmpty()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
