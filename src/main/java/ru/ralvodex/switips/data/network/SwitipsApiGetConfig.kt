/*
 * Retrofit call fetching the config once; the leading slash resolves /d.json against the base
 * URL's host root.
 */
package ru.ralvodex.switips.data.network

import io.reactivex.Single
import retrofit2.http.GET
import ru.ralvodex.switips.data.network.models.config.ConfigResponseNM

interface  SwitipsApiGetConfig {
    @GET("/d.json")
    fun getConfig(): Single<ConfigResponseNM>
}
