/*
 * Singleton function object that wraps a Boolean in a new QrCodeChanged, acting as a reference to
 * that class's constructor for code that expects a Kotlin Function1.
 */
package ru.ralvodex.switips.ui.shops.filter

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class FilterPresenterCreateIntents28 : FunctionReference(1), Function1<Boolean, QrCodeChanged> {
    companion object {
        @JvmField
        val INSTANCE = FilterPresenterCreateIntents28()
    }

    override val name: String
        get() = "<init>"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(QrCodeChanged::class.java)
    }

    /**
     * JVM descriptor of a constructor with one boolean parameter returning void, matching the
     * QrCodeChanged constructor used by invoke.
     */
    override fun getSignature(): String {
        return "<init>(Z)V"
    }

    override fun invoke(p1: Boolean): QrCodeChanged {
        return QrCodeChanged(p1)
    }
}
