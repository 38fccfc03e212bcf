/*
 * Gives Toothpick a new ClipboardManagerProvider on each request, built on the application
 * Context.
 */
package ru.ralvodex.switips.ui.promocode.profile.promocodelist

import android.content.Context
import ru.ralvodex.base.core.annotations.ApplicationContext
import toothpick.Factory
import toothpick.Scope

class `PromocodeListController$ClipboardManagerProvider$$Factory` : Factory<PromocodeListController.ClipboardManagerProvider> {
    /**
     * The Context is looked up under the ApplicationContext class name, so only a Context bound
     * with that name matches, not an unnamed binding.
     */
    override fun createInstance(scope: Scope): PromocodeListController.ClipboardManagerProvider =
        PromocodeListController.ClipboardManagerProvider(scope.getInstance(Context::class.java, ApplicationContext::class.java.name))

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false
}
