/*
 * Robolectric tests that open the tarot card grid and the articles list from the menu. They drive
 * both screens by clicks and check the views, the action bar subtitle and the static state of the
 * cartas screen.
 */
package selnolin.lecturacartasespanolas.tarotespanol

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class CardsAndArticlesTest {
    @Test
    fun tarotMenuShowsTheCardsAndATapTurnsOneToItsMeaningAndBack() {
        val activity = launch()
        activity.click(R.id.tarotMenuButton)
        assertTrue(activity.screen() is cartas)
        val grid = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        assertEquals(48, grid.adapter!!.itemCount)

        // Card numbers start at 1 and adapter positions start at 0, so card 5 is position 4.
        fun card(number: Int) = grid.findViewHolderForAdapterPosition(number - 1)!!.itemView
        fun shownText(number: Int) = card(number).findViewById<TextView>(R.id.cardText)!!
        card(5).performClick()
        // Frames are drawn so that the tap's view changes are applied before they are read.
        activity.drawFrames()
        assertEquals(View.VISIBLE, shownText(5).visibility)
        assertEquals("Cinco de Oros\n\n" + activity.getString(R.string.card5), shownText(5).text.toString())
        assertEquals(View.INVISIBLE, card(5).findViewById<View>(R.id.cardImage)!!.visibility)
        // The selected index is the card number, 5, and not its position.
        assertEquals(5, cartas.getSelectedIndex())
        assertEquals("Cinco de Oros", activity.supportActionBar!!.subtitle)

        // A second tap on the same card turns it back, which clears the flag and the subtitle.
        card(5).performClick()
        activity.drawFrames()
        assertEquals(View.GONE, shownText(5).visibility)
        assertEquals(false, cartas.isFlipped())
        assertNull(activity.supportActionBar!!.subtitle)
    }

    @Test
    @Config(qualifiers = "h1200dp")
    fun infoButtonListsEachArticleOverTheBlurredImage() {
        val activity = launch()
        activity.click(R.id.infoButton)
        assertTrue(activity.screen() is articles)
        // The tall h1200dp screen lets every article be laid out as a child, because the titles
        // are read from the list's children.
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        val titles = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.articleTitle)!!.text.toString() }
        assertEquals(MainActivity.getArticles().map { it.title }, titles)
        // The blurred image arrives later, so the test polls for it.
        waitFor { activity.findViewById<ImageView>(R.id.backgroundImage)!!.drawable != null }
    }
}
