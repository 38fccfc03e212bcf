/*
 * Singleton function object that wraps a list in a new CountriesResult, acting as a reference to
 * that class's constructor where a one-argument Kotlin function is needed.
 */
package ru.ralvodex.switips.ui.shops.filter

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class FilterPresenterCreateIntents6 : FunctionReference(1), Function1<List<Nothing>, CountriesResult> {
    companion object {
        @JvmField
        val INSTANCE = FilterPresenterCreateIntents6()
    }

    override val name: String
        get() = "<init>"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(CountriesResult::class.java)
    }

    /**
     * JVM descriptor of a constructor that takes one java.util.List and returns void. Element
     * types are erased here, so the descriptor does not show what the list holds.
     */
    override fun getSignature(): String {
        return "<init>(Ljava/util/List;)V"
    }

    override fun invoke(p1: List<Nothing>): CountriesResult {
        return CountriesResult(p1)
    }
}
