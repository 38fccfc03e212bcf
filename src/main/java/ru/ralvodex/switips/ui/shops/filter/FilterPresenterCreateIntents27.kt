/*
 * Singleton function object that, given a FilterScreen.View, returns the view's qrCodeChanges
 * stream, so the presenter can treat that view method as an ordinary function value.
 */
package ru.ralvodex.switips.ui.shops.filter

import io.reactivex.Observable
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class FilterPresenterCreateIntents27 : FunctionReference(1), Function1<FilterScreen.View, Observable<*>> {
    companion object {
        @JvmField
        val INSTANCE = FilterPresenterCreateIntents27()
    }

    /**
     * Name, owner and descriptor only report View.qrCodeChanges for reflection. invoke performs
     * the actual call and hands back the view's Observable unchanged.
     */
    override val name: String
        get() = "qrCodeChanges"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(FilterScreen.View::class.java)
    }

    override fun getSignature(): String {
        return "qrCodeChanges()Lio/reactivex/Observable;"
    }

    override fun invoke(p1: FilterScreen.View): Observable<*> {
        return p1.qrCodeChanges()
    }
}
