package ru.ralvodex.switips.ui.shops.pages.shopsmap

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterManager
import com.jakewharton.rxrelay2.PublishRelay

/**
 * 56 dp in pixels by system density, truncated; density 2.0 gives 112.
 */
val defaultSizePx = (56 * Resources.getSystem().displayMetrics.density).toInt()

/**
 * The shops map: a Google MapView whose lifecycle the controller forwards, with the shops' info
 * windows, the camera idle listener and a "my location" request.
 */
class MapView(context: Context, attrs: AttributeSet?) : com.google.android.gms.maps.MapView(context, attrs) {

    fun onCreate() = onCreate(null)

    /**
     * Info windows come from [infoAdapter]; a tap on a shop's marker publishes its item on
     * [infoVisibilityRelay] before the window opens.
     */
    fun initialize(
        infoAdapter: GoogleMap.InfoWindowAdapter,
        clusterManager: ClusterManager<ShopItem>,
        shopClusterRenderer: com.google.maps.android.clustering.view.DefaultClusterRenderer<ShopItem>,
        infoVisibilityRelay: PublishRelay<ShopItem>
    ) = getMapAsync { googleMap ->
        googleMap.setInfoWindowAdapter(infoAdapter)
        clusterManager.setOnClusterItemClickListener { item ->
            infoVisibilityRelay.accept(item)
            false
        }
    }

    fun setOnCameraIdleListener(listener: GoogleMap.OnCameraIdleListener) =
        getMapAsync { it.setOnCameraIdleListener(listener) }

    fun setOnMyLocationRequestListener(listener: () -> Unit) = getMapAsync { googleMap ->
        googleMap.setOnMyLocationButtonClickListener {
            listener()
            true
        }
    }

    /**
     * Info windows come from [infoWindowAdapter]; marker clicks are left to [clusterManager].
     */
    fun setupClustering(
        infoWindowAdapter: GoogleMap.InfoWindowAdapter,
        clusterManager: ClusterManager<ShopItem>,
        renderer: ShopClusterRenderer
    ) = getMapAsync { it.setInfoWindowAdapter(infoWindowAdapter) }

    /** The cluster manager re-clusters whenever the camera stops. */
    fun attachClusterManager(clusterManager: ClusterManager<ShopItem>) =
        getMapAsync { it.setOnCameraIdleListener(clusterManager) }

    fun moveTo(latLng: LatLng) = getMapAsync { it.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14f)) }
}
