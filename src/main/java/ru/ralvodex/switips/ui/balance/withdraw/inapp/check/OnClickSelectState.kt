/*
 * Callback contract, shaped like the city one, whose onClick receives the clicked View.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp.check

import android.view.View

interface OnClickSelectState {
    fun onClick(v: View)
}
