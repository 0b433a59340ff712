/*
 * Shows the result screen reached from CardPicker's "carta" reading. Each of the three entries in
 * CardPicker.deck is shown with its drawable and localized title. One of six localized texts is
 * then chosen: the key depends on whether more entries fall inside a fixed set of nine numbers
 * than outside it, and on a variant 0 or 1. The share button sends the deck and that same variant
 * to MainActivity.shareReading.
 */
package selnolin.lecturacartasespanolas.tarotespanol

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils

import androidx.fragment.app.Fragment
import androidx.navigation.Navigation

import databinding.DiarioTarotResultBinding

class DiarioTarotResult : Fragment() {
    private var _binding: DiarioTarotResultBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DiarioTarotResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Chooses between two texts for the same outcome; sharing reuses it so that the shared
        // text matches the shown one.
        var textVariant = (0..1).random()

        // The flag is consumed here, so only the first view creation after it is set uses
        // savedDiarioIndex, which must then be non-null.
        if (MainActivity.restoreDiarioIndex) {
            MainActivity.restoreDiarioIndex = false
            textVariant = MainActivity.savedDiarioIndex!!
        }

        val animarCompartir = AnimationUtils.loadAnimation(context, R.anim.spin2)

        binding.shareButton.setOnClickListener {
            val compartirResultado = getString(R.string.tu_lectura_diario)
            val descripcionLectura = getString(R.string.elegi_tomar_lecturas_tarot)

            binding.shareButton.startAnimation(animarCompartir)

            (activity as MainActivity).shareReading(CardPicker.deck, "tarotDiario", textVariant, compartirResultado, descripcionLectura)
        }


        showCards()

        binding.returnButton.setOnClickListener(Navigation.createNavigateOnClickListener(R.id.action_tarotDiarioResult_to_selectTarotFragment))

        // Moves the return button to the top of its parent's drawing order, above overlapping
        // siblings.
        binding.returnButton.bringToFront()

        var alta = 0
        var baja = 0

        // Entries in the listed set count as alta and all others as baja. For example, deck {19,
        // 5, 40} gives alta 1 and baja 2, which selects diario3 or diario4.
        for (indice in 0..2) {
            if (CardPicker.deck[indice] == 1 || CardPicker.deck[indice] == 19 || CardPicker.deck[indice] == 17 || CardPicker.deck[indice] == 20 || CardPicker.deck[indice] == 14 || CardPicker.deck[indice] == 21 || CardPicker.deck[indice] == 3 || CardPicker.deck[indice] == 7 || CardPicker.deck[indice] == 11) {
                alta ++
            } else {
                baja ++
            }
        }

        if (alta > baja) {
            if (textVariant == 0) {
                binding.descriptionText.text = (activity as MainActivity).getLocalizedText("diario1")
            } else {
                binding.descriptionText.text = (activity as MainActivity).getLocalizedText("diario2")
            }
        } else if (alta < baja) {
            if (textVariant == 0) {
                binding.descriptionText.text = (activity as MainActivity).getLocalizedText("diario3")
            } else {
                binding.descriptionText.text = (activity as MainActivity).getLocalizedText("diario4")
            }
        } else {
            if (textVariant == 0) {
                binding.descriptionText.text = (activity as MainActivity).getLocalizedText("diario5")
            } else {
                binding.descriptionText.text = (activity as MainActivity).getLocalizedText("diario6")
            }
        }
    }

    /**
     * Looks up each slot by name; for example, number 7 gives drawable carta7 and text key
     * card7title.
     */
    fun showCards() {
        var identificador = resources.getIdentifier("carta" + CardPicker.deck[0], "drawable", activity?.packageName)
        binding.card1Image.setImageResource(identificador)
        binding.card1Title.text = (activity as MainActivity).getLocalizedText("card" + CardPicker.deck[0] + "title")

        identificador = resources.getIdentifier("carta" + CardPicker.deck[1], "drawable", activity?.packageName)
        binding.card2Image.setImageResource(identificador)
        binding.card2Title.text = (activity as MainActivity).getLocalizedText("card" + CardPicker.deck[1] + "title")

        identificador = resources.getIdentifier("carta" + CardPicker.deck[2], "drawable", activity?.packageName)
        binding.card3Image.setImageResource(identificador)
        binding.card3Title.text = (activity as MainActivity).getLocalizedText("card" + CardPicker.deck[2] + "title")
    }
}
