/*
 * Shows a three-card result with images and localized titles for the first three entries of
 * CardPicker.deck. One answer text is chosen by how many deck entries fall in a fixed set of
 * numbers. The animated background runs only while the fragment is started, and sharing sends only
 * the first card under the "sinotarot" name. onViewCreated clears MainActivity's pending-result
 * flag, fills the cards, and then records "sino" as MenuFragment.selectedType.
 */
package selnolin.lecturacartasespanolas.tarotespanol

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import databinding.SinoTarotResultBinding
import helpers.ClickHelper

class SinoTarotResult : Fragment() {

    private var _binding: SinoTarotResultBinding? = null
    private val binding get() = _binding!!


    @SuppressLint("CheckResult")
    fun loadCards() {
        // Counts the deck entries that appear in the number list below.
        var sinocount=0
        val imgName1 = "carta" + CardPicker.deck[0]
        val resImg1 = resources.getIdentifier(imgName1, "drawable", activity?.packageName)

        val imgName2 = "carta" + CardPicker.deck[1]
        val resImg2 = resources.getIdentifier(imgName2, "drawable", activity?.packageName)

        val imgName3 = "carta" + CardPicker.deck[2]
        val resImg3 = resources.getIdentifier(imgName3, "drawable", activity?.packageName)

        binding.cardImage1.setImageResource(resImg1)
        binding.cardTitle1.text = (activity as MainActivity).getLocalizedText("card" + CardPicker.deck[0] + "title")

        binding.cardImage2.setImageResource(resImg2)
        binding.cardTitle2.text = (activity as MainActivity).getLocalizedText("card" + CardPicker.deck[1] + "title")

        binding.cardImage3.setImageResource(resImg3)
        binding.cardTitle3.text = (activity as MainActivity).getLocalizedText("card" + CardPicker.deck[2] + "title")


        // Two or more of the listed cards select the alternative answer text
        for (i in CardPicker.deck) {
            // Every entry of CardPicker.deck is checked, and a repeated number counts each time. A
            // deck of 1, 2, 3 has two listed entries, 1 and 3, so sinotext11 is shown. A deck of
            // 2, 6, 8 has none, so sinotext1 is shown.
            when (i) {
                1,3,4,5,7,9,11,12,13,17,19,20,22,23,26,28,31,32,34,35,36,37,39,40,41 ->  sinocount++
            }
        }
        if (sinocount>=2) {
            binding.resultText.text = getString(R.string.sinotext11)
        } else {
            binding.resultText.text = getString(R.string.sinotext1)
        }
    }

    override fun onStart() {
        super.onStart()
        // Started here and stopped in onStop, both within the view's lifetime, so binding is
        // available for each call.
        binding.animatedBackground.startEffect()
    }

    override fun onStop() {
        // Stopped before super.onStop, while the fragment is still in its started state.
        binding.animatedBackground.stopEffect()
        super.onStop()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = SinoTarotResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (MainActivity.isResultPending()) MainActivity.setResultPending(false)
        val animation = AnimationUtils.loadAnimation(context, R.anim.appiconclick)
        // Only deck[0] is shared, not the other two cards.
        binding.shareButton.setOnClickListener {
            binding.shareButton.startAnimation(animation)
            val shareBody = getString(R.string.message06)
            val shareSub = getString(R.string.message07)
            (activity as MainActivity).shareCard(CardPicker.deck[0],"sinotarot",shareBody,shareSub, (activity as MainActivity).getLocalizedText("shareres"))
        }
        loadCards()
        // Set after loadCards, so it has no effect on the texts chosen above.
        MenuFragment.selectedType = "sino"
        binding.menuButton.setOnClickListener(ClickHelper.createListener(R.id.nav_view))
        binding.menuButton.bringToFront()
    }
}
