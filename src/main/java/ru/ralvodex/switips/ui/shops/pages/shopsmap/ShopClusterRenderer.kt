/*
 * Renders shop markers on the map by turning inflated layouts into bitmap icons. The four views
 * are inflated once in init and reused for every marker. Each marker keeps a bitmap snapshot of
 * its view taken at render time. Because shouldRenderAsCluster returns false, each shop is drawn
 * as its own marker. Favourite shops use a separate layout, and other shops get a pin whose image
 * depends on isSwitplanet.
 */
package ru.ralvodex.switips.ui.shops.pages.shopsmap

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import ru.ralvodex.base.ui.core.util.getColorFromAttribute

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer

import ru.ralvodex.switips.ui.core.mappers.viewToBitmap
import ru.ralvodex.switips.ui.shops.R

class ShopClusterRenderer(
    context: Context,
    map: GoogleMap,
    clusterManager: ClusterManager<ShopItem>
) : DefaultClusterRenderer<ShopItem>(context, map, clusterManager) {

    private val clusterView: View
    private val clusterItemView: ViewGroup
    private val selectedClusterView: View
    private val selectedClusterItemView: ViewGroup

    init {
        // A single item passes the base renderer's size check, but shouldRenderAsCluster below
        // still decides for each cluster.
        minClusterSize = 1
        val inflater = LayoutInflater.from(context)

        // The view is inflated without a parent, so the layout params set next are the only ones
        // it has.
        clusterView = inflater.inflate(R.layout.shop_cluster_view3, null)
        clusterView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        clusterItemView =
            inflater.inflate(R.layout.shop_cluster_item_view3, null) as ViewGroup
        clusterItemView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // The same layout as clusterView is inflated into a separate instance, kept for clusters
        // that contain a favourite.
        selectedClusterView = inflater.inflate(R.layout.shop_cluster_view3, null)
        selectedClusterView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        context.getColorFromAttribute(R.attr.colorAccentSecondary)

        selectedClusterItemView =
            inflater.inflate(R.layout.shop_cluster_item_view, null) as ViewGroup
        selectedClusterItemView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onBeforeClusterItemRendered(
        item: ShopItem,
        markerOptions: MarkerOptions
    ) {
        // The shared views are changed and then turned into a bitmap right away. A later item
        // resetting the pin image therefore cannot alter icons that were already made.
        val view = if (item.shop.favorite) {
            selectedClusterItemView
        } else {
          clusterItemView.findViewById<ImageView>(R.id.shop_map_pin)!!.apply {
                // Only an exact true selects the green pin; any other value gets the default pin.
                if(item.shop.isSwitplanet == true){
                    setImageResource(R.drawable.ic_shop_on_map_green)
                } else {
                    setImageResource(R.drawable.ic_shop_on_map)
                }
            }
            clusterItemView
        }
        // The marker keeps this bitmap, not the view, so later changes to the view do not reach
        // existing markers.
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(view.viewToBitmap()))
    }

    override fun onClusterItemRendered(clusterItem: ShopItem, marker: Marker) {
        super.onClusterItemRendered(clusterItem, marker)
    }

    override fun shouldRenderAsCluster(cluster: Cluster<ShopItem>): Boolean {
        return false
    }

    override fun onBeforeClusterRendered(
        cluster: Cluster<ShopItem>,
        markerOptions: MarkerOptions
    ) {
        super.onBeforeClusterRendered(cluster, markerOptions)
        // A cluster gets the favourite look if at least one of its shops is a favourite.
        val view =
            if (cluster.items.isNotEmpty() && cluster.items.any { it.shop.favorite }) {
                selectedClusterView
            } else {
                clusterView
            }
    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(view.viewToBitmap()))
    }
}
