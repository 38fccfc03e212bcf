/*
 * Singleton function object that, given a FilterScreen.View, returns the view's clearFilterIntent
 * stream of Unit events, so the presenter can use that view method as a function value.
 */
package ru.ralvodex.switips.ui.shops.filter

import io.reactivex.Observable
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class FilterPresenterCreateIntents3 : FunctionReference(1), Function1<FilterScreen.View, Observable<Unit>> {
    companion object {
        @JvmField
        val INSTANCE = FilterPresenterCreateIntents3()
    }

    /**
     * Name, owner and descriptor only describe View.clearFilterIntent for reflection. invoke calls
     * it directly and returns the Observable<Unit> the view provides.
     */
    override val name: String
        get() = "clearFilterIntent"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(FilterScreen.View::class.java)
    }

    override fun getSignature(): String {
        return "clearFilterIntent()Lio/reactivex/Observable;"
    }

    override fun invoke(p1: FilterScreen.View): Observable<Unit> {
        return p1.clearFilterIntent()
    }
}
