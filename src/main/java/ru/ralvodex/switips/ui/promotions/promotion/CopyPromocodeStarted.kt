/*
 * A screen event whose data-class equality depends only on label.
 */
package ru.ralvodex.switips.ui.promotions.promotion

data class CopyPromocodeStarted(val label: String) : ScreenEvent()
