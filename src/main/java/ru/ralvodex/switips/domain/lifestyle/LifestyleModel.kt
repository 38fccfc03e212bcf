/*
 * Declares the contract for a lifestyle screen model: commands in, RxJava Observable streams out.
 * Most content streams, such as hubs, mentors, product mentors, posts and countries, have a
 * matching LceStateGeneric stream that reports load status or a Throwable. Several commands take a
 * position and a paginator alongside the item.
 */
package ru.ralvodex.switips.domain.lifestyle

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.entities.lifestyle.Hub
import ru.ralvodex.switips.domain.entities.lifestyle.Mentor
import ru.ralvodex.switips.domain.entities.lifestyle.Post
import ru.ralvodex.switips.domain.entities.lifestyle.ProductMentor
import ru.ralvodex.switips.domain.entities.profile.Country

interface LifestyleModel {

    fun updateHub(hub: Hub, position: Int, paginator: Int, title: String?)

    fun setCountries(countries: List<Country>)

    fun clearSelection()

    /**
     * Both hub and mentor default to null, so a caller may pass either one, both or neither, plus
     * the position and paginator.
     */
    fun selectHubMentor(hub: Hub? = null, mentor: Mentor? = null, position: Int, paginator: Int)

    fun setPageOffset(page: Int, offset : Int)

    fun openMentor(mentor: Mentor, position: Int, paginator: Int)

    fun followMentor(mentor: Mentor, position: Int, paginator: Int)

    val hubs: Observable<List<Hub>>

    val featuredProductMentors: Observable<List<ProductMentor>>

    val productMentors: Observable<List<ProductMentor>>

    val productMentorsState: Observable<LceStateGeneric<Unit, Throwable>>

    val mentors: Observable<List<Mentor>>

    val mentorsState: Observable<LceStateGeneric<Unit, Throwable>>

    /**
     * Emits every country paired with a Boolean flag.
     */
    val countrySelections: Observable<List<Pair<Country, Boolean>>>

    val countriesState: Observable<LceStateGeneric<Unit, Throwable>>

    val posts: Observable<List<Post>>

    val hubsState: Observable<LceStateGeneric<Unit, Throwable>>

    val postsState: Observable<LceStateGeneric<Unit, Throwable>>

    val subscriptionState: Observable<LceStateGeneric<Unit, Throwable>>
}
