/*
 * Screen event carrying a map from String keys to Bitmap values.
 */
package ru.ralvodex.switips.ui.accept.shops

import android.graphics.Bitmap

data class GetCacheMarkersBitmaps(val bitmaps: Map<String, Bitmap>): ScreenEvent()
