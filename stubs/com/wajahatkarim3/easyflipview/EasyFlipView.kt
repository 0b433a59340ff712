// Stand-in for the EasyFlipView library, which no registry here serves: only the members this app calls, written for it.
package com.wajahatkarim3.easyflipview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

/** A two-faced card: the first child is the back face, the second child the front face. */
class EasyFlipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** True while the back face (first child) shows. */
    var isBackSide: Boolean = true
        private set

    private var flipAnimator: ValueAnimator? = null
    private var swapPending = false

    override fun onFinishInflate() {
        super.onFinishInflate()
        cameraDistance = 8000f * resources.displayMetrics.density
        showSide(back = true)
    }

    /** Turns the card over, with a flip animation, to show the other face. Each call toggles. */
    fun flipTheView() {
        flipAnimator?.cancel() // its end listener completes any swap still pending
        completeSwap()
        swapPending = true
        flipAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = FLIP_MS
            interpolator = LinearInterpolator()
            addUpdateListener { animator ->
                val f = animator.animatedFraction
                if (f >= 0.5f) completeSwap()
                // First half turns 0 -> 90 degrees, second half -90 -> 0 with the other face.
                this@EasyFlipView.rotationY = if (f < 0.5f) 180f * f else 180f * f - 180f
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    completeSwap()
                    this@EasyFlipView.rotationY = 0f
                }
            })
            start()
        }
    }

    private fun completeSwap() {
        if (!swapPending) return
        swapPending = false
        showSide(!isBackSide)
    }

    private fun showSide(back: Boolean) {
        getChildAt(0)?.visibility = if (back) VISIBLE else GONE
        getChildAt(1)?.visibility = if (back) GONE else VISIBLE
        isBackSide = back
    }

    private companion object {
        const val FLIP_MS = 400L
    }
}
