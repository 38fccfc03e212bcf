/*
 * Singleton function object that, given a FilterScreen.View, returns the view's categoryChanges
 * stream reduced to Unit events, for intents that only need to know a category change happened.
 */
package ru.ralvodex.switips.ui.shops.filter

import io.reactivex.Observable
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class FilterPresenterCreateIntents50 : FunctionReference(1), Function1<FilterScreen.View, Observable<Unit>> {
    companion object {
        @JvmField
        val INSTANCE = FilterPresenterCreateIntents50()
    }

    override val name: String
        get() = "categoryChanges"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(FilterScreen.View::class.java)
    }

    override fun getSignature(): String {
        return "categoryChanges()Lio/reactivex/Observable;"
    }

    override fun invoke(p1: FilterScreen.View): Observable<Unit> {
        // Each emitted value is replaced with Unit, so downstream mappers see only that a change
        // occurred, never which category was picked. The reported name and signature still refer
        // to categoryChanges itself.
        return p1.categoryChanges().map { Unit }
    }
}
