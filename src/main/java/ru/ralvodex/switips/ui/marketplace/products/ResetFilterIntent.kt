package ru.ralvodex.switips.ui.marketplace.products

import io.reactivex.Observable
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Acts as a reference to View.resetFilterClicks. Owner, name and signature together identify the
 * method for equality and reflection.
 */
object ResetFilterIntent : Function1<ProductsScreen.View, Observable<*>>, FunctionReference(1) {
    override val name: String
        get() = "resetFilterClicks"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(ProductsScreen.View::class.java)
    }

    override fun getSignature(): String {
        return "resetFilterClicks()Lio/reactivex/Observable;"
    }

    override fun invoke(p: ProductsScreen.View): Observable<*> {
        return p.resetFilterClicks()
    }
}
