package ru.ralvodex.switips.repository.shops

import io.reactivex.Single
import ru.ralvodex.switips.domain.entities.cluster.ClusterShop

/**
 * Repository to fetch info for shop clusters at map screen.
 */
interface ClusterShopRepository {
    fun getShops(ids: List<String>): Single<List<ClusterShop>>
}
