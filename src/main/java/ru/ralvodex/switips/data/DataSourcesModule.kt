/*
 * A Toothpick module that, on construction, pulls in the storage and network bindings and binds
 * AppPreferences to AndroidAppPreferencesImpl, with one shared instance per scope the module is
 * installed in.
 */
package ru.ralvodex.switips.data

import ru.ralvodex.base.lib.preferences.AndroidAppPreferencesImpl
import ru.ralvodex.base.lib.preferences.AppPreferences
import ru.ralvodex.switips.data.network.DataSourceNetworkBindings
import ru.ralvodex.switips.data.storage.di.DataSourceStorageBindings
import toothpick.config.Module

class DataSourcesModule : Module() {

    init {
        DataSourceStorageBindings.bindInto(this)
        DataSourceNetworkBindings.bindInto(this)
        bind(AppPreferences::class.java)
            .to(AndroidAppPreferencesImpl::class.java)
            .singletonInScope()
    }
}
