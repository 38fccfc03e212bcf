/*
 * Supplies QrCodeGenerator instances to the Toothpick injector, taking their Context from the
 * scope passed in; it claims no scope or singleton annotation, so the caller's scope is used.
 */
package ru.ralvodex.switips.ui.cards.utils

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class `QrCodeGenerator$$Factory` : Factory<QrCodeGenerator> {

    override fun getTargetScope(scope: Scope?): Scope? {
        return scope
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun createInstance(scope: Scope?): QrCodeGenerator {
        val targetScope = getTargetScope(scope)
        // A null scope fails here, since the factory has no scope of its own to fall back on.
        val context = targetScope!!.getInstance(Context::class.java)
        return QrCodeGenerator(context)
    }
}
