/*
 * Adapts ManualPurchaseRegisterScreen.View.showCheckIntent into a function value that yields the
 * view's Observable of show-check events.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual

import io.reactivex.Observable
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal object ShowCheckIntentReference : FunctionReference(1), (ManualPurchaseRegisterScreen.View) -> Observable<Unit> {
    override fun invoke(view: ManualPurchaseRegisterScreen.View): Observable<Unit> {
        return view.showCheckIntent()
    }

    override fun getName(): String {
        return "showCheckIntent"
    }

    /**
     * Reporting View as owner makes reflection see View.showCheckIntent, not a method of this
     * object.
     */
    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(ManualPurchaseRegisterScreen.View::class.java)
    }

    override fun getSignature(): String {
        return "showCheckIntent()Lio/reactivex/Observable;"
    }
}
