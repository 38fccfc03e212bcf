/*
 * Handles a tap on a map cluster by building bounds from the positions of all its shops. If the
 * positions span an area, the camera animates to fit them. If every position coincides, the shops
 * go out on the relay instead.
 */
package ru.ralvodex.switips.ui.shops.pages.shopsmap

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.jakewharton.rxrelay2.PublishRelay

import ru.ralvodex.switips.domain.entities.shops.MapShop

class ClusterZoomClickListener(
    private val map: GoogleMap,
    private val clusterShopsRelay: PublishRelay<List<MapShop>>
) : ClusterManager.OnClusterClickListener<ShopItem> {

    override fun onClusterClick(cluster: Cluster<ShopItem>): Boolean {
        val boundsBuilder = LatLngBounds.builder()
        // Items with a null position are skipped and add nothing to the bounds.
        cluster.items.forEach { shopItem ->
            shopItem.position?.let { boundsBuilder.include(it) }
        }
        val bounds = boundsBuilder.build()
        // When the northeast and southwest corners are equal, the bounds have no area, as happens
        // with two shops at the same coordinates.
        if (bounds.northeast == bounds.southwest) {
            // все шопы в одной точке — зумом их не разделить, отдаём список шопов
            val shops = cluster.items.map { it.shop }
            clusterShopsRelay.accept(shops)
        } else {
            val padding = 100 // offset from edges of the map in pixels
            val cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, padding)
            map.animateCamera(cameraUpdate)
        }
        // Returning true marks the click as consumed, so the cluster manager's default click
        // handling does not run.
        return true
    }
}
