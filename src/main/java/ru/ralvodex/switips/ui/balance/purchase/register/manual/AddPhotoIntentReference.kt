/*
 * Exposes ManualPurchaseRegisterScreen.View.addPhotoIntent as a one-argument function object, so a
 * view can be mapped to its Observable of add-photo events wherever such a function is expected.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual

import io.reactivex.Observable
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal object AddPhotoIntentReference : FunctionReference(1), (ManualPurchaseRegisterScreen.View) -> Observable<Unit> {
    override fun invoke(view: ManualPurchaseRegisterScreen.View): Observable<Unit> {
        return view.addPhotoIntent()
    }

    override fun getName(): String {
        return "addPhotoIntent"
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(ManualPurchaseRegisterScreen.View::class.java)
    }

    /**
     * Describes a method with no parameters that returns io.reactivex.Observable, matching the
     * method that invoke calls.
     */
    override fun getSignature(): String {
        return "addPhotoIntent()Lio/reactivex/Observable;"
    }
}
