/*
 * Inflates the result layout inside a FrameLayout root. It holds three numbered card slots, each
 * with an image, title and text, plus five star buttons, a rating panel with its texts and button,
 * and the share and menu buttons. Every id is looked up once with !!, so a missing view fails in
 * inflate.
 */
package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import selnolin.lecturacartasespanolas.tarotespanol.R

/**
 * Hand-written view binding for layout/result.xml: the views the fragment touches, found by id.
 */
class ResultBinding private constructor(val root: FrameLayout) {
    val cardImage1: ImageView = root.findViewById<ImageView>(R.id.cardImage1)!!
    val cardImage2: ImageView = root.findViewById<ImageView>(R.id.cardImage2)!!
    val cardImage3: ImageView = root.findViewById<ImageView>(R.id.cardImage3)!!
    val cardTitle1: TextView = root.findViewById<TextView>(R.id.cardTitle1)!!
    val cardTitle2: TextView = root.findViewById<TextView>(R.id.cardTitle2)!!
    val cardTitle3: TextView = root.findViewById<TextView>(R.id.cardTitle3)!!
    val cardText1: TextView = root.findViewById<TextView>(R.id.cardText1)!!
    val cardText2: TextView = root.findViewById<TextView>(R.id.cardText2)!!
    val cardText3: TextView = root.findViewById<TextView>(R.id.cardText3)!!
    /**
     * Five separate ImageButtons, star1 to star5, rather than a list, so code acting on a rating
     * picks each one by name.
     */
    val star1: ImageButton = root.findViewById<ImageButton>(R.id.star1)!!
    val star2: ImageButton = root.findViewById<ImageButton>(R.id.star2)!!
    val star3: ImageButton = root.findViewById<ImageButton>(R.id.star3)!!
    val star4: ImageButton = root.findViewById<ImageButton>(R.id.star4)!!
    val star5: ImageButton = root.findViewById<ImageButton>(R.id.star5)!!
    /**
     * Typed as a ScrollView, which gives access to its scrolling methods.
     */
    val scrollView: ScrollView = root.findViewById<ScrollView>(R.id.scrollView)!!
    /**
     * ratingLayout, its three texts and rateButton are each found from root, independently of one
     * another.
     */
    val ratingLayout: LinearLayout = root.findViewById<LinearLayout>(R.id.ratingLayout)!!
    val ratingTitle: TextView = root.findViewById<TextView>(R.id.ratingTitle)!!
    val ratingHint: TextView = root.findViewById<TextView>(R.id.ratingHint)!!
    val ratingInfo: TextView = root.findViewById<TextView>(R.id.ratingInfo)!!
    val rateButton: Button = root.findViewById<Button>(R.id.rateButton)!!
    val shareButton: Button = root.findViewById<Button>(R.id.shareButton)!!
    val menuButton: Button = root.findViewById<Button>(R.id.menuButton)!!

    companion object {
        /**
         * The inflater never attaches. The root is added to parent afterwards, and only when
         * attach is true and parent is not null.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): ResultBinding =
            ResultBinding(inflater.inflate(R.layout.result, parent, false) as FrameLayout).also { if (attach) parent?.addView(it.root) }
    }
}
