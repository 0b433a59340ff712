/*
 * Inflates the fragment_menu layout and holds the views the menu drives. These are the promo area
 * and apps recycler, the navigation buttons, the seasonal and promo images, and the card back
 * picker with its two blur overlays, recycler and select button. A Lottie loading animation is
 * held too. Each id is resolved once with !!, so the layout must contain all of them, and its root
 * must be a FrameLayout.
 */
package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import imaging.BlurLayout
import selnolin.lecturacartasespanolas.tarotespanol.R

/**
 * Hand-written view binding for layout/fragment_menu.xml: the views the fragment touches, found by id.
 */
class FragmentMenuBinding private constructor(val root: FrameLayout) {
    val promoLayout: LinearLayout = root.findViewById<LinearLayout>(R.id.promoLayout)!!
    val appsRecycler: RecyclerView = root.findViewById<RecyclerView>(R.id.appsRecycler)!!
    val yesNoButton: Button = root.findViewById<Button>(R.id.yesNoButton)!!
    val cardReadingButton: Button = root.findViewById<Button>(R.id.cardReadingButton)!!
    val gypsyButton: Button = root.findViewById<Button>(R.id.gypsyButton)!!
    val tarotMenuButton: Button = root.findViewById<Button>(R.id.tarotMenuButton)!!
    val readingsButton: Button = root.findViewById<Button>(R.id.readingsButton)!!
    val infoButton: Button = root.findViewById<Button>(R.id.infoButton)!!
    val christmasLayout: LinearLayout = root.findViewById<LinearLayout>(R.id.christmasLayout)!!
    val christmasImage: ImageView = root.findViewById<ImageView>(R.id.christmasImage)!!
    val appImage1: ImageView = root.findViewById<ImageView>(R.id.appImage1)!!
    val appImage2: ImageView = root.findViewById<ImageView>(R.id.appImage2)!!
    val bannerImage1: ImageView = root.findViewById<ImageView>(R.id.bannerImage1)!!
    val bannerImage2: ImageView = root.findViewById<ImageView>(R.id.bannerImage2)!!
    /**
     * A LinearLayout used as a button, so its click listener is set on the layout itself.
     */
    val reverseButton: LinearLayout = root.findViewById<LinearLayout>(R.id.reverseButton)!!
    val reverseName: TextView = root.findViewById<TextView>(R.id.reverseName)!!
    val mrev1: ImageView = root.findViewById<ImageView>(R.id.mrev1)!!
    val mrev2: ImageView = root.findViewById<ImageView>(R.id.mrev2)!!
    /**
     * Both overlays are BlurLayout; their background is filled later by setupBlur from a capture
     * of the screen.
     */
    val reverseView: BlurLayout = root.findViewById<BlurLayout>(R.id.reverseView)!!
    val loadingView: BlurLayout = root.findViewById<BlurLayout>(R.id.loadingView)!!
    val closeReverseButton: Button = root.findViewById<Button>(R.id.closeReverseButton)!!
    val reverseRecycler: RecyclerView = root.findViewById<RecyclerView>(R.id.reverseRecycler)!!
    /**
     * Another LinearLayout used as a button. selectIcon and selectText are looked up from root,
     * not from inside it.
     */
    val selectReverseButton: LinearLayout = root.findViewById<LinearLayout>(R.id.selectReverseButton)!!
    val selectIcon: ImageView = root.findViewById<ImageView>(R.id.selectIcon)!!
    val selectText: TextView = root.findViewById<TextView>(R.id.selectText)!!
    /**
     * Typed as a LottieAnimationView, so playback is started and stopped through the Lottie API.
     */
    val loadingAnimation: LottieAnimationView = root.findViewById<LottieAnimationView>(R.id.loadingAnimation)!!

    companion object {
        /**
         * Inflates without attaching, then adds the root to parent itself when attach is true, so
         * the binding always wraps the layout's own root.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): FragmentMenuBinding =
            FragmentMenuBinding(inflater.inflate(R.layout.fragment_menu, parent, false) as FrameLayout).also { if (attach) parent?.addView(it.root) }
    }
}
