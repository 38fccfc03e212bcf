/*
 * Singleton function object that wraps a Boolean in a new SwitipsCardChanged. It stands in for a
 * reference to that class's constructor wherever a one-argument Kotlin function is needed.
 */
package ru.ralvodex.switips.ui.shops.filter

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class FilterPresenterCreateIntents26 : FunctionReference(1), Function1<Boolean, SwitipsCardChanged> {
    companion object {
        @JvmField
        val INSTANCE = FilterPresenterCreateIntents26()
    }

    override val name: String
        get() = "<init>"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(SwitipsCardChanged::class.java)
    }

    /**
     * JVM descriptor of a constructor with one boolean parameter returning void, describing the
     * same constructor that invoke calls.
     */
    override fun getSignature(): String {
        return "<init>(Z)V"
    }

    override fun invoke(p1: Boolean): SwitipsCardChanged {
        return SwitipsCardChanged(p1)
    }
}
