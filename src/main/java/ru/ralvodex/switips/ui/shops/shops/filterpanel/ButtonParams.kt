/*
 * Holds one panel button's image view, underline view and its white, gray and selected icon
 * resources.
 */
package ru.ralvodex.switips.ui.shops.shops.filterpanel

import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes

data class ButtonParams(
    val imageView: ImageView,
    @DrawableRes
    val whiteRes: Int,
    @DrawableRes
    val grayRes: Int,
    @DrawableRes
    val selectRes: Int,
    val bottomView: View,
    var isLight: Boolean = false
) {

    @DrawableRes
    fun getCurrentRes(): Int {
        // Light mode picks gray, otherwise white; selectRes is never returned here.
        return if (isLight) grayRes else whiteRes
    }


}
