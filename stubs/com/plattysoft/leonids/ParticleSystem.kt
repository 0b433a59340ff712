// Stand-in for the Leonids particle library, which no registry here serves: only the members this app calls, written for it.
package com.plattysoft.leonids

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random

/** Bursts of drawable particles drawn over the activity's content view. */
class ParticleSystem(
    private val activity: Activity?,
    private val maxParticles: Int,
    private val drawableRedId: Int,
    private val timeToLive: Long
) {
    private var speedMin = 0f
    private var speedMax = 0f
    private var acceleration = 0f
    private var accelerationAngle = 0
    private var rotationSpeed = 0f
    private var fadeOut = 0L
    private var minScale = 1f
    private var maxScale = 1f
    private val particles = mutableListOf<ImageView>()

    /** How many particle views are currently attached. */
    val activeParticles: Int
        get() = particles.count { it.parent != null }

    /** Speeds in pixels per millisecond. */
    fun setSpeedRange(speedMin: Float, speedMax: Float) = apply { this.speedMin = speedMin; this.speedMax = speedMax }

    /** Acceleration in pixels per ms², towards [angle] degrees. */
    fun setAcceleration(acceleration: Float, angle: Int) = apply { this.acceleration = acceleration; accelerationAngle = angle }

    /** Rotation in degrees per second. */
    fun setRotationSpeed(rotationSpeed: Float) = apply { this.rotationSpeed = rotationSpeed }

    fun setFadeOut(milliseconds: Long) = apply { fadeOut = milliseconds }

    fun setScaleRange(minScale: Float, maxScale: Float) = apply { this.minScale = minScale; this.maxScale = maxScale }

    /** Emits up to [numParticles] particles (at most maxParticles alive) from the centre of [emitter]. */
    fun oneShot(emitter: View?, numParticles: Int) {
        // In this stub, a null activity or a null emitter makes the call quietly do nothing. The
        // Leonids constructor uses its activity right away, so there a null one throws before any
        // shot.
        val act = activity ?: return
        if (emitter == null) return
        val root = act.findViewById<View>(android.R.id.content) as? ViewGroup ?: return
        val count = minOf(numParticles, maxParticles - activeParticles)
        if (count <= 0) return
        val rootLoc = IntArray(2).also { root.getLocationInWindow(it) }
        val emitLoc = IntArray(2).also { emitter.getLocationInWindow(it) }
        val x0 = emitLoc[0] - rootLoc[0] + emitter.width / 2f
        val y0 = emitLoc[1] - rootLoc[1] + emitter.height / 2f
        val accelRad = Math.toRadians(accelerationAngle.toDouble())
        val ax = (acceleration * cos(accelRad)).toFloat()
        val ay = (acceleration * sin(accelRad)).toFloat()
        val shot = List(count) {
            val speed = speedMin + (speedMax - speedMin) * Random.nextFloat()
            val direction = Random.nextDouble(0.0, 2 * Math.PI)
            val view = ImageView(act).apply {
                setImageResource(drawableRedId)
                scaleX = minScale + (maxScale - minScale) * Random.nextFloat()
                scaleY = scaleX
            }
            // Each particle here is its own ImageView added to the content view. Leonids instead
            // draws all its particles inside one field view that it adds.
            root.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            particles.add(view)
            Triple(view, (speed * cos(direction)).toFloat(), (speed * sin(direction)).toFloat())
        }
        val fadeStart = timeToLive - fadeOut
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = timeToLive
            interpolator = LinearInterpolator()
            addUpdateListener { animator ->
                val t = animator.animatedFraction * timeToLive
                val alpha = if (fadeOut <= 0L || t < fadeStart) 1f else (1f - (t - fadeStart) / fadeOut).coerceIn(0f, 1f)
                for ((view, vx, vy) in shot) {
                    view.translationX = x0 + vx * t + 0.5f * ax * t * t - view.width / 2f
                    view.translationY = y0 + vy * t + 0.5f * ay * t * t - view.height / 2f
                    view.rotation = rotationSpeed * t / 1000f
                    view.alpha = alpha
                }
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    for ((view, _, _) in shot) {
                        (view.parent as? ViewGroup)?.removeView(view)
                        particles.remove(view)
                    }
                }
            })
            start()
        }
    }
}
