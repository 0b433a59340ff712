/*
 * Robolectric tests of choosing a card back. They cover the chooser opened from the menu, free and
 * locked backs, unlocking through a rewarded ad, the ad giving up, and the unlock rule. Backs are
 * picked by their index in MainActivity.getCards, which matches their row in the chooser's list.
 * Choices and unlocks are read back as prefs: sel_rev holds the taken back, and reverse plus a
 * name marks an unlock.
 */
package selnolin.lecturacartasespanolas.tarotespanol

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ads.RewardedAd
import billing.BillingStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReverseTest {
    private fun MainActivity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    private fun MainActivity.openChooser() {
        click(R.id.reverseButton)
        waitFor { findViewById<View>(R.id.reverseView)!!.visibility == View.VISIBLE }
        // A short idle lets the list lay out its rows before they are tapped.
        idle(100)
    }

    private fun MainActivity.pick(name: String) {
        val index = MainActivity.getCards().indexOfFirst { it.name == name }
        findViewById<RecyclerView>(R.id.reverseRecycler)!!.getChildAt(index).performClick()
        idle(100)
    }

    private fun MainActivity.take() {
        click(R.id.selectReverseButton)
    }

    /** The colour in the middle of what an ImageView shows, once Glide has put it there. */
    private fun ImageView.colour(): Int? = (drawable as? BitmapDrawable)?.bitmap?.let { it.getPixel(it.width / 2, it.height / 2) }

    @Test
    fun freeBackTakenIsSavedAndShownOnTheMenuAndThePicker() {
        val activity = launch()
        // With no back chosen, the menu shows reverse_not_available.
        assertEquals(activity.getString(R.string.reverse_not_available), activity.text(R.id.reverseName))
        activity.openChooser()
        activity.pick("clasico")
        assertEquals(activity.getString(R.string.take), activity.text(R.id.selectText))
        activity.take()

        // The colour expected at the centre of the clasico back.
        val clasico = Color.rgb(30, 60, 160)
        assertEquals("clasico", activity.getPref("sel_rev"))
        assertEquals("Clásico", activity.text(R.id.reverseName))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.reverseView)!!.visibility)
        // Native graphics mode gives the loaded bitmaps real pixels, so the centre colour can be
        // matched.
        waitFor { activity.findViewById<ImageView>(R.id.mrev1)!!.colour() == clasico }

        // A new launch reads the saved choice, and the yes-no picker draws its backs with it.
        val again = launch()
        assertEquals("Clásico", again.text(R.id.reverseName))
        again.click(R.id.yesNoButton)
        waitFor { again.findViewById<ImageView>(R.id.back1)?.colour() == clasico }
    }

    @Test
    fun lockedBackStaysLockedUntilTheAdRewardsIt() {
        val activity = launch()
        activity.openChooser()
        activity.pick("luna")
        activity.take()
        assertEquals(activity.getString(R.string.txt_adfree), activity.text(R.id.selectText))
        // Taking a locked back starts the ad instead of unlocking the back.
        assertNull(activity.getPref("reverseluna"))

        // The ad loads meanwhile; ReverseSequence shows it and its reward unlocks the back.
        val loading = activity.findViewById<View>(R.id.loadingView)!!
        // The wait ends once the reward has turned the label to take and the overlay is gone.
        waitFor { activity.text(R.id.selectText) == activity.getString(R.string.take) && loading.visibility == View.GONE }
        activity.take()
        assertEquals("luna", activity.getPref("sel_rev"))
        assertEquals("Luna", activity.text(R.id.reverseName))
    }

    @Test
    fun withNoAdTheSequenceGivesUpAndHidesTheOverlay() {
        val activity = launch()
        // With no fill the ad is never ready, so only the step limit ends the wait.
        RewardedAd.fill = false
        activity.openChooser()
        activity.pick("sol")
        activity.take()
        waitFor { activity.findViewById<View>(R.id.loadingView)!!.visibility == View.VISIBLE }

        // Twenty-two steps of 500 ms, 11 s in all, cover the 20 reposts the sequence makes before
        // it gives up.
        repeat(ReverseSequence.MAX_STEPS + 2) { idle(ReverseSequence.STEP_MILLIS) }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.loadingView)!!.visibility)
        assertEquals(activity.getString(R.string.txt_adfree), activity.text(R.id.selectText))
        assertNull(activity.getPref("sel_rev"))
    }

    @Test
    fun unlockRuleTakesPrefKindPremiumOrEmptyName() {
        val activity = launch()
        activity.openChooser()
        val take = activity.getString(R.string.take)
        val locked = activity.getString(R.string.txt_adfree)
        fun labelFor(name: String): String {
            activity.pick(name)
            return activity.text(R.id.selectText)
        }
        assertEquals(take, labelFor("clasico"))
        assertEquals(take, labelFor("dorado"))
        assertEquals(take, labelFor(""))
        assertEquals(locked, labelFor("sol"))
        val lock = activity.findViewById<RecyclerView>(R.id.reverseRecycler)!!
            .getChildAt(MainActivity.getCards().indexOfFirst { it.name == "sol" }).findViewById<View>(R.id.backLock)!!
        assertEquals(View.VISIBLE, lock.visibility)

        // Only the value 1 unlocks; an empty value leaves sol locked.
        activity.savePref("reversesol", "")
        assertEquals(locked, labelFor("sol"))
        activity.savePref("reversesol", "1")
        assertEquals(take, labelFor("sol"))

        // A purchase unlocks luna without any pref.
        BillingStandIn.purchased = true
        assertEquals(take, labelFor("luna"))
    }
}
