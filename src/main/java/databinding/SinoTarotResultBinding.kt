/*
 * Inflates the sino_tarot_result layout: three numbered card images and titles, a result text,
 * share and menu buttons, and an AnimatedBackground. Lookups use !!, so missing ids fail in
 * inflate, and the root must be a FrameLayout or the cast throws.
 */
package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import imaging.AnimatedBackground
import selnolin.lecturacartasespanolas.tarotespanol.R

/**
 * Hand-written view binding for layout/sino_tarot_result.xml: the views the fragment touches, found by id.
 */
class SinoTarotResultBinding private constructor(val root: FrameLayout) {
    val cardImage1: ImageView = root.findViewById<ImageView>(R.id.cardImage1)!!
    val cardImage2: ImageView = root.findViewById<ImageView>(R.id.cardImage2)!!
    val cardImage3: ImageView = root.findViewById<ImageView>(R.id.cardImage3)!!
    val cardTitle1: TextView = root.findViewById<TextView>(R.id.cardTitle1)!!
    val cardTitle2: TextView = root.findViewById<TextView>(R.id.cardTitle2)!!
    val cardTitle3: TextView = root.findViewById<TextView>(R.id.cardTitle3)!!
    val resultText: TextView = root.findViewById<TextView>(R.id.resultText)!!
    /**
     * An AnimatedBackground moves its dots only between startEffect and stopEffect, and the
     * binding does not start it.
     */
    val animatedBackground: AnimatedBackground = root.findViewById<AnimatedBackground>(R.id.animatedBackground)!!
    val shareButton: Button = root.findViewById<Button>(R.id.shareButton)!!
    val menuButton: Button = root.findViewById<Button>(R.id.menuButton)!!

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): SinoTarotResultBinding =
            SinoTarotResultBinding(inflater.inflate(R.layout.sino_tarot_result, parent, false) as FrameLayout).also { if (attach) parent?.addView(it.root) }
    }
}
