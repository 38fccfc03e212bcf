/*
 * Implements the lifestyle repository by calling SwitipsApi, mapping each response into domain
 * types and pushing the page onto a PublishRelay that the matching stream method exposes. Load
 * methods carry no data and complete once their page has been emitted. A PublishRelay keeps no
 * last value, so a subscriber attached after a load finishes misses that page. The country ids
 * persisted in LifeStylePersistence are read on every post, mentor and product load and sent with
 * the request.
 */
package ru.ralvodex.switips.repository.lifestyles

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Completable
import io.reactivex.Observable
import ru.ralvodex.switips.data.network.SwitipsApi
import ru.ralvodex.switips.data.storage.persistence.LifeStylePersistence
import ru.ralvodex.switips.domain.entities.lifestyle.Hub
import ru.ralvodex.switips.domain.entities.lifestyle.Mentor
import ru.ralvodex.switips.domain.entities.lifestyle.Post
import ru.ralvodex.switips.domain.entities.lifestyle.ProductMentor
import ru.ralvodex.switips.domain.entities.lifestyle.ProductMentor.ProductClass
import ru.ralvodex.switips.domain.entities.profile.Country
import ru.ralvodex.switips.repository.datamappers.lifestyle.toDomainPost
import ru.ralvodex.switips.repository.datamappers.lifestyle.toDomainModel

class LifestyleRepositoryImpl(
        private val api: SwitipsApi,
        private val lifeStylePersistence: LifeStylePersistence
) : LifestyleRepository {

    /**
     * Relays are emitted to from inside Completable.fromAction, so subscribers receive values on
     * whatever thread delivers the API response.
     */
    private val hubsRelay = PublishRelay.create<List<Hub>>()
    private val postsRelay = PublishRelay.create<List<Post>>()
    private val mentorsRelay = PublishRelay.create<List<Mentor>>()
    private val productsMentorRelay = PublishRelay.create<List<ProductMentor>>()
    private val channelsMentorRelay = PublishRelay.create<List<ProductMentor>>()
    private val countriesRelay = PublishRelay.create<List<Country>>()

    /**
     * Each call emits only this page's hubs, so merging pages is left to the subscriber.
     */
    override fun loadPageHubs(count: Int, page: Int) = api
            .queryHubs(count, page)
            .flatMapCompletable { response ->
                Completable.fromAction {
                    val hubs = response.data.hubs.map {
                        Hub(it.id, it.name, it.description, it.main_image, it.has_paid_content)
                    }
                    // Runs only after a successful response; an API error fails the Completable
                    // and nothing is emitted.
                    hubsRelay.accept(hubs)
                }

            }

    /**
     * Only the ids are persisted; names and codes are dropped, so full Country objects must come
     * from countries().
     */
    override fun saveCountryIds(applyCountries: List<Country>) {
        lifeStylePersistence.saveLifestyleCountryIds(applyCountries.map { it.id })
    }

    override fun loadCountryIds() = lifeStylePersistence.loadLifestyleCountryIds()

    override fun hubs(): Observable<List<Hub>> = hubsRelay

    /**
     * Both the explicit countryId and the persisted id list are sent, and a null hubsId or
     * mentorId is passed through as null.
     */
    override fun loadPagePosts(hubsId: Int?, mentorId: Int?, countryId: Int, page: Int) = api
            .queryPosts(hubsId, mentorId, countryId, page, lifeStylePersistence.loadLifestyleCountryIds())
            .flatMapCompletable { response ->
                Completable.fromAction {
                    val posts = response.data.posts.map { it.toDomainPost() }
                    postsRelay.accept(posts)
                }
            }

    override fun posts(): Observable<List<Post>> = postsRelay

    override fun loadPageMentors(hubsId: Int, countryId: Int, page: Int, query: String?) = api
            .queryMentors(hubsId, countryId, page, lifeStylePersistence.loadLifestyleCountryIds(), query)
            .flatMapCompletable { response ->
                Completable.fromAction {
                    val mentors = response.data.mentors.map {
                        // A null nested posts list stays null here instead of becoming empty.
                        Mentor(it.id,
                                it.name,
                                it.nickname,
                                it.title,
                                it.description,
                                it.avatar,
                                it.channels_count,
                                it.products_count,
                                it.subscribers_count,
                                it.posts?.map { post -> post.toDomainPost() })
                    }
                    mentorsRelay.accept(mentors)
                }

            }

    override fun mentors(): Observable<List<Mentor>> = mentorsRelay

    /**
     * Channel and goods loads share one path; the ProductClass value picks both the request filter
     * and the relay that receives the result.
     */
    override fun loadChannelProducts(countryId: Int, page: Int, hubId: Int) = loadPageProductsMentor(countryId, ProductClass.CHANNEL, page, hubId)

    override fun channelsMentors(): Observable<List<ProductMentor>> = channelsMentorRelay

    override fun loadGoodsProducts(countryId: Int, page: Int, hubId: Int) = loadPageProductsMentor(countryId, ProductClass.GOODS, page, hubId)

    override fun productsMentors(): Observable<List<ProductMentor>> = productsMentorRelay

    override fun countries(): Observable<List<Country>> = countriesRelay

    override fun loadLifestyleCountries(): Completable = api.getCountriesLifestyle()
            .flatMapCompletable { response ->
                Completable.fromAction {
                    // Entries missing an id, a name or a code are dropped, so three entries where
                    // one lacks a code yield two countries.
                    val countries = response.data?.countries?.mapNotNull {
                        val id = it.id
                        val name = it.name
                        val code = it.code
                        if (id != null && name != null && code != null) {
                            Country(id, name, code)
                        } else null
                    }
                    // A null data or countries field yields an empty list instead of no emission,
                    // so subscribers always get a value on success.
                    countriesRelay.accept(countries ?: emptyList())
                }
            }

    /**
     * Chains two requests: the second receives the ids from the first response, and both results
     * are combined into one emitted list. A failure in either request fails the Completable and
     * emits nothing.
     */
    private fun loadPageProductsMentor(countryId: Int, productClass: ProductClass, page: Int, hubId: Int): Completable {
        // Read once and reused for both requests, so the two queries filter by the same countries.
        val countryIds = lifeStylePersistence.loadLifestyleCountryIds()
        return api
                .queryProductsMentor(countryId, listOf(productClass.toString()), page, hubId, countryIds)
                .flatMapCompletable { responseProductsMentor ->
                    // second query with the non-null product ids of the first response
                    api.myProductsMentor(responseProductsMentor.data.products
                            .map { it.id }
                            .filterNotNull(), productClass.toString(), page, hubId, countryIds)
                            .flatMapCompletable { responseMyProductsMentor ->
                                Completable.fromAction {
                                    when (productClass) {
                                        ProductClass.CHANNEL -> channelsMentorRelay.accept(responseProductsMentor.toDomainModel(responseMyProductsMentor))
                                        ProductClass.GOODS -> productsMentorRelay.accept(responseProductsMentor.toDomainModel(responseMyProductsMentor))
                                        else -> Unit
                                    }
                                }
                            }
                }
    }
}
