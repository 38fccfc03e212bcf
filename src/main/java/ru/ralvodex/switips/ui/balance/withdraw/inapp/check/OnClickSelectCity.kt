/*
 * Callback contract with one onClick method that receives the clicked View.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp.check

import android.view.View

interface OnClickSelectCity {
    fun onClick(v: View)
}
