/*
 * Implements ConfigModel by pure forwarding: observeConfig returns
 * repository.observeShowNeedRestartApp() and loadConfig returns repository.updateBaseUrl()
 * unchanged, adding no logic or threading of its own.
 */
package ru.ralvodex.switips.domain.preferences

import io.reactivex.Observable
import io.reactivex.Single

import ru.ralvodex.switips.repositories.preferences.ConfigRepository

class ConfigModelImgl(
    private val repository: ConfigRepository
) : ConfigModel {


    override fun observeConfig(): Observable<Boolean> = repository.observeShowNeedRestartApp()

    override fun loadConfig(): Single<Boolean> = repository.updateBaseUrl()

}
