/*
 * Singleton function object that wraps a Boolean in a new GoldStatus, acting as a reference to
 * that class's constructor where a one-argument Kotlin function is expected.
 */
package ru.ralvodex.switips.ui.shops.filter

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class FilterPresenterCreateIntents43 : FunctionReference(1), Function1<Boolean, GoldStatus> {
    companion object {
        @JvmField
        val INSTANCE = FilterPresenterCreateIntents43()
    }

    override val name: String
        get() = "<init>"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(GoldStatus::class.java)
    }

    /**
     * JVM descriptor of a constructor with one boolean parameter returning void, matching the
     * GoldStatus constructor that invoke calls.
     */
    override fun getSignature(): String {
        return "<init>(Z)V"
    }

    override fun invoke(p1: Boolean): GoldStatus {
        return GoldStatus(p1)
    }
}
