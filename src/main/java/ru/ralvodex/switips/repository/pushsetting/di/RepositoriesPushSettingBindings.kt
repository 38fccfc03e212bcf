/*
 * Adds the push-setting repository binding to a Toothpick module supplied by the caller.
 */
package ru.ralvodex.switips.repository.pushsetting.di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.switips.repository.pushsetting.PushSettingRepository
import ru.ralvodex.switips.repository.pushsetting.PushSettingRepositoryImpl

import toothpick.config.Module

object RepositoriesPushSettingBindings : ToothpickModuleBindings {

    override fun bindInto(module: Module) {
        // PushSettingRepository resolves to one PushSettingRepositoryImpl instance that is reused
        // throughout the module's scope.
        module.bind(PushSettingRepository::class.java).to(PushSettingRepositoryImpl::class.java).singletonInScope()
    }
}
