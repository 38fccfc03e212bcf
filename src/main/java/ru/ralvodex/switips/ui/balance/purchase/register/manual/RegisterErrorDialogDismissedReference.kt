/*
 * Presents ManualPurchaseRegisterScreen.View.registerErrorDialogDismissed as a function from a
 * view to its Observable of dismissal events, with reflective name and owner supplied alongside.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual

import io.reactivex.Observable
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal object RegisterErrorDialogDismissedReference: FunctionReference(1), (ManualPurchaseRegisterScreen.View) -> Observable<Unit> {
    override fun invoke(view: ManualPurchaseRegisterScreen.View): Observable<Unit> {
        return view.registerErrorDialogDismissed()
    }

    override fun getName(): String {
        return "registerErrorDialogDismissed"
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(ManualPurchaseRegisterScreen.View::class.java)
    }

    /**
     * Must agree with getName and invoke: a no-argument method named registerErrorDialogDismissed
     * that returns an io.reactivex.Observable.
     */
    override fun getSignature(): String {
        return "registerErrorDialogDismissed()Lio/reactivex/Observable;"
    }
}
