/*
 * Blurs a bitmap by copying its pixels into an array and running a horizontal and then a vertical
 * box pass, twice over. The result is written into a new ARGB_8888 bitmap, and the input bitmap is
 * left as it was.
 */
package imaging

import android.app.Activity
import android.graphics.Bitmap
import kotlin.math.max
import kotlin.math.roundToInt

object BlurHelper {
    /** A box blur of the given radius, run twice across and twice down, in plain code. */
    fun blur(activity: Activity?, bitmap: Bitmap, radius: Float): Bitmap {
        val width = bitmap.width
        val height = bitmap.height
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        // The radius is rounded and kept at least 1, so 0.3 still blurs with r = 1.
        val r = max(1, radius.roundToInt())
        repeat(2) {
            // Across: each row of width pixels, at consecutive indices. Down: each column of
            // height pixels, stepping by width.
            boxBlur(pixels, width, height, r, 1, width)
            boxBlur(pixels, height, width, r, width, 1)
        }
        val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        result.setPixels(pixels, 0, width, 0, 0, width, height)
        return result
    }

    /** Averages each pixel with its neighbours within r along one direction, line by line. */
    private fun boxBlur(pixels: IntArray, length: Int, lines: Int, r: Int, step: Int, lineStep: Int) {
        val line = IntArray(length)
        for (l in 0 until lines) {
            val start = l * lineStep
            // The line is copied first so every average uses this pass's input, not values already
            // overwritten.
            for (i in 0 until length) line[i] = pixels[start + i * step]
            for (i in 0 until length) {
                var a = 0; var red = 0; var g = 0; var b = 0
                val from = max(0, i - r)
                // The window shrinks at the edges: with r = 2, pixel 0 averages pixels 0 to 2, so
                // n = 3.
                val to = minOf(length - 1, i + r)
                for (j in from..to) {
                    val c = line[j]
                    a += c ushr 24; red += c shr 16 and 0xFF; g += c shr 8 and 0xFF; b += c and 0xFF
                }
                val n = to - from + 1
                // Each channel is averaged separately and truncated by integer division.
                pixels[start + i * step] = (a / n shl 24) or (red / n shl 16) or (g / n shl 8) or (b / n)
            }
        }
    }
}
