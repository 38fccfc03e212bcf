/*
 * Lets ManualPurchaseRegisterScreen.View.checkAlertClosedIntent be passed as a plain function from
 * a view to its Observable of Unit events, with name and owner reported through the
 * FunctionReference base.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual

import io.reactivex.Observable
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * The 1 given to FunctionReference is the arity: invoke takes exactly one argument, the view.
 */
internal object CheckAlertClosedIntentReference: FunctionReference(1), (ManualPurchaseRegisterScreen.View) -> Observable<Unit> {
    override fun invoke(view: ManualPurchaseRegisterScreen.View): Observable<Unit> {
        return view.checkAlertClosedIntent()
    }

    override fun getName(): String {
        return "checkAlertClosedIntent"
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(ManualPurchaseRegisterScreen.View::class.java)
    }

    override fun getSignature(): String {
        return "checkAlertClosedIntent()Lio/reactivex/Observable;"
    }
}
