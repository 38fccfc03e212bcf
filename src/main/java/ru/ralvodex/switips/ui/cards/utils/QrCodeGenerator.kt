/*
 * Renders a string as a barcode bitmap sized by the physical screen. createQrBitmap reads display
 * metrics through the context's window service and works out the diagonal in inches. It then asks
 * ZXing's MultiFormatWriter for a bit matrix scaled by that diagonal and paints each module black
 * or white into an ARGB bitmap.
 */
package ru.ralvodex.switips.ui.cards.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.DisplayMetrics
import android.view.WindowManager
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import kotlin.math.pow

class QrCodeGenerator(private val context: Context?) {

    @Throws(WriterException::class)
    fun createQrBitmap(contents: String, codeType: BarcodeFormat): Bitmap? {
        val winMan = context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        DisplayMetrics().apply {
            winMan.defaultDisplay?.getMetrics(this)
        }.let {
            // Pixels divided by dots per inch gives inches; for example, 1080 px at 420 dpi is
            // about 2.57 inches.
            val width = it.widthPixels / it.xdpi
            val height = it.heightPixels / it.ydpi
            val diagonalInches = Math.sqrt(width.toDouble().pow(2.0) + height.toDouble().pow(2.0))
            val multiFormatWriter: MultiFormatWriter = try {
                MultiFormatWriter()
            } catch (e: IllegalArgumentException) {
                return null
            }
            // barcode size scales with the screen diagonal
            val bitMatrix: BitMatrix = try {
                // A 5-inch diagonal requests 545 by 130 pixels; the bitmap below takes its size
                // from the returned matrix rather than from this request.
                multiFormatWriter.encode(
                        contents,
                        codeType,
                        (109 * diagonalInches).toInt(),
                        (26 * diagonalInches).toInt(),
                        null
                )
            } catch (e: IllegalArgumentException) {
                // An IllegalArgumentException from encoding yields null, while a WriterException
                // still reaches the caller.
                return null
            }
            val bmWidth = bitMatrix.width
            val bmHeight = bitMatrix.height
            // Row-major buffer indexed y * width + x, matching the stride later passed to
            // setPixels.
            val pixels = IntArray(bmWidth * bmHeight)
            for (y in 0 until bmHeight) {
                val offset = y * bmWidth
                for (x in 0 until bmWidth) {
                    pixels[offset + x] = if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE
                }
            }
            val bitmap = Bitmap.createBitmap(bmWidth, bmHeight, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(pixels, 0, bmWidth, 0, 0, bmWidth, bmHeight)
            return bitmap
        }
    }
}
