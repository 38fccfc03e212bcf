/*
 * Presents ManualPurchaseRegisterScreen.View.scanQrDialogDismissed as a function from a view to
 * its Observable of dismissal events, with reflective metadata reported alongside.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual

import io.reactivex.Observable
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal object ScanQrDialogDismissedReference : FunctionReference(1), (ManualPurchaseRegisterScreen.View) -> Observable<Unit> {
    override fun invoke(view: ManualPurchaseRegisterScreen.View): Observable<Unit> {
        return view.scanQrDialogDismissed()
    }

    override fun getName(): String {
        return "scanQrDialogDismissed"
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(ManualPurchaseRegisterScreen.View::class.java)
    }

    /**
     * A no-argument method returning io.reactivex.Observable. The generic Unit type is erased and
     * does not appear here.
     */
    override fun getSignature(): String {
        return "scanQrDialogDismissed()Lio/reactivex/Observable;"
    }
}
