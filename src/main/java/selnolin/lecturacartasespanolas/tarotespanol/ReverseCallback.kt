/*
 * Unlocks whichever back the shared reference holds when the reward arrives, storing "1" under
 * "reverse" plus its name, then passes the card to the card-changed callback when one is
 * registered.
 */
package selnolin.lecturacartasespanolas.tarotespanol

import adapters.CardAdapter
import kotlin.jvm.internal.Ref

/**
 * Handed to MainActivity.requestAd: the ad's reward unlocks the picked back and refreshes the pick
 * through the card-changed callback.
 */
class ReverseCallback(
    private val fragment: MenuFragment,
    private val selectedCardRef: Ref.ObjectRef<MainActivity.Card?>,
    adapterRef: Ref.ObjectRef<CardAdapter?>
) {
    fun onRewarded() {
        // With no pick yet, nothing is saved or passed on.
        val card = selectedCardRef.element ?: return
        (fragment.activity as? MainActivity)?.savePref("reverse" + card.name, "1")
        MainActivity.getOnCardChanged()?.invoke(card)
    }
}
