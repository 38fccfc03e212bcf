/*
 * Renders a drawable resource to a Bitmap. A BitmapDrawable gives back its own bitmap. A compat or
 * platform vector is drawn onto a new ARGB_8888 bitmap of its intrinsic size. Any other result
 * throws.
 */
package ru.ralvodex.switips.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.VectorDrawable

import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

fun drawableToBitmap(context: Context, resId: Int): Bitmap {

  return when (val drawable = ContextCompat.getDrawable(context, resId)) {
    is BitmapDrawable -> {
      // Returns the drawable's own bitmap rather than a new one.
      drawable.bitmap
    }
    is VectorDrawableCompat -> {
      var bitmap = Bitmap.createBitmap(
          drawable.intrinsicWidth,
          drawable.intrinsicHeight,
          Bitmap.Config.ARGB_8888
      )
      var canvas = Canvas(bitmap)
      // Bounds are set to the full canvas because a drawable with empty bounds draws nothing.
      drawable.setBounds(0, 0, canvas.width, canvas.height)
      drawable.draw(canvas)
      bitmap
    }
    is VectorDrawable -> {
      var bitmap = Bitmap.createBitmap(
          drawable.intrinsicWidth,
          drawable.intrinsicHeight,
          Bitmap.Config.ARGB_8888
      )
      var canvas = Canvas(bitmap)
      drawable.setBounds(0, 0, canvas.width, canvas.height)
      drawable.draw(canvas)
      bitmap
    }
    else -> {
      // Also reached when getDrawable returns null, since null matches none of the branches.
      throw IllegalArgumentException("Unsupported drawable type")
    }
  }
}
