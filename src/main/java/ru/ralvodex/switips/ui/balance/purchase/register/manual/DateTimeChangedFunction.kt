/*
 * Singleton function that returns the given view's dateTimeChanged stream, for use wherever a
 * view-to-Observable function is expected.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual

import io.reactivex.Observable
import org.threeten.bp.ZonedDateTime

/**
 * Reference to [ManualPurchaseRegisterScreen.View.dateTimeChanged].
 */
object DateTimeChangedFunction : (ManualPurchaseRegisterScreen.View) -> Observable<ZonedDateTime> {

    override fun invoke(view: ManualPurchaseRegisterScreen.View) = view.dateTimeChanged()
}
