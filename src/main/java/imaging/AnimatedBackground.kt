/*
 * Draws STARS dots at fixed random columns and sizes and scrolls them upward as a looping animator
 * moves phase from 0 to 1 every 8 seconds. A dot that leaves the top reappears at the bottom.
 */
package imaging

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import kotlin.random.Random

/** Golden dots that rise slowly behind the yes/no result while the effect runs. */
class AnimatedBackground @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x66E0B13A }
    /**
     * Each dot holds an x fraction, a starting y fraction and a radius between 2 and 6 pixels.
     */
    private val stars = List(STARS) { floatArrayOf(Random.nextFloat(), Random.nextFloat(), 2f + Random.nextFloat() * 4f) }
    private var phase = 0f
    private var animator: ValueAnimator? = null

    val isRunning: Boolean get() = animator != null

    fun startEffect() {
        // A second call keeps the first animator.
        if (animator != null) return
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 8000
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener { phase = it.animatedValue as Float; invalidate() }
            start()
        }
    }

    fun stopEffect() {
        // After cancel no more updates arrive, so the dots stay where the last phase left them.
        animator?.cancel()
        animator = null
    }

    override fun onDraw(canvas: Canvas) {
        for (star in stars) {
            // Example: a dot starting at 0.9 with phase 0.2 gives 0.1, so it is drawn at 90% of
            // the height, near the bottom after wrapping.
            val y = (star[1] + phase) % 1f
            canvas.drawCircle(star[0] * width, (1f - y) * height, star[2], paint)
        }
    }

    companion object {
        const val STARS = 40
    }
}
