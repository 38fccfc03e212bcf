/*
 * Acts as a reference to View.changeMinSumIntent, usable wherever a one-argument function from a
 * ProductsScreen.View to an Observable is expected.
 */
package ru.ralvodex.switips.ui.marketplace.products

import io.reactivex.Observable
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

object MinSumChangeIntent : Function1<ProductsScreen.View, Observable<*>>, FunctionReference(1) {
    override val name: String
        get() = "changeMinSumIntent"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(ProductsScreen.View::class.java)
    }

    /**
     * JVM name and descriptor of the no-argument method that returns an Observable; keep it in
     * step with the method.
     */
    override fun getSignature(): String {
        return "changeMinSumIntent()Lio/reactivex/Observable;"
    }

    override fun invoke(p: ProductsScreen.View): Observable<*> {
        return p.changeMinSumIntent()
    }
}
