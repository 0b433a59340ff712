/*
 * Shows a three-card reading. For each of the first three entries of CardPicker.deck it sets a
 * drawable, a title and a text taken from MainActivity.getLocalizedText, and it also wires a share
 * button and a five-star rating panel. onViewCreated sets the key prefix and deck name before it
 * calls loadCards, because both loadCards and the share handler read them. The rating panel
 * appears only while the stored "rated" value is not 1. Star clicks go through showSelection,
 * which fills the stars, reveals the rate button and records the rating when that button is
 * tapped.
 */
package selnolin.lecturacartasespanolas.tarotespanol

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import databinding.ResultBinding
import helpers.ClickHelper

class Result:Fragment() {

    /**
     * Backing field for the view binding. It is non-null only between onCreateView and
     * onDestroyView, and the binding getter throws outside that window.
     */
    private var _binding:ResultBinding? = null
    private val binding get() = _binding!!
    /**
     * Star count last chosen in showSelection, from 1 to 5. The rate button's listener reads it at
     * tap time to decide whether to open the store.
     */
    private var selectedSlot = 0
    /**
     * Joined to a card number to form the text key. onViewCreated sets it to "card" for the gitano
     * type, so card 7 then reads key "card7".
     */
    private var keyPrefix = ""
    /**
     * Deck name passed to shareCards. It is set in onViewCreated for the gitano type.
     */
    private var deckName = ""

    /**
     * Star buttons in star order, so index i is star i+1. It is assigned only when the rating
     * panel is shown.
     */
    private var buttons: ArrayList<ImageButton>? = null


    @SuppressLint("CheckResult")
    fun loadCards() {
        val deck = CardPicker.deck
        val imgName1 = "carta" + deck[0]
        val resImg1 = resources.getIdentifier(imgName1, "drawable", activity?.packageName)
        binding.cardImage1.setImageResource(resImg1)

        val fontDp = 16.0f
        // Converts 16 dp to pixels, so density 2.0 gives 32 px. The size is applied with
        // COMPLEX_UNIT_PX so it is not scaled a second time.
        val fontSize = dpToPx(fontDp, requireContext())

        binding.cardText1.setTypeface(Typeface.SERIF)
        binding.cardText2.setTypeface(Typeface.SERIF)
        binding.cardText3.setTypeface(Typeface.SERIF)
        binding.cardText1.setTextColor(Color.parseColor("#FFFFFF"))
        binding.cardText1.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize)
        binding.cardText2.setTextColor(Color.parseColor("#FFFFFF"))
        binding.cardText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize)
        binding.cardText3.setTextColor(Color.parseColor("#FFFFFF"))
        binding.cardText3.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize)

        val titleformat = "card" + deck[0] + "title"
        binding.cardTitle1.text = (activity as MainActivity).getLocalizedText(titleformat)

        val item1Format = keyPrefix + deck[0]
        binding.cardText1.text = (activity as MainActivity).getLocalizedText(item1Format)

        val imgName2 = "carta" + deck[1]
        val resImg2 = resources.getIdentifier(imgName2, "drawable", activity?.packageName)
        binding.cardImage2.setImageResource(resImg2)

        val titleformat2 = "card" + deck[1] + "title"
        binding.cardTitle2.text = (activity as MainActivity).getLocalizedText(titleformat2)

        val item2Format = keyPrefix + deck[1]
        binding.cardText2.text = (activity as MainActivity).getLocalizedText(item2Format)

        val imgName3 = "carta" + deck[2]
        val resImg3 = resources.getIdentifier(imgName3, "drawable", activity?.packageName)
        binding.cardImage3.setImageResource(resImg3)

        val titleformat3 = "card" + deck[2] + "title"
        binding.cardTitle3.text = (activity as MainActivity).getLocalizedText(titleformat3)

        val item3Format = keyPrefix + deck[2]
        binding.cardText3.text = (activity as MainActivity).getLocalizedText(item3Format)

    }
    /**
     * Multiplies by the display density, so 16 dp at density 3.0 yields 48.0 px.
     */
    fun dpToPx(dp: Float, context: Context) : Float {
        return dp * context.resources.displayMetrics.density
    }


    private fun showSelection(cellNumber : Int) {
        // Posted so the scroll runs after layout has taken the panel's new visibility into
        // account. It scrolls down by the panel's bottom coordinate.
        binding.scrollView.post {
            binding.scrollView.smoothScrollBy(0, binding.ratingLayout.bottom)
        }

        val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.apptitlefade)
        binding.rateButton.startAnimation(animation)

        // All stars are reset to empty first, so choosing a lower rating after a higher one clears
        // the extra filled stars.
        binding.star1.setBackgroundResource(R.drawable.starimage)
        binding.star2.setBackgroundResource(R.drawable.starimage)
        binding.star3.setBackgroundResource(R.drawable.starimage)
        binding.star4.setBackgroundResource(R.drawable.starimage)
        binding.star5.setBackgroundResource(R.drawable.starimage)

        // Fill every star up to the selected one
        for (i in cellNumber - 1 downTo 0) {
            // For cellNumber 3 the loop visits indices 2, 1 and 0, which fills stars one to three.
            buttons!![i].setBackgroundResource(R.drawable.fullstar)
        }
        binding.ratingInfo.visibility = View.VISIBLE
        binding.rateButton.visibility = View.VISIBLE
        // The listener below reads this only when it is tapped, so changing the star again before
        // tapping alters the outcome.
        selectedSlot = cellNumber
        binding.rateButton.alpha = 1.0f
        // Every star selection replaces the previous listener. Ratings 1 to 3 hide the controls
        // and save "rated" as 1. Ratings 4 and 5 also call setRatedInStore(true) and try to open
        // the store page.
        binding.rateButton.setOnClickListener{
            if (selectedSlot < 4) {
                binding.ratingHint.visibility = View.GONE
                binding.rateButton.visibility = View.GONE
                binding.ratingInfo.visibility = View.GONE
                binding.ratingTitle.text = getString(R.string.ratingthanks)
                (activity as MainActivity).saveFloatValue(1f,"rated" )
            }
            else {
                // High ratings also open the store page
                binding.ratingHint.visibility = View.GONE
                binding.rateButton.visibility = View.GONE
                binding.ratingInfo.visibility = View.GONE
                binding.ratingTitle.text = getString(R.string.ratingthanks)
                (activity as MainActivity).setRatedInStore(true)
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${requireContext().packageName}"))
                // Without an app for the store link the rating is still recorded.
                try { startActivity(intent) } catch (_: ActivityNotFoundException) {}
                (activity as MainActivity).saveFloatValue(1f,"rated" )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = ResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run before loadCards and before any share tap, since both read keyPrefix and
        // deckName.
        if (MenuFragment.selectedType == "gitano") {
            (activity as? AppCompatActivity)?.supportActionBar?.title = getString(R.string.item1)
            keyPrefix = "card"
            deckName = "gitanotarot"
        }
        // Clears MainActivity's pending-result flag now that the result is on screen.
        if (MainActivity.isResultPending()) MainActivity.setResultPending(false)
        val animation = AnimationUtils.loadAnimation(context, R.anim.appiconclick)
        binding.shareButton.setOnClickListener {
            binding.shareButton.startAnimation(animation)
            val shareBody = getString(R.string.message06)
            val shareSub = getString(R.string.message07)
            (activity as MainActivity).shareCards(CardPicker.deck,deckName,shareBody,shareSub, (activity as MainActivity).getLocalizedText("shareres"))
        }
        loadCards()
        binding.menuButton.setOnClickListener(ClickHelper.createListener(R.id.nav_view))
        binding.menuButton.bringToFront()

        // The rating panel stays hidden once the app has been rated
        if ((activity as MainActivity).getFloatValue("rated") == 1f) {
            binding.ratingLayout.visibility = View.GONE
            // Returning here skips the star listeners and the buttons list, so showSelection
            // cannot run while buttons is unset.
            return
        }
        binding.star1.setOnClickListener {
            showSelection(1)
        }
        binding.star2.setOnClickListener {
            showSelection(2)
        }
        binding.star3.setOnClickListener {
            showSelection(3)
        }
        binding.star4.setOnClickListener {
            showSelection(4)
        }
        binding.star5.setOnClickListener {
            showSelection(5)
        }
        // The order must match the star numbers, because showSelection fills indices cellNumber-1
        // down to 0.
        buttons = arrayListOf(binding.star1,binding.star2,binding.star3,binding.star4,binding.star5)
        binding.ratingLayout.visibility = View.VISIBLE
        // The info text and rate button stay hidden until a star is chosen.
        binding.ratingInfo.visibility = View.GONE
        binding.rateButton.visibility = View.GONE
    }
}
