/*
 * Renders barcodes and QR codes into black-and-white bitmaps whose size grows with the physical
 * screen diagonal. ZXing's MultiFormatWriter encodes the contents into a BitMatrix, and each cell
 * is copied into an ARGB_8888 bitmap.
 */
package ru.ralvodex.switips.ui.core.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.DisplayMetrics
import android.view.WindowManager
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix

/**
 * generateQrBitmap needs a non-null context, because a null one makes the cast to WindowManager
 * throw.
 */
class QrCodeGenerator(private val context: Context?) {

  @Throws(WriterException::class)
  fun generateQrBitmap(contents: String, codeType: BarcodeFormat): Bitmap? {
    // calculate diagonal of display in inches
    val wm = context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = wm.defaultDisplay
    val metricsDisplay = DisplayMetrics()
    display?.getMetrics(metricsDisplay)
    val width = metricsDisplay.widthPixels
    val height = metricsDisplay.heightPixels
    val metrics = DisplayMetrics()
    val dimensions = wm.defaultDisplay
    dimensions?.getMetrics(metrics)
    // These hold squared inches, which are summed and rooted for the diagonal. For example,
    // 1080×1920 px at 400 dpi gives 2.7² + 4.8² = 30.33, and √30.33 ≈ 5.51 inches.
    val widthInches: Double = Math.pow((width / metrics.xdpi).toDouble(), 2.0)
    val heightInches: Double = Math.pow((height / metrics.ydpi).toDouble(), 2.0)
    val diagonalInches = Math.sqrt(widthInches + heightInches)

    // imagesize in pixels based on diagonal
    val imageSize = when (codeType) {
      BarcodeFormat.CODE_128 -> Pair(109, 26)
      BarcodeFormat.QR_CODE -> Pair(200, 200)
      else -> Pair(109, 26)
    }

    // An IllegalArgumentException from encoding yields null, while a WriterException propagates to
    // the caller as declared.
    val matrix: BitMatrix = try {
      val writer = MultiFormatWriter()
      writer.encode(
        contents,
        codeType,
        imageSize.first.times(diagonalInches).toInt(),
        imageSize.second.times(diagonalInches).toInt(),
        null
      )
    } catch (e: IllegalArgumentException) { return null }

    val w = matrix.width
    val h = matrix.height
    // Rows are laid out one after another with offset y*w, which matches the stride w passed to
    // setPixels.
    val map = IntArray(w * h)

    (0 until h).forEach { y ->
      val off = y * w

      (0 until w).forEach { x ->
        map[off + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
      }
    }

    val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
    bitmap.setPixels(map, 0, w, 0, 0, w, h)

    return bitmap
  }
}
