/*
 * Lets ManualPurchaseRegisterScreen.View.removePictureIntent be used as a function mapping a view
 * to its Observable of remove-picture events, with reflective metadata from FunctionReference.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual

import io.reactivex.Observable
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal object RemovePictureIntentReference : FunctionReference(1), (ManualPurchaseRegisterScreen.View) -> Observable<Unit> {
    override fun invoke(view: ManualPurchaseRegisterScreen.View): Observable<Unit> {
        return view.removePictureIntent()
    }

    override fun getName(): String {
        return "removePictureIntent"
    }

    /**
     * The View class is reported as owner, so reflection resolves this function as the View method
     * rather than as this object.
     */
    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(ManualPurchaseRegisterScreen.View::class.java)
    }

    override fun getSignature(): String {
        return "removePictureIntent()Lio/reactivex/Observable;"
    }
}
