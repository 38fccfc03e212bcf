/*
 * Singleton function object that, given a FilterScreen.View, returns that view's
 * switipsCardChanges stream, so intent-building code can treat the view method as a plain
 * function.
 */
package ru.ralvodex.switips.ui.shops.filter

import io.reactivex.Observable
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class FilterPresenterCreateIntents25 : FunctionReference(1), Function1<FilterScreen.View, Observable<*>> {
    companion object {
        @JvmField
        val INSTANCE = FilterPresenterCreateIntents25()
    }

    /**
     * Name, owner and signature only describe View.switipsCardChanges for reflection. invoke makes
     * the real call and returns whatever Observable the view supplies.
     */
    override val name: String
        get() = "switipsCardChanges"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(FilterScreen.View::class.java)
    }

    override fun getSignature(): String {
        return "switipsCardChanges()Lio/reactivex/Observable;"
    }

    override fun invoke(p1: FilterScreen.View): Observable<*> {
        return p1.switipsCardChanges()
    }
}
