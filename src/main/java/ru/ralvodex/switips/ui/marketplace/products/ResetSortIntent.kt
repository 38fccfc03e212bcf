package ru.ralvodex.switips.ui.marketplace.products

import io.reactivex.Observable
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Acts as a reference to View.resetSortClicks. Keep name and signature in step with the method if
 * it is renamed.
 */
object ResetSortIntent : Function1<ProductsScreen.View, Observable<*>>, FunctionReference(1) {
    override val name: String
        get() = "resetSortClicks"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(ProductsScreen.View::class.java)
    }

    override fun getSignature(): String {
        return "resetSortClicks()Lio/reactivex/Observable;"
    }

    override fun invoke(p: ProductsScreen.View): Observable<*> {
        return p.resetSortClicks()
    }
}
