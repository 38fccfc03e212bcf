/*
 * Parcelable key carrying a nullable balance and a write-off flag (default true) to the
 * BalanceSelectedController it creates.
 */
package ru.ralvodex.switips.ui.payments.balance

import com.bluelinelabs.conductor.Controller
import kotlinx.android.parcel.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.switips.ui.payments.BalanceUM

@Parcelize
data class BalanceSelectedScreenKey(
        val balance: BalanceUM?,
        val isWriteOffAccount: Boolean = true
) : ScreenKey() {

    override fun createController(): Controller {
        return BalanceSelectedController()
    }

}
