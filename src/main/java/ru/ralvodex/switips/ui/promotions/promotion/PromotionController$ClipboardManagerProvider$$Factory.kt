/*
 * Supplies PromotionController's ClipboardManagerProvider, one per request, from the named
 * application Context.
 */
package ru.ralvodex.switips.ui.promotions.promotion

import android.content.Context
import ru.ralvodex.base.core.annotations.ApplicationContext
import toothpick.Factory
import toothpick.Scope

class `PromotionController$ClipboardManagerProvider$$Factory` : Factory<PromotionController.ClipboardManagerProvider> {
    /**
     * The lookup name is the fully qualified ApplicationContext class name, and a Context bound
     * without that name is not used.
     */
    override fun createInstance(scope: Scope): PromotionController.ClipboardManagerProvider =
        PromotionController.ClipboardManagerProvider(scope.getInstance(Context::class.java, ApplicationContext::class.java.name))

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false
}
