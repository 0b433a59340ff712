/*
 * Robolectric tests of the readings. Each test starts a reading from the menu, deals cards through
 * CardPicker and checks the result screen's titles, texts and rating block. pickCards drives the
 * picker, checks its state and returns the cards dealt, which are the first count entries of
 * CardPicker.deck. show skips the picker by setting that static deck and navigating straight to a
 * result, so the texts can be checked for chosen cards.
 */
package selnolin.lecturacartasespanolas.tarotespanol

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.wajahatkarim3.easyflipview.EasyFlipView
import imaging.AnimatedBackground
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class ReadingsTest {
    private val flipViews = listOf(R.id.flipView1, R.id.flipView2, R.id.flipView3, R.id.flipView4,
        R.id.flipView5, R.id.flipView6, R.id.flipView7)

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /**
     * Looks up the title by resource name at run time, so card 5 gives card5title.
     */
    private fun MainActivity.title(card: Int) = getString(resources.getIdentifier("card${card}title", "string", packageName))

    /** Taps every card of the picker, then continue; returns the cards dealt. */
    private fun MainActivity.pickCards(button: Int, count: Int): List<Int> {
        click(button)
        assertTrue(screen() is CardPicker)
        val content = findViewById<ViewGroup>(android.R.id.content)!!
        // Children of the content frame are counted so the particle overlay shows up as a new
        // child.
        val before = content.childCount
        // The first tap bursts particles over the screen; the rest deal until the count is reached.
        findViewById<View>(flipViews[0])!!.performClick()
        assertTrue(content.childCount > before)
        // Tapping all seven, the first one again, checks that dealing stops at count and the rest
        // stay face down.
        for (id in flipViews) click(id)
        idle(500)
        val dealt = CardPicker.deck.take(count)
        // No card may be dealt twice, and each number must name one of the 48 cards.
        assertEquals(count, dealt.distinct().size)
        assertTrue(dealt.all { it in 1..48 })
        // Exactly count flip views show their faces.
        assertEquals(count, flipViews.count { !findViewById<EasyFlipView>(it)!!.isBackSide })
        assertEquals(View.GONE, findViewById<View>(R.id.remainingText)!!.visibility)
        assertEquals(View.VISIBLE, findViewById<View>(R.id.continueText)!!.visibility)
        click(R.id.continueButton)
        return dealt
    }

    @Test
    fun yesNoReadingDealsThreeCardsAndShowsTheirTitles() {
        val activity = launch()
        val cards = activity.pickCards(R.id.yesNoButton, 3)
        assertTrue(activity.screen() is SinoTarotResult)
        // Titles follow the dealing order, with the first card dealt in cardTitle1.
        assertEquals(listOf(R.id.cardTitle1, R.id.cardTitle2, R.id.cardTitle3).map { activity.text(it) }, cards.map { activity.title(it) })
        assertTrue(activity.findViewById<AnimatedBackground>(R.id.animatedBackground)!!.isRunning)
    }

    @Test
    fun dailyReadingDealsOneCardAndShowsItsTitle() {
        val activity = launch()
        val cards = activity.pickCards(R.id.cardReadingButton, 1)
        assertTrue(activity.screen() is DiarioTarotResult)
        assertEquals(activity.title(cards[0]), activity.text(R.id.card1Title))
        activity.click(R.id.returnButton)
        assertTrue(activity.screen() is MenuFragment)
    }

    @Test
    fun gypsyReadingDealsThreeCardsAndShowsTheirTitles() {
        val activity = launch()
        val cards = activity.pickCards(R.id.gypsyButton, 3)
        assertTrue(activity.screen() is Result)
        assertEquals(listOf(R.id.cardTitle1, R.id.cardTitle2, R.id.cardTitle3).map { activity.text(it) }, cards.map { activity.title(it) })
    }

    private fun MainActivity.show(destination: Int, vararg cards: Int) {
        CardPicker.deck = cards
        navigate(destination)
    }

    @Test
    fun yesNoAnswerNeedsTwoListedCards() {
        val activity = launch()
        // 1, 3 and 4 are listed cards; 2, 6 and 8 are not.
        for ((cards, answer) in listOf(intArrayOf(2, 6, 8) to R.string.sinotext1, intArrayOf(1, 2, 6) to R.string.sinotext1,
                intArrayOf(1, 3, 6) to R.string.sinotext11, intArrayOf(1, 3, 4) to R.string.sinotext11)) {
            // sinotext11 needs at least two listed cards out of three; 1, 2, 6 has only one and
            // gets sinotext1.
            activity.show(R.id.SinoTarotResult, *cards)
            // The cards, used as the message, name the failing case.
            assertEquals(cards.joinToString(), activity.getString(answer), activity.text(R.id.resultText))
        }
    }

    @Test
    fun dailyTextFollowsAltaBajaAndTheVariant() {
        val activity = launch()
        // 1, 3 and 7 are alta cards; 5 and 6 are baja.
        for ((cards, variant, text) in listOf(Triple(intArrayOf(1, 3, 5), 0, R.string.diario1),
                Triple(intArrayOf(1, 3, 5), 1, R.string.diario2), Triple(intArrayOf(7, 5, 6), 0, R.string.diario3),
                Triple(intArrayOf(7, 5, 6), 1, R.string.diario4))) {
            // Both statics are set so the screen uses this variant instead of choosing one.
            MainActivity.savedDiarioIndex = variant
            MainActivity.restoreDiarioIndex = true
            activity.show(R.id.tarotDiarioResult, *cards)
            // Two alta cards, as in 1, 3, 5, give diario1 or diario2; one alta with two baja, as
            // in 7, 5, 6, gives diario3 or diario4. The variant picks the first or the second.
            assertEquals(activity.getString(text), activity.text(R.id.descriptionText))
        }
    }

    @Test
    @Config(qualifiers = "xhdpi")
    fun gypsyTextsAreTheCardKeys() {
        // xhdpi fixes the density at 2 for the text size check below.
        val activity = launch()
        MenuFragment.selectedType = "gitano"
        activity.show(R.id.Result, 5, 20, 33)
        // The gitano type gives the item1 title.
        assertEquals(activity.getString(R.string.item1), activity.supportActionBar!!.title)
        assertEquals(listOf(R.string.card5, R.string.card20, R.string.card33).map { activity.getString(it) },
            listOf(R.id.cardText1, R.id.cardText2, R.id.cardText3).map { activity.text(it) })
        // 16 dp at density 2 is 32 px, scaled once.
        assertEquals(listOf(32f, 32f, 32f), listOf(R.id.cardText1, R.id.cardText2, R.id.cardText3)
            .map { activity.findViewById<TextView>(it)!!.textSize })
    }

    @Test
    fun ratingRecordsLowStarsOpensTheStoreForHighOnesAndHidesOnceRated() {
        val activity = launch()
        MenuFragment.selectedType = "gitano"
        activity.show(R.id.Result, 1, 2, 3)
        activity.click(R.id.star3)
        // Robolectric's shadow tells which drawable each background was created from.
        val stars = listOf(R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5)
            .map { shadowOf(activity.findViewById<View>(it)!!.background).createdFromResId }
        // Three stars fill stars 1 to 3 and leave 4 and 5 empty.
        assertEquals(listOf(R.drawable.fullstar, R.drawable.fullstar, R.drawable.fullstar, R.drawable.starimage, R.drawable.starimage), stars)
        activity.click(R.id.rateButton)
        assertEquals(activity.getString(R.string.ratingthanks), activity.text(R.id.ratingTitle))
        // A low rating is recorded as 1 in rated without opening any activity.
        assertEquals(1f, activity.getFloatValue("rated"))
        assertNull(shadowOf(activity).nextStartedActivity)

        activity.show(R.id.Result, 1, 2, 3)
        // Once rated, the rating block stays hidden on the next result.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ratingLayout)!!.visibility)

        // Resetting rated to 0 brings the block back for the next case.
        activity.saveFloatValue(0f, "rated")
        activity.show(R.id.Result, 1, 2, 3)
        activity.click(R.id.star5)
        activity.click(R.id.rateButton)
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // Five stars open the store page for this package.
        assertEquals("market://details?id=${activity.packageName}", store.dataString)
        assertEquals(1f, activity.getFloatValue("rated"))

        // A device with no store app still records the rating.
        shadowOf(activity.application).checkActivities(true)
        // With activity checks on, a store intent that cannot be resolved fails, yet rated must
        // still reach 1.
        activity.saveFloatValue(0f, "rated")
        activity.show(R.id.Result, 1, 2, 3)
        activity.click(R.id.star4)
        activity.click(R.id.rateButton)
        assertEquals(1f, activity.getFloatValue("rated"))
    }
}
