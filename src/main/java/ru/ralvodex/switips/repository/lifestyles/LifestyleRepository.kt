/*
 * Declares a paged lifestyle data source in which each load method returns a Completable that only
 * fetches, and a matching stream method delivers the results. Callers subscribe to a stream first,
 * then trigger its load. The saved country ids are written and read synchronously.
 */
package ru.ralvodex.switips.repository.lifestyles

import io.reactivex.Completable
import io.reactivex.Observable
import ru.ralvodex.switips.domain.entities.lifestyle.Hub
import ru.ralvodex.switips.domain.entities.lifestyle.Mentor
import ru.ralvodex.switips.domain.entities.lifestyle.Post
import ru.ralvodex.switips.domain.entities.lifestyle.ProductMentor
import ru.ralvodex.switips.domain.entities.profile.Country

interface LifestyleRepository {
    fun loadPageHubs(count: Int, page: Int): Completable
    fun hubs(): Observable<List<Hub>>

    fun loadPagePosts(hubsId: Int?, mentorId: Int?, countryId: Int, page: Int): Completable
    fun posts(): Observable<List<Post>>

    fun loadPageMentors(hubsId: Int, countryId: Int, page: Int, query: String?): Completable
    fun mentors(): Observable<List<Mentor>>

    fun loadChannelProducts(countryId: Int, page: Int, hubId: Int): Completable
    fun channelsMentors(): Observable<List<ProductMentor>>

    fun loadGoodsProducts(countryId: Int, page: Int, hubId: Int): Completable
    fun productsMentors(): Observable<List<ProductMentor>>

    fun loadLifestyleCountries(): Completable
    fun countries(): Observable<List<Country>>

    fun saveCountryIds(applyCountries: List<Country>)
    /**
     * Pairs with saveCountryIds; the nullable type means callers must handle having no stored
     * list.
     */
    fun loadCountryIds(): List<Int>?

}
