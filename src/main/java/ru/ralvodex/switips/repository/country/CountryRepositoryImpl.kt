/*
 * Keeps the stored country table in sync with the API and streams it to callers. Both update
 * methods run a staleness check on the io scheduler, and they fetch and insertOrReplace only when
 * that check passes. getCountries filters stored rows to partner-available ones and prepends the
 * catch-all country. selectCountry writes the id first, then the shop filter.
 */
package ru.ralvodex.switips.repository.country

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.switips.data.network.SwitipsApi
import ru.ralvodex.switips.data.storage.entities.CountrySM
import ru.ralvodex.switips.data.storage.persistence.CountryPersistence
import ru.ralvodex.switips.data.storage.persistence.ShopsFilterPersistence
import ru.ralvodex.switips.data.storage.util.cache.isCacheExpired
import ru.ralvodex.switips.domain.entities.shops.country.Country
import ru.ralvodex.switips.ui.core.mappers.countriesToStorage
import ru.ralvodex.switips.ui.core.mappers.countrySmToDomain

class CountryRepositoryImpl(
    private val shopsFilterPersistence: ShopsFilterPersistence,
    val countryPersistence: CountryPersistence,
    private val selectedCountryRepository: SelectedCountryRepository,
    private val api: SwitipsApi,
    private val schedulers: AppSchedulers
) : CountryRepository {

    override fun updateCountriesPartnerAvailable(forceTimeoutOverride: Boolean): Completable =
        Single.fromCallable {
            // When forced, the cache age is never read; otherwise staleness comes from the most
            // recent stored updatedAt.
            forceTimeoutOverride || isCacheExpired(countryPersistence.getMostRecentUpdatedAt())
        }
            .subscribeOn(schedulers.io())
            .flatMapCompletable {
                if (it) {
                    api.getCountriesList()
                        .flatMapCompletable { countries ->
                            Completable.fromAction {
                                // Differs from updateCountries only in the endpoint called and the
                                // true flag passed to countriesToStorage.
                                countryPersistence.insertOrReplace(countriesToStorage(countries, true))
                            }
                        }
                } else Completable.complete()
            }

    override fun updateCountries(forceTimeoutOverride: Boolean): Completable =
        Single.fromCallable {
            forceTimeoutOverride || isCacheExpired(countryPersistence.getMostRecentUpdatedAt())
        }
        .subscribeOn(schedulers.io())
        .flatMapCompletable {
            if (it) {
                api.getAllCountries()
                    .flatMapCompletable { countries ->
                        Completable.fromAction {
                            countryPersistence.insertOrReplace(countriesToStorage(countries, false))
                        }
                    }
            } else Completable.complete()
        }

    override fun getCountries(): Observable<List<Country>> =
        countryPersistence.getAllLive().toObservable()
            .map { countries ->
                val result = ArrayList<CountrySM>()
                for (country in countries) {
                    // The flag is nullable, so rows where it is null or false are both dropped and
                    // never emitted.
                    if (country.registrationPartnerAvailable == true) {
                        result.add(country)
                    }
                }
                result.map { it.countrySmToDomain() }
            }
            .map { listOf(CountryRepository.countryAll) + it }

    /**
     * The cast needs the injected repository to be SelectedCountryRepositoryImpl, since the
     * interface declares no update method. andThen starts the filter update only after the id
     * update completes, and skips it on error.
     */
    override fun selectCountry(country: Country): Completable =
        (selectedCountryRepository as SelectedCountryRepositoryImpl).updateSelectedCountryId(country.id).andThen(shopsFilterPersistence.updateCountry(country))

}
