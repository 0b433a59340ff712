// Stand-in for the ad network's SDK, which is not rebuilt here: a rewarded ad that loads after a
// short delay and reports its reward when shown, and an interstitial that is a plain dialog.
package ads

import android.app.Activity
import android.app.AlertDialog
import android.os.Handler
import android.os.Looper

class RewardedAd {
    var isLoaded = false
        private set
    private var loading = false

    /** Loads asynchronously; with no fill the ad never becomes ready. */
    fun load() {
        if (isLoaded || loading) return
        loading = true
        Handler(Looper.getMainLooper()).postDelayed({
            loading = false
            isLoaded = fill
        }, LOAD_MILLIS)
    }

    /** Shows the loaded ad once and reports the reward. */
    fun show(onReward: () -> Unit) {
        if (!isLoaded) return
        isLoaded = false
        onReward()
    }

    companion object {
        const val LOAD_MILLIS = 1000L

        /** Whether the network has an ad to give; only a test's own call sets it to false. */
        var fill = true
    }
}

object Interstitial {
    fun show(activity: Activity, message: String, close: String): AlertDialog =
        AlertDialog.Builder(activity).setMessage(message).setPositiveButton(close, null).show()
}
