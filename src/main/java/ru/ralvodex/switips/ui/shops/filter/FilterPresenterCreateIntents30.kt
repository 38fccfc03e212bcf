/*
 * Singleton function object that wraps a ShopsFilter in a new FilterResult. It serves as a
 * reference to that class's constructor wherever a one-argument Kotlin function is required.
 */
package ru.ralvodex.switips.ui.shops.filter

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import ru.ralvodex.switips.domain.entities.shops.ShopsFilter

class FilterPresenterCreateIntents30 : FunctionReference(1), Function1<ShopsFilter, FilterResult> {
    companion object {
        @JvmField
        val INSTANCE = FilterPresenterCreateIntents30()
    }

    override val name: String
        get() = "<init>"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(FilterResult::class.java)
    }

    /**
     * JVM descriptor of a constructor taking a single ShopsFilter and returning void, naming the
     * same constructor that invoke calls with its argument.
     */
    override fun getSignature(): String {
        return "<init>(Lru/ralvodex/switips/domain/entities/shops/ShopsFilter;)V"
    }

    override fun invoke(p1: ShopsFilter): FilterResult {
        return FilterResult(p1)
    }
}
