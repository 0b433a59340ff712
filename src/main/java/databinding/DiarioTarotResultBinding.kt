/*
 * Inflates the diario_tarot_result layout and holds three numbered image and title pairs, a
 * description text, and the share and return buttons. Lookups use !!, so a missing id fails during
 * inflate, and the root must be a RelativeLayout.
 */
package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import selnolin.lecturacartasespanolas.tarotespanol.R

/**
 * Hand-written view binding for layout/diario_tarot_result.xml: the views the fragment touches, found by id.
 */
class DiarioTarotResultBinding private constructor(val root: RelativeLayout) {
    /**
     * Three card slots with one field per slot and per view kind, each found by its own id.
     */
    val card1Image: ImageView = root.findViewById<ImageView>(R.id.card1Image)!!
    val card2Image: ImageView = root.findViewById<ImageView>(R.id.card2Image)!!
    val card3Image: ImageView = root.findViewById<ImageView>(R.id.card3Image)!!
    val card1Title: TextView = root.findViewById<TextView>(R.id.card1Title)!!
    val card2Title: TextView = root.findViewById<TextView>(R.id.card2Title)!!
    val card3Title: TextView = root.findViewById<TextView>(R.id.card3Title)!!
    val descriptionText: TextView = root.findViewById<TextView>(R.id.descriptionText)!!
    val shareButton: Button = root.findViewById<Button>(R.id.shareButton)!!
    val returnButton: Button = root.findViewById<Button>(R.id.returnButton)!!

    companion object {
        /**
         * attach is honoured by adding the root to parent after inflating, so a null parent leaves
         * the view detached.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): DiarioTarotResultBinding =
            DiarioTarotResultBinding(inflater.inflate(R.layout.diario_tarot_result, parent, false) as RelativeLayout).also { if (attach) parent?.addView(it.root) }
    }
}
