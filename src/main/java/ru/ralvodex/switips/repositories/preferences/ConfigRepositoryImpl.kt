/*
 * Fetches the remote server configuration, builds production and staging server entries from its
 * mirror and staging host names, and stores them when the active server does not match either one.
 * updateBaseUrl drives the flow: the network call runs on the io scheduler, the result is delayed
 * two seconds, and the storage work runs as a side effect after success. When the configs are
 * rewritten, true is pushed through the relay that observeShowNeedRestartApp exposes, so a caller
 * must subscribe to that stream before calling updateBaseUrl to see the signal.
 */
package ru.ralvodex.switips.repositories.preferences

import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable
import io.reactivex.Single

import java.util.concurrent.TimeUnit

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.switips.data.network.SwitipsApi
import ru.ralvodex.switips.data.storage.persistence.ServerConfigPersistence
import ru.ralvodex.switips.domain.entities.serverconfig.ServerConfig

class ConfigRepositoryImpl(
    val api: SwitipsApi,
    val serverConfigRepository: ServerConfigPersistence,
    val appPreferencesRepository: AppPreferencesRepository,
    val schedulers: AppSchedulers
) : ConfigRepository {

    /**
     * PublishRelay keeps no last value and never terminates, so a restart request emitted before
     * anyone subscribes is lost.
     */
    private val showNeedRestartAppRelay = PublishRelay.create<Boolean>()

    override fun observeShowNeedRestartApp(): Observable<Boolean> {
        return showNeedRestartAppRelay
    }

    override fun updateBaseUrl(): Single<Boolean> {
        // Emits true once the config call succeeds; because doAfterSuccess runs after its
        // downstream, the subscriber gets true before the servers are stored, and a failed config
        // call arrives as an error.
        return api.getConfig()
            .subscribeOn(schedulers.io())
            .delay(2, TimeUnit.SECONDS)
            .doAfterSuccess { configResponse ->

                val activeServer = serverConfigRepository.getActiveServerSync()
                // A response without a mirror or staging section leaves the stored configs
                // untouched.
                val production = configResponse.mirror
                val staging = configResponse.staging
                if (production == null || staging == null) return@doAfterSuccess
                val serverConfigProduction = ServerConfig(
                    "production",
                    baseUrl = "https://${production?.switips_old}/api/v1/app",
                    api2BaseUrl = "https://${production?.switips_api}/app/v2",
                    gqlBaseUrl = "https://${production?.switips_gql}/query",
                    apiBackendBaseUrl = "https://${production?.merchant_api}",
                    description = "Acme Production",
                    analyticUrl = "https://www.service.example:61582/",
                    onlyBaseUrl = "https://${production?.switips_app}"
                )

                val serverConfigStaging = ServerConfig(
                    "staging",
                    baseUrl = "https://${staging?.switips_old}/api/v1/app",
                    api2BaseUrl = "https://${staging?.switips_api}/app/v2",
                    gqlBaseUrl = "https://${staging?.switips_gql}/query",
                    apiBackendBaseUrl = "https://${staging?.merchant_api}",
                    description = "Acme Staging",
                    analyticUrl = "https://www.service.example:61582/",
                    onlyBaseUrl = "https://${staging?.switips_app}"
                )
                // Branches compare the active server with equals against the freshly built
                // configs. A null or any other active server takes the same path: for example, an
                // active staging entry with older hosts lands in else, both entries are inserted
                // and production becomes active.
                when (activeServer) {
                    null -> {
                        serverConfigRepository.insertServer(serverConfigProduction)
                        serverConfigRepository.insertServer(serverConfigStaging)
                        serverConfigRepository.setActiveServer(serverConfigProduction)
                        showNeedRestartAppRelay.accept(true)
                    }
                    serverConfigProduction -> {
                        // active server is already up to date
                    }
                    serverConfigStaging -> {
                        // active server is already up to date
                    }
                    else -> {
                        serverConfigRepository.insertServer(serverConfigProduction)
                        serverConfigRepository.insertServer(serverConfigStaging)
                        serverConfigRepository.setActiveServer(serverConfigProduction)
                        showNeedRestartAppRelay.accept(true)
                    }
                }

                // Runs whichever branch was taken, including when no configs were written.
                if (production?.switips_app != null) {
                    appPreferencesRepository.urlSwitipsApp = production.switips_app!!
                }

            }
            .map { true }

    }
}
