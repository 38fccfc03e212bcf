/*
 * Draws map markers for shop clusters and single shops by filling one of four reusable inflated
 * views and snapshotting it into a bitmap icon. The init block builds a plain and a favourite pair
 * of views, tinting the favourite pair with the theme's secondary accent. Each render callback
 * picks a view, sets its text, then converts that same view to a bitmap, so the views are shared
 * state that is overwritten on every call.
 */
package ru.ralvodex.switips.ui.accept.shops

import ru.ralvodex.base.ui.core.util.setDrawableColor

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ru.ralvodex.base.ui.core.util.getColorFromAttribute

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer

import ru.ralvodex.base.ui.core.util.roundTimesTen
import ru.ralvodex.switips.ui.accept.R
import ru.ralvodex.switips.ui.core.mappers.viewToBitmap
import ru.ralvodex.switips.ui.shops.pages.shopsmap.ClusterView
import ru.ralvodex.switips.ui.shops.pages.shopsmap.ShopItem

internal class ShopClusterRenderer2(
    context: Context,
    map: GoogleMap,
    clusterManager: ClusterManager<ShopItem>
) : DefaultClusterRenderer<ShopItem>(context, map, clusterManager) {

    /**
     * Public, settable map of bitmaps keyed by string; it is not read anywhere in this class.
     */
    var bitmaps: Map<String, android.graphics.Bitmap> = emptyMap()

    /**
     * Cluster marker template whose text is set to the item count.
     */
    private val clusterView: ClusterView
    /**
     * Single-shop marker template whose shop_cluster_item_text child shows the cashback.
     */
    private val clusterItemView: ViewGroup

    private val clusterViewFavorite: ClusterView
    private val clusterItemViewFavorite: ViewGroup

    init {
        // DefaultClusterRenderer draws a cluster as a cluster once its size reaches this value, so
        // with 1 even a lone shop goes through onBeforeClusterRendered.
        setMinClusterSize(1)
        val inflater = LayoutInflater.from(context)

        // Inflated with no parent, so no layout params are supplied; WRAP_CONTENT ones are set by
        // hand on each of the four views.
        clusterView = inflater.inflate(R.layout.shop_cluster_view2, null) as ClusterView
        clusterView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        clusterItemView = inflater.inflate(R.layout.shop_cluster_item_view2, null) as ViewGroup
        clusterItemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        clusterViewFavorite = inflater.inflate(R.layout.shop_cluster_view2, null) as ClusterView
        clusterViewFavorite.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // One colour is resolved once and reused for the stroke of both favourite views and for
        // their arrow.
        val colorAccentSecondary = context.getColorFromAttribute(R.attr.colorAccentSecondary)
        clusterViewFavorite.setStrokeColor(colorAccentSecondary)
        clusterItemViewFavorite = inflater.inflate(R.layout.shop_cluster_item_view2, null) as ViewGroup
        clusterItemViewFavorite.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        clusterItemViewFavorite.findViewById<ClusterView>(R.id.shop_cluster_item_text)
            .setStrokeColor(colorAccentSecondary)

        // mutate() gives this view its own drawable state; without it the tint could spread to
        // other users of the same background resource, such as the plain item view's arrow.
        val arrowDrawable: Drawable = clusterItemViewFavorite.findViewById<View>(R.id.shop_cluster_item_arrow).background.mutate()
        arrowDrawable.setDrawableColor(colorAccentSecondary)
        // Sets the mutated drawable back as the arrow's background.
        clusterItemViewFavorite.findViewById<View>(R.id.shop_cluster_item_arrow).background = arrowDrawable
    }

    /**
     * Favourite shops get the accent-tinted template. The text must be set before viewToBitmap,
     * because the template is shared and keeps whatever text the last call left in it.
     */
    override fun onBeforeClusterItemRendered(item: ShopItem, markerOptions: MarkerOptions) {
        val viewToUse = if (item.shop.favorite) clusterItemViewFavorite else clusterItemView
        val cashbackView = viewToUse.findViewById<ClusterView>(R.id.shop_cluster_item_text)
        cashbackView.text = item.cashback.roundTimesTen()
        val icon = BitmapDescriptorFactory.fromBitmap(viewToUse.viewToBitmap())
        markerOptions.icon(icon)
    }

    /**
     * super runs first, and the icon it sets is then replaced by the bitmap built below.
     */
    override fun onBeforeClusterRendered(cluster: Cluster<ShopItem>, markerOptions: MarkerOptions) {
        super.onBeforeClusterRendered(cluster, markerOptions)
        // One favourite item is enough to tint the whole cluster, e.g. a cluster of 5 shops with 1
        // favourite shows "5" with the accent stroke.
        val isFavorite = cluster.items.any { it.shop.favorite }
        val viewToUse = if (isFavorite) clusterViewFavorite else clusterView
        viewToUse.text = cluster.items.size.toString()
        val icon = BitmapDescriptorFactory.fromBitmap(viewToUse.viewToBitmap())
        markerOptions.icon(icon)
    }
}
