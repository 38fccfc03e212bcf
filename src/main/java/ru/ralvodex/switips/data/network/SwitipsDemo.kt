/*
 * Extends the demo endpoints with calls for demo reset, favorites, promocodes, profile city and
 * country lookups, profile update and password change. Each call returns an RxJava Completable or
 * Single. Unlike the inherited methods, these carry no HTTP method or path annotation, only
 * @QueryMap or @Body markers on their parameters, and their query maps accept null values.
 */
package ru.ralvodex.switips.data.network

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.QueryMap

import ru.ralvodex.switips.data.network.models.CitiesNM
import ru.ralvodex.switips.data.network.models.CountriesNM
import ru.ralvodex.switips.data.network.models.PasswordsNM
import ru.ralvodex.switips.data.network.models.PromocodeNM
import ru.ralvodex.switips.data.network.models.PromotionsResponseNM
import ru.ralvodex.switips.data.network.models.UpdateProfileRequestNM
import ru.ralvodex.switips.data.network.models.UrlResponseNM

interface SwitipsDemo : SwitipsDemoApi {

    fun resetDemo(): Completable

    fun addToFavorites(): Completable

    fun getPromocodes (@QueryMap data: Map<String, String?>): Single<PromocodeNM>

    fun listPromocodes(@QueryMap data: Map<String, String?>): Single<PromotionsResponseNM>

    fun profileCities(@QueryMap data: Map<String, String?>): Single<CitiesNM.CitiesDataNM>

    fun updateProfileDetails(@Body data: UpdateProfileRequestNM): Completable

    fun profileCountries(@QueryMap data: Map<String, String?>): Single<CountriesNM.CountryDataNM>

    fun profileNewPassword(@Body data: PasswordsNM): Completable

    fun urlForRequest(): Single<UrlResponseNM>
}
