/*
 * Runs the card-picking step of a reading. Seven face-down cards float at random tilts. The
 * reading type in MenuFragment.selectedType sets how many cards the player must pick and where
 * continue navigates. Each tap passes through a flipCardN wrapper into revealCard, which updates
 * the remaining-count text, calls dealCard to draw an unused number into the shared deck array and
 * show its face, then flips the card and emits particles. When enough cards are dealt, the
 * continue prompt animates in. Pressing continue calls reset and navigates, leaving the drawn
 * numbers in deck for the result screen.
 */
package selnolin.lecturacartasespanolas.tarotespanol

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.plattysoft.leonids.ParticleSystem
import com.wajahatkarim3.easyflipview.EasyFlipView
import databinding.CardPickerBinding

class CardPicker : Fragment() {
    private var _binding: CardPickerBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; onDestroyView nulls _binding, so any
     * access after that throws.
     */
    private val binding get() = _binding!!

    /**
     * Slot in deck for the next dealt number, which also equals the number of cards dealt in this
     * reading; it is compared with cardCount to detect completion and returns to 0 only in reset.
     */
    private var nextCardIndex = 0
    /**
     * 1 for "carta", 3 for "sino" and "gitano".
     */
    private var cardCount = 0
    private var particleDrawable = 0

    /**
     * One flag per card, so a second tap on a revealed card deals nothing; the wrapper sets it
     * after any tap, and reset clears it.
     */
    private var card1Flipped = false
    private var card2Flipped = false
    private var card3Flipped = false
    private var card4Flipped = false
    private var card5Flipped = false
    private var card6Flipped = false
    private var card7Flipped = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = CardPickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only a selected back with a non-empty name is loaded, through MainActivity.loadImage,
        // onto all seven backs.
        if (MainActivity.selectedCardBack.name != "") {
            (activity as MainActivity).loadImage(MainActivity.selectedCardBack.imagePath, binding.back1)
            (activity as MainActivity).loadImage(MainActivity.selectedCardBack.imagePath, binding.back2)
            (activity as MainActivity).loadImage(MainActivity.selectedCardBack.imagePath, binding.back3)
            (activity as MainActivity).loadImage(MainActivity.selectedCardBack.imagePath, binding.back4)
            (activity as MainActivity).loadImage(MainActivity.selectedCardBack.imagePath, binding.back5)
            (activity as MainActivity).loadImage(MainActivity.selectedCardBack.imagePath, binding.back6)
            (activity as MainActivity).loadImage(MainActivity.selectedCardBack.imagePath, binding.back7)
        }

        var animarCarta1 : Animation
        var animarCarta2 : Animation
        var animarCarta3 : Animation
        var animarCarta4 : Animation
        var animarCarta5 : Animation
        var animarCarta6 : Animation
        var animarCarta7 : Animation
        // id de la acción de navegación que se usa al pulsar continuar
        var actionId = 0

        particleDrawable = R.drawable.particula3

        // With any other selectedType, cardCount stays 0, so revealCard deals nothing, and actionId
        // stays 0.
        if (MenuFragment.selectedType == "carta") {
            val title = (activity as MainActivity).getLocalizedText("carta_del_d_a")
            (activity as? AppCompatActivity)?.supportActionBar?.title = title
            binding.titleText.text = title
            binding.instructionText.text = getString(R.string.selecciona_una_carta_gitano)
            cardCount = 1
            actionId = R.id.action_Reading_to_tarotDiarioResult

        } else if (MenuFragment.selectedType == "sino") {
            val title = (activity as MainActivity).getLocalizedText("tarot_s_no")
            (activity as? AppCompatActivity)?.supportActionBar?.title = title
            binding.titleText.text = title
            binding.instructionText.text = getString(R.string.selecciona_tres_cartas_si_no)
            cardCount = 3
            actionId = R.id.action_Reading_to_SinoTarotResult

        } else if (MenuFragment.selectedType == "gitano") {
            val title = (activity as MainActivity).getLocalizedText("tarot_angeles")
            (activity as? AppCompatActivity)?.supportActionBar?.title = title
            binding.titleText.text = title
            binding.instructionText.text = getString(R.string.selecciona_tres_cartas_gitano)
            cardCount = 3
            actionId = R.id.action_Reading_to_Result
        }

        if (cardCount == 1) {
            // The replace ignores case, so an X of either case becomes the count; for "gitano",
            // cardCount 3 takes the plural string with X replaced by "3".
            binding.remainingText.text = getString(R.string.has_seleccionado_X_carta).replace("X", cardCount.toString(), true)

        } else {
            binding.remainingText.text = getString(R.string.has_seleccionado_X_cartas).replace("X", cardCount.toString(), true)
        }

        animarCarta1 = AnimationUtils.loadAnimation(context, R.anim.flote2)
        // Each card gets its own instance with a random 250 to 1600 ms duration (inclusive), so
        // the seven cards drift out of step.
        animarCarta1.duration = (250..1600).random().toLong()

        animarCarta2 = AnimationUtils.loadAnimation(context, R.anim.flote2)
        animarCarta2.duration = (250..1600).random().toLong()

        animarCarta3 = AnimationUtils.loadAnimation(context, R.anim.flote2)
        animarCarta3.duration = (250..1600).random().toLong()

        animarCarta4 = AnimationUtils.loadAnimation(context, R.anim.flote2)
        animarCarta4.duration = (250..1600).random().toLong()

        animarCarta5 = AnimationUtils.loadAnimation(context, R.anim.flote2)
        animarCarta5.duration = (250..1600).random().toLong()

        animarCarta6 = AnimationUtils.loadAnimation(context, R.anim.flote2)
        animarCarta6.duration = (250..1600).random().toLong()

        animarCarta7 = AnimationUtils.loadAnimation(context, R.anim.flote2)
        animarCarta7.duration = (250..1600).random().toLong()

        //rotacion aleatoria
        binding.flipView1.rotation = (-20..20).random().toFloat()
        binding.flipView1.startAnimation(animarCarta1)
        binding.flipView2.rotation = (-20..20).random().toFloat()
        binding.flipView2.startAnimation(animarCarta2)
        binding.flipView3.rotation = (-20..20).random().toFloat()
        binding.flipView3.startAnimation(animarCarta3)
        binding.flipView4.rotation = (-20..20).random().toFloat()
        binding.flipView4.startAnimation(animarCarta4)
        binding.flipView5.rotation = (-20..20).random().toFloat()
        binding.flipView5.startAnimation(animarCarta5)
        binding.flipView6.rotation = (-20..20).random().toFloat()
        binding.flipView6.startAnimation(animarCarta6)
        binding.flipView7.rotation = (-20..20).random().toFloat()
        binding.flipView7.startAnimation(animarCarta7)

        setupCardClicks()
        setupContinueButton(this, actionId)
    }

    private fun setupCardClicks() {
        binding.flipView1.setOnClickListener { flipCard1(it) }
        binding.flipView2.setOnClickListener { flipCard2(it) }
        binding.flipView3.setOnClickListener { flipCard3(it) }
        binding.flipView4.setOnClickListener { flipCard4(it) }
        binding.flipView5.setOnClickListener { flipCard5(it) }
        binding.flipView6.setOnClickListener { flipCard6(it) }
        binding.flipView7.setOnClickListener { flipCard7(it) }
    }

    /**
     * The view argument is unused; each wrapper passes its own flip view, flag and front image,
     * then marks the card flipped.
     */
    private fun flipCard1(view: View) {
        revealCard(binding.flipView1, card1Flipped, binding.front1)
        card1Flipped = true
    }

    private fun flipCard2(view: View) {
        revealCard(binding.flipView2, card2Flipped, binding.front2)
        card2Flipped = true
    }

    private fun flipCard3(view: View) {
        revealCard(binding.flipView3, card3Flipped, binding.front3)
        card3Flipped = true
    }

    private fun flipCard4(view: View) {
        revealCard(binding.flipView4, card4Flipped, binding.front4)
        card4Flipped = true
    }

    private fun flipCard5(view: View) {
        revealCard(binding.flipView5, card5Flipped, binding.front5)
        card5Flipped = true
    }

    private fun flipCard6(view: View) {
        revealCard(binding.flipView6, card6Flipped, binding.front6)
        card6Flipped = true
    }

    private fun flipCard7(view: View) {
        revealCard(binding.flipView7, card7Flipped, binding.front7)
        card7Flipped = true
    }


    /**
     * Redraws until the number is in none of deck's three slots. For example, with deck {12, 0,
     * 0}, a draw of 12 repeats, while 30 is stored in deck[1] and shows drawable carta30. When the
     * count reaches cardCount, the continue text spins in after a 1000 ms delay and lasts 1000 ms.
     */
    fun dealCard(carta: ImageView) {

        var number: Int
        var isDealt: Boolean

        // se repite hasta sacar una carta que no esté ya en el mazo
        do {
            number = randomInt(1, 48)
            isDealt = false

            for (i in 0..2) {
                if (deck[i] == number) {
                    isDealt = true
                }
            }
        } while (isDealt)

        deck[nextCardIndex] = number

        carta.setImageResource(resources.getIdentifier("carta" + deck[nextCardIndex], "drawable", activity?.packageName))
        nextCardIndex++

        if (nextCardIndex == cardCount) {
            //mostrar el boton continuar cuando se han seleccionado todas las cartas
            val animarTexto = AnimationUtils.loadAnimation(context, R.anim.spin)
            val animarBoton = AnimationUtils.loadAnimation(context, R.anim.anim_boton)
            animarTexto.duration = 1000
            animarTexto.startOffset = 1000
            binding.continueText.startAnimation(animarTexto)
            binding.continueText.visibility = View.VISIBLE
            binding.continueButton.startAnimation(animarBoton)
        }
    }


    /**
     * Inclusive range: for (1, 48), nextInt(48) yields 0..47, and adding 1 gives 1..48. If Mayor
     * is below Menor, the bound is not positive and nextInt throws.
     */
    fun randomInt(Menor: Int, Mayor: Int): Int
    {
        return (java.util.Random().nextInt(Mayor - Menor + 1)) + Menor
    }

    /**
     * Leaves deck untouched, because the result screen reads the numbers from it after navigation.
     */
    fun reset() {
        card1Flipped = false
        card2Flipped = false
        card3Flipped = false
        card4Flipped = false
        card5Flipped = false
        card6Flipped = false
        card7Flipped = false
        nextCardIndex = 0
    }

    /**
     * Deals only for an unflipped card while picks remain. The remaining count is taken before
     * dealCard increments nextCardIndex. With cardCount 3, the first pick shows 2 with the plural
     * string and the second shows 1 with the singular string. On the last pick, the text fades out
     * and is hidden.
     */
    private fun revealCard(card: EasyFlipView?, flipped: Boolean, imageView: ImageView) {
        val animarCarta = AnimationUtils.loadAnimation(context, R.anim.fade_out_final)
        if (!flipped && nextCardIndex < cardCount) {
            when (cardCount - nextCardIndex - 1) {
                1 -> binding.remainingText.text = getString(R.string.has_seleccionado_X_carta).replace("X", (cardCount - nextCardIndex - 1).toString(), true)
                0 -> {
                    binding.remainingText.startAnimation(animarCarta)
                    binding.remainingText.visibility = View.GONE
                }
                else -> binding.remainingText.text = getString(R.string.has_seleccionado_X_cartas).replace("X", (cardCount - nextCardIndex - 1).toString(), true)
            }

            dealCard(imageView)
            card?.flipTheView()

            // Two one-shot bursts of 20 particles lasting 3000 ms leave the card with mirrored
            // acceleration angle and spin; their scale is MainActivity's particle range raised by
            // 0.3.
            val particleAnimation = ParticleSystem(activity, 20, particleDrawable, 3000L)
                .setSpeedRange(0.1f, 0.3f)
                .setAcceleration(0.00005f, 270)
                .setRotationSpeed(144f)
                .setFadeOut(3000L)
            particleAnimation.setScaleRange(MainActivity.particleMinScale + 0.3f, MainActivity.particleMaxScale + 0.3f).oneShot(card, 20)

            val particleAnimation2 = ParticleSystem(activity, 20, particleDrawable, 3000L)
                .setSpeedRange(0.1f, 0.3f)
                .setAcceleration(0.00005f, -270)
                .setRotationSpeed(-144f)
                .setFadeOut(3000L)
            particleAnimation2.setScaleRange(MainActivity.particleMinScale + 0.3f, MainActivity.particleMaxScale + 0.3f).oneShot(card, 20)
        }
    }

    private fun setupContinueButton(cardPicker: CardPicker, actionId: Int) {
        binding.continueButton.setOnClickListener {
            // reset runs before navigating so that a later visit starts a fresh pick; actionId was
            // fixed when the listener was created.
            reset()
            (activity as MainActivity).onCardsSelected()
            Navigation.findNavController(cardPicker.requireView()).navigate(actionId)
        }
    }

    companion object {
        /**
         * Card numbers of the current or last reading, shared with the result fragments; slots
         * change only as cards are dealt.
         */
        var deck = intArrayOf(0, 0, 0)
    }
}
