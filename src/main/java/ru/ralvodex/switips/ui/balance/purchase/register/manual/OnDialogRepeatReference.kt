/*
 * Adapts onDialogRepeat on a ManualPurchaseRegisterScreen.View into a function value that yields
 * that view's Observable of repeat events.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual

import io.reactivex.Observable
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal object OnDialogRepeatReference: FunctionReference(1), (ManualPurchaseRegisterScreen.View) -> Observable<Unit> {
    override fun invoke(view: ManualPurchaseRegisterScreen.View): Observable<Unit> {
        return view.onDialogRepeat()
    }

    override fun getName(): String {
        return "onDialogRepeat"
    }

    /**
     * The owner is the View class, not this object, so reflection attributes the function to
     * View.onDialogRepeat.
     */
    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(ManualPurchaseRegisterScreen.View::class.java)
    }

    override fun getSignature(): String {
        return "onDialogRepeat()Lio/reactivex/Observable;"
    }
}
