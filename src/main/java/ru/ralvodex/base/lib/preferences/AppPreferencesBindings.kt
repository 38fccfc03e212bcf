/*
 * Binds AppPreferences to AndroidAppPreferencesImpl in a Toothpick module, sharing one instance
 * within the scope.
 */
package ru.ralvodex.base.lib.preferences

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import toothpick.config.Module

object AppPreferencesBindings: ToothpickModuleBindings {
    override fun bindInto(module: Module) {
        module.bind(AppPreferences::class.java).to(AndroidAppPreferencesImpl::class.java).singletonInScope()
    }
}
