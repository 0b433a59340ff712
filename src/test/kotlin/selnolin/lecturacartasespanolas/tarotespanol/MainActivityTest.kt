/*
 * Robolectric tests of MainActivity that cover the first-run intro drawer, the drawer opened from
 * the result screen, sharing a reading and reopening a shared daily reading from its link.
 * gitanoResult puts a fixed three-card gypsy reading on screen by setting static state before it
 * navigates.
 */
package selnolin.lecturacartasespanolas.tarotespanol

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private fun MainActivity.drawer() = findViewById<DrawerLayout>(R.id.drawer_layout)!!

    @Test
    fun introOpensTheDrawerOnTheFirstRunOnly() {
        val first = launch()
        idle(1000)
        assertTrue(first.drawer().isDrawerOpen(GravityCompat.START))
        assertFalse(MainActivity.needsIntro())

        // The second launch sees the intro already done, so the drawer stays shut even after the
        // same wait.
        val second = launch()
        idle(1000)
        assertFalse(second.drawer().isDrawerOpen(GravityCompat.START))
    }

    private fun gitanoResult(): MainActivity {
        val activity = launch()
        idle(1000)
        // The drawer is closed without animation so the intro's drawer does not cover the result.
        activity.drawer().closeDrawer(GravityCompat.START, false)
        MenuFragment.selectedType = "gitano"
        // This is the static deck the result reads: 1, 14 and 48 are As de Oros, Dos de Copas and
        // Rey de Bastos.
        CardPicker.deck = intArrayOf(1, 14, 48)
        activity.navigate(R.id.Result)
        return activity
    }

    @Test
    fun resultMenuButtonOpensTheDrawerWhoseItemsOpenTheirScreens() {
        val activity = gitanoResult()
        assertFalse(activity.drawer().isDrawerOpen(GravityCompat.START))
        activity.click(R.id.menuButton)
        activity.drawFrames()
        assertTrue(activity.drawer().isDrawerOpen(GravityCompat.START))

        // Fires the menu item the way a tap in the drawer would.
        activity.findViewById<NavigationView>(R.id.nav_view)!!.menu.performIdentifierAction(R.id.MenuTarot, 0)
        idle(1000)
        assertTrue(activity.screen() is cartas)
    }

    @Test
    fun shareSendsTheCardTitles() {
        val activity = gitanoResult()
        activity.click(R.id.shareButton)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the real send intent, and that intent's text carries the titles.
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        for (title in listOf("As de Oros", "Dos de Copas", "Rey de Bastos")) assertTrue(text, text.contains(title))
    }

    @Test
    fun sharedDailyReadingLinkReopensTheSameText() {
        // 1, 3 and 7 are all alta cards, so the variant alone picks diario1 or diario2.
        for ((variant, key) in listOf(1 to R.string.diario2, 0 to R.string.diario1)) {
            val sharer = launch()
            sharer.shareReading(intArrayOf(1, 3, 7), "tarotDiario", variant, "t", "d")
            val text = shadowOf(sharer).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
                .getStringExtra(Intent.EXTRA_TEXT)!!
            // The link runs from the scheme up to the first whitespace.
            val link = Regex("tarotespanol://\\S+").find(text)!!.value

            // A fresh launch with only the link must rebuild the same reading and variant.
            val opened = launch(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            assertTrue(opened.screen() is DiarioTarotResult)
            assertEquals(opened.getString(key), opened.findViewById<TextView>(R.id.descriptionText)!!.text.toString())
        }
    }
}
