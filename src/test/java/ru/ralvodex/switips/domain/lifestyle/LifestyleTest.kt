/*
 * Drives LifestyleModel, taken from the StandIn scope built with DomainLifestyleModule, through
 * its hub, post, mentor, product and country streams. Each step goes through the shared load
 * helper, which pairs a content stream with its state stream and returns the content delivered
 * after the given action. The tests call actions in the order a screen would: pick a hub from the
 * hub pages, then ask for its posts or mentors, then follow a mentor to get that mentor's
 * products.
 */
package ru.ralvodex.switips.domain.lifestyle

import android.app.Application
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.ralvodex.switips.StandIn
import ru.ralvodex.switips.domain.entities.lifestyle.ProductMentor
import ru.ralvodex.switips.domain.entities.profile.Country
import ru.ralvodex.switips.domain.lifestyle.di.DomainLifestyleModule
import ru.ralvodex.switips.load

/** The lifestyle feed against the stand-in server: hub pages, a hub's posts and mentors, a mentor's goods, the country filter. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LifestyleTest {
    /**
     * Every test instance builds its own named StandIn scope, and tearDown closes it after each
     * test.
     */
    private val standIn = StandIn("lifestyle-test", DomainLifestyleModule())
    private val model = standIn.scope.getInstance(LifestyleModel::class.java)

    @After fun tearDown() = standIn.close()

    @Test fun hubsArePagedAndAHubOpensItsPostsMentorsAndAMentorsGoods() {
        // With page size 2, page 1 holds the first two hubs and page 2 holds only the third one.
        // So the second argument counts pages from 1, not items.
        assertEquals(listOf("Sport", "Cooking"), load(model.hubs, model.hubsState) { model.setPageOffset(2, 1) }.map { it.name })
        val travel = load(model.hubs, model.hubsState) { model.setPageOffset(2, 2) }.single()
        assertEquals("Travel", travel.name)
        val sport = load(model.hubs, model.hubsState) { model.setPageOffset(1, 1) }.single()

        assertEquals(listOf("Morning stretch", "First 10 km"), load(model.posts, model.postsState) { model.selectHubMentor(sport, null, 10, 1) }.map { it.title })
        val mentors = load(model.mentors, model.mentorsState) { model.updateHub(sport, 10, 1, null) }
        assertEquals(listOf("runner", "annafit"), mentors.map { it.nickname })
        val anna = mentors[1]
        // productsCount 2 and channelsCount 1 come from the mentor list itself, before any product
        // call is made.
        assertEquals(listOf(2, 1), listOf(anna.productsCount, anna.channelsCount))

        // The login comes only before following, so the hub, post and mentor calls above run with
        // no session.
        standIn.login("alice", "alice123")
        val goods = load(model.featuredProductMentors, model.subscriptionState) { model.followMentor(anna, 10, 1) }
        // The product the user already holds comes back READY and the other has no status, so
        // status is nullable here.
        assertEquals(listOf("Stretch course" to ProductMentor.UserProductStatus.READY, "Workout plan" to null), goods.map { it.name to it.status })
    }

    @Test fun theChosenCountriesNarrowThePosts() {
        val countries = load(model.countrySelections, model.countriesState) { model.clearSelection() }.map { it.first }
        assertEquals(listOf("RU", "KZ"), countries.map { it.code })
        val sport = load(model.hubs, model.hubsState) { model.setPageOffset(1, 1) }.single()
        // setCountries starts no load of its own; the later loads read the chosen countries.
        model.setCountries(listOf(countries[1]))
        // The country list, loaded again, marks the chosen one
        assertEquals(listOf(false, true), load(model.countrySelections, model.countriesState) { model.clearSelection() }.map { it.second })
        // With only the second listed country chosen, the Sport hub returns no posts.
        assertEquals(emptyList<String>(), load(model.posts, model.postsState) { model.selectHubMentor(sport, null, 10, 1) })
        // One listed country plus one the country list never returned still gives both posts, so
        // an unlisted code does not block the match.
        model.setCountries(listOf(countries[0], Country("3", "Belarus", "BY")))
        assertEquals(2, load(model.posts, model.postsState) { model.selectHubMentor(sport, null, 10, 1) }.size)
    }
}
