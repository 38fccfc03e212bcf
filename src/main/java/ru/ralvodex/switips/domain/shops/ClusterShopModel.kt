package ru.ralvodex.switips.domain.shops

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.entities.cluster.ClusterShop

/**
 * The shops of one map cluster; ClusterShopModelImpl implements it.
 */
interface ClusterShopModel {
    val clusterShopState: Observable<LceStateGeneric<List<ClusterShop>, Throwable>>

    fun updateClusterShops(ids: List<String>)
}
