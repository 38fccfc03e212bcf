/*
 * Fetches map shops by id from the API and maps each network shop to a ClusterShop, using empty
 * strings for missing partner names and logos.
 */
package ru.ralvodex.switips.repository.shops

import io.reactivex.Single

import ru.ralvodex.switips.data.network.SwitipsApi
import ru.ralvodex.switips.data.network.models.MapShopsResponseNM
import ru.ralvodex.switips.domain.entities.cluster.ClusterShop

class ClusterShopRepositoryImpl(private val api: SwitipsApi) :
        ClusterShopRepository {

    override fun getShops(ids: List<String>): Single<List<ClusterShop>> {
        // The ids are sent as one value, joined with a comma and a space; for example, ["3","7"]
        // becomes "3, 7".
        return api.getMapShops(mapOf("ids" to ids.joinToString()))
                .flatMap { response: MapShopsResponseNM ->
                    Single.just((response.data.shops ?: emptyList()).map {
                        ClusterShop(
                                it.id.toString(),
                                it.partner.name ?: "",
                                it.partner.id.toString(),
                                it.address,
                                it.partner.logo ?: ""
                        )
                    })
                }
    }
}
