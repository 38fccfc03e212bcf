/*
 * Asks ClusterShopModel for the shops of a map cluster by their ids and takes the first completed
 * state from finished.
 */
package ru.ralvodex.switips.domain.shops

import android.app.Application
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.ralvodex.switips.StandIn
import ru.ralvodex.switips.domain.shops.di.DomainShopsModule
import ru.ralvodex.switips.finished

/** The shops of a map cluster, asked by their ids from the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ClusterShopsTest {
    private val standIn = StandIn("cluster-test", DomainShopsModule())

    @After fun tearDown() = standIn.close()

    @Test fun aClusterGetsExactlyTheShopsOfItsIds() {
        val model = standIn.scope.getInstance(ClusterShopModel::class.java)
        // The ids go in as 105 then 103 but come back as 103 then 105, so the id order does not
        // set the result order. content!! fails the test if the finished state holds no content.
        val shops = finished(model.clusterShopState) { model.updateClusterShops(listOf("105", "103")) }.content!!
        assertEquals(listOf("103" to "Gadget Point", "105" to "Green Basket"), shops.map { it.id to it.name })
    }
}
