package ru.ralvodex.switips.ui.shops.pages.shopsmap

import android.content.res.Resources

/**
 * 56 dp in pixels by system density, truncated; density 2.0 gives 112.
 */
val defaultSizePx = (56 * Resources.getSystem().displayMetrics.density).toInt()
