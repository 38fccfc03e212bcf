// Stand-in for Typer (not served by any registry): only the members this app calls.
// Loads assets/fonts/<name>; the default typeface where the font is not packaged.
package com.elmargomez.typer

import android.content.Context
import android.graphics.Typeface

class Typer private constructor(private val context: Context) {

  fun getFont(name: String): Typeface =
    try {
      Typeface.createFromAsset(context.assets, "fonts/$name")
    } catch (e: RuntimeException) {
      Typeface.DEFAULT
    }

  companion object {
    @JvmStatic
    fun set(context: Context): Typer = Typer(context)
  }
}
