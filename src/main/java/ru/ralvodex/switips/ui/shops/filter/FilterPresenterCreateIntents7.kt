/*
 * Singleton function object that calls orderChanges on the View it receives and returns that
 * stream. Downstream mappers, such as the one building OrderEvent.OrderChanged from a
 * ShopsFilter.Order, can take each emission without a cast.
 */
package ru.ralvodex.switips.ui.shops.filter

import io.reactivex.Observable
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import ru.ralvodex.switips.domain.entities.shops.ShopsFilter

/**
 * Reference to FilterScreen.View.orderChanges. It keeps the ShopsFilter.Order element
 * type, unlike the Observable<*> references.
 */
class FilterPresenterCreateIntents7 : FunctionReference(1), Function1<FilterScreen.View, Observable<ShopsFilter.Order>> {
    companion object {
        @JvmField
        val INSTANCE = FilterPresenterCreateIntents7()
    }

    override val name: String
        get() = "orderChanges"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(FilterScreen.View::class.java)
    }

    /**
     * The descriptor lists only the erased Observable return type. The Order element type is
     * visible to Kotlin callers through invoke, but not in this signature.
     */
    override fun getSignature(): String {
        return "orderChanges()Lio/reactivex/Observable;"
    }

    override fun invoke(p1: FilterScreen.View): Observable<ShopsFilter.Order> {
        return p1.orderChanges()
    }
}
