/*
 * Declares one Retrofit call that posts an ActivateEvent as the request body and emits the reply
 * as a String.
 */
package ru.ralvodex.switips.data.network.analytic

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.POST

import ru.ralvodex.switips.domain.entities.analytic.ActivateEvent

interface AnalyticsApi {
    @POST("/analytics/transaction")
    fun onActivateEvent(@Body query: ActivateEvent): Single<String>

}
