/*
 * Callback for a tap on the country choice, receiving the tapped view.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp.bankcard

import android.view.View

interface OnClickSelectCountry {
    fun onClick(view: View)
}
