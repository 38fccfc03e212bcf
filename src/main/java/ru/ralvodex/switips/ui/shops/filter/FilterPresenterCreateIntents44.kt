/*
 * Singleton function object that, given a FilterScreen.View, returns the view's
 * locationChoiseIntent stream, so the presenter can use that view method as an ordinary function
 * value.
 */
package ru.ralvodex.switips.ui.shops.filter

import io.reactivex.Observable
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class FilterPresenterCreateIntents44 : FunctionReference(1), Function1<FilterScreen.View, Observable<*>> {
    companion object {
        @JvmField
        val INSTANCE = FilterPresenterCreateIntents44()
    }

    /**
     * Name, owner and descriptor only describe View.locationChoiseIntent for reflection. invoke
     * performs the real call and returns the view's Observable, whose element type is left open.
     */
    override val name: String
        get() = "locationChoiseIntent"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(FilterScreen.View::class.java)
    }

    override fun getSignature(): String {
        return "locationChoiseIntent()Lio/reactivex/Observable;"
    }

    override fun invoke(p1: FilterScreen.View): Observable<*> {
        return p1.locationChoiseIntent()
    }
}
