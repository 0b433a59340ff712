/*
 * Polls the ad every STEP_MILLIS by reposting itself on the same Handler, and counts the checks
 * that find it unready in the shared StepCount.
 */
package selnolin.lecturacartasespanolas.tarotespanol

import android.os.Handler
import android.view.View

/**
 * Posted while the rewarded ad loads: shows it once ready, else tries again a little later, and
 * gives up after MAX_STEPS. The loading overlay is hidden either way.
 */
class ReverseSequence(
    private val activity: MainActivity,
    private val steps: StepCount,
    private val fragment: MenuFragment,
    private val handler: Handler
) : Runnable {
    override fun run() {
        // The count is raised before the compare: from 0, the 21st unready check gives 21 > 20 and
        // stops, after 20 reposts, about 10 s.
        if (activity.isAdReady()) {
            hideLoading()
            activity.showAd()
        } else if (++steps.value > MAX_STEPS) {
            hideLoading()
        } else {
            handler.postDelayed(this, STEP_MILLIS)
        }
    }

    private fun hideLoading() {
        // With no view the fragment is gone, and nothing is hidden.
        fragment.view?.findViewById<View>(R.id.loadingView)?.let {
            it.clearAnimation()
            it.visibility = View.GONE
        }
    }

    companion object {
        const val STEP_MILLIS = 500L
        const val MAX_STEPS = 20
    }
}
