/*
 * Wraps ManualPurchaseRegisterScreen.View.reportDialogResultIntent as a one-argument function
 * returning the view's Observable of Boolean results.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual

import io.reactivex.Observable
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal object ReportDialogResultIntentReference : FunctionReference(1), (ManualPurchaseRegisterScreen.View) -> Observable<Boolean> {
    /**
     * This is the only view stream here typed Boolean. Its values fit ReportDialogDismissMapper,
     * which ignores their content.
     */
    override fun invoke(view: ManualPurchaseRegisterScreen.View): Observable<Boolean> {
        return view.reportDialogResultIntent()
    }

    override fun getName(): String {
        return "reportDialogResultIntent"
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(ManualPurchaseRegisterScreen.View::class.java)
    }

    override fun getSignature(): String {
        return "reportDialogResultIntent()Lio/reactivex/Observable;"
    }
}
