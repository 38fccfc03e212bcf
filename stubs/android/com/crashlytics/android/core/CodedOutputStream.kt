// Stand-in for Crashlytics core (not served by any registry): only the members this app calls.
package com.crashlytics.android.core

object CodedOutputStream {
  /** Bytes a varint takes for [value] (negative values take 5). */
  @JvmStatic
  fun computeRawVarint32Size(value: Int): Int = when {
    value and (0.inv() shl 7) == 0 -> 1
    value and (0.inv() shl 14) == 0 -> 2
    value and (0.inv() shl 21) == 0 -> 3
    value and (0.inv() shl 28) == 0 -> 4
    else -> 5
  }
}
