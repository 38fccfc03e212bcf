/*
 * Exposes ManualPurchaseRegisterScreen.View.registerPurchaseIntent as a one-argument function from
 * a view to its Observable of UiPurchase values, with name, owner and signature reported for
 * reflection.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual

import io.reactivex.Observable
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import ru.ralvodex.switips.ui.balance.purchase.register.manual.model.UiPurchase

internal object RegisterPurchaseIntentReference: FunctionReference(1), (ManualPurchaseRegisterScreen.View) -> Observable<UiPurchase> {
    /**
     * The other view references here produce streams of Unit or Boolean, but this one carries a
     * UiPurchase. That value is what RegisterPurchaseStartedFactory takes as input.
     */
    override fun invoke(view: ManualPurchaseRegisterScreen.View): Observable<UiPurchase> {
        return view.registerPurchaseIntent()
    }

    override fun getName(): String {
        return "registerPurchaseIntent"
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(ManualPurchaseRegisterScreen.View::class.java)
    }

    override fun getSignature(): String {
        return "registerPurchaseIntent()Lio/reactivex/Observable;"
    }
}
