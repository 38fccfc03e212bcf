/*
 * Wraps ManualPurchaseRegisterScreen.View.onDialogReport as a one-argument function returning that
 * view's Observable of report events.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual

import io.reactivex.Observable
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal object OnDialogReportReference : FunctionReference(1), (ManualPurchaseRegisterScreen.View) -> Observable<Unit> {
    /**
     * Each call asks the given view again. Nothing is cached here, so every caller gets whatever
     * onDialogReport returns at that moment.
     */
    override fun invoke(view: ManualPurchaseRegisterScreen.View): Observable<Unit> {
        return view.onDialogReport()
    }

    override fun getName(): String {
        return "onDialogReport"
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(ManualPurchaseRegisterScreen.View::class.java)
    }

    override fun getSignature(): String {
        return "onDialogReport()Lio/reactivex/Observable;"
    }
}
