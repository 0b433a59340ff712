/*
 * Inflates the card_picker layout and holds its texts, its continue button and seven numbered
 * groups, each made of an EasyFlipView, a back image and a front image. Every view is looked up
 * once with !!, so a missing id fails in inflate rather than later. The root must be a
 * RelativeLayout or the cast throws, and it is attached to parent only when attach is true and
 * parent is not null.
 */
package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.wajahatkarim3.easyflipview.EasyFlipView
import selnolin.lecturacartasespanolas.tarotespanol.R

/**
 * Hand-written view binding for layout/card_picker.xml: the views the fragment touches, found by id.
 */
class CardPickerBinding private constructor(val root: RelativeLayout) {
    val titleText: TextView = root.findViewById<TextView>(R.id.titleText)!!
    val instructionText: TextView = root.findViewById<TextView>(R.id.instructionText)!!
    val remainingText: TextView = root.findViewById<TextView>(R.id.remainingText)!!
    val continueText: TextView = root.findViewById<TextView>(R.id.continueText)!!
    val continueButton: Button = root.findViewById<Button>(R.id.continueButton)!!
    /**
     * Seven flip views, numbered 1 to 7. The binding looks each one up separately and does not
     * link it to the back and front images of the same number.
     */
    val flipView1: EasyFlipView = root.findViewById<EasyFlipView>(R.id.flipView1)!!
    val flipView2: EasyFlipView = root.findViewById<EasyFlipView>(R.id.flipView2)!!
    val flipView3: EasyFlipView = root.findViewById<EasyFlipView>(R.id.flipView3)!!
    val flipView4: EasyFlipView = root.findViewById<EasyFlipView>(R.id.flipView4)!!
    val flipView5: EasyFlipView = root.findViewById<EasyFlipView>(R.id.flipView5)!!
    val flipView6: EasyFlipView = root.findViewById<EasyFlipView>(R.id.flipView6)!!
    val flipView7: EasyFlipView = root.findViewById<EasyFlipView>(R.id.flipView7)!!
    /**
     * Back images 1 to 7, exposed as plain ImageViews so the picture on each face can be set
     * directly.
     */
    val back1: ImageView = root.findViewById<ImageView>(R.id.back1)!!
    val back2: ImageView = root.findViewById<ImageView>(R.id.back2)!!
    val back3: ImageView = root.findViewById<ImageView>(R.id.back3)!!
    val back4: ImageView = root.findViewById<ImageView>(R.id.back4)!!
    val back5: ImageView = root.findViewById<ImageView>(R.id.back5)!!
    val back6: ImageView = root.findViewById<ImageView>(R.id.back6)!!
    val back7: ImageView = root.findViewById<ImageView>(R.id.back7)!!
    /**
     * Front images 1 to 7, likewise found by id one at a time.
     */
    val front1: ImageView = root.findViewById<ImageView>(R.id.front1)!!
    val front2: ImageView = root.findViewById<ImageView>(R.id.front2)!!
    val front3: ImageView = root.findViewById<ImageView>(R.id.front3)!!
    val front4: ImageView = root.findViewById<ImageView>(R.id.front4)!!
    val front5: ImageView = root.findViewById<ImageView>(R.id.front5)!!
    val front6: ImageView = root.findViewById<ImageView>(R.id.front6)!!
    val front7: ImageView = root.findViewById<ImageView>(R.id.front7)!!

    companion object {
        /**
         * The inflater never attaches; the root is added by hand afterwards, so with attach true
         * and a null parent the view stays detached.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): CardPickerBinding =
            CardPickerBinding(inflater.inflate(R.layout.card_picker, parent, false) as RelativeLayout).also { if (attach) parent?.addView(it.root) }
    }
}
