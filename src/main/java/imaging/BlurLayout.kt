/*
 * Fills a view's background with a blurred, tinted capture of the activity window. The capture is
 * drawn at a quarter of the screen size, so the blur runs on a bitmap with 16 times fewer pixels.
 */
package imaging

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import kotlin.math.max

/** An overlay whose background is a blurred, tinted copy of the screen behind it. */
class BlurLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /** May run off the UI thread: the view itself is touched only through post. */
    fun setupBlur(activity: Activity, view: View, radius: Float, color: Int) {
        val screen = activity.window.decorView
        // A 1080 by 1920 screen gives a 270 by 480 bitmap; max keeps it at least 1 by 1 when the
        // window has no size yet.
        val bitmap = Bitmap.createBitmap(max(1, screen.width / SCALE), max(1, screen.height / SCALE), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.scale(1f / SCALE, 1f / SCALE)
        screen.draw(canvas)
        // The radius counts capture pixels, so 8 covers about 32 screen pixels once the image is
        // scaled back up.
        val blurred = BlurHelper.blur(activity, bitmap, radius)
        // The tint is drawn over the blurred pixels.
        Canvas(blurred).drawColor(color)
        view.post { view.background = BitmapDrawable(view.resources, blurred) }
    }

    companion object {
        const val SCALE = 4
    }
}
