/*
 * Singleton function object that turns a Boolean into a new GoldChanged. It acts as a reference to
 * that class's constructor, so the presenter can pass it wherever a one-argument Kotlin function
 * is expected.
 */
package ru.ralvodex.switips.ui.shops.filter

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class FilterPresenterCreateIntents24 : FunctionReference(1), Function1<Boolean, GoldChanged> {
    companion object {
        @JvmField
        val INSTANCE = FilterPresenterCreateIntents24()
    }

    override val name: String
        get() = "<init>"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(GoldChanged::class.java)
    }

    /**
     * JVM descriptor of a constructor that takes one boolean and returns void, matching the
     * GoldChanged constructor that invoke calls.
     */
    override fun getSignature(): String {
        return "<init>(Z)V"
    }

    override fun invoke(p1: Boolean): GoldChanged {
        return GoldChanged(p1)
    }
}
