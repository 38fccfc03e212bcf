/*
 * Implements PromocodeRepository over SwitipsApi. Each load method sends its request on the io
 * scheduler, converts the response, and pushes the result into a PublishRelay. The returned
 * Completable only reports success or error. A PublishRelay keeps no last value, so callers must
 * subscribe to the relay before they subscribe to the Completable, or the value is lost.
 */
package ru.ralvodex.switips.repository.promocode

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Completable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.switips.repository.datamappers.requireField
import ru.ralvodex.switips.data.network.SwitipsApi
import ru.ralvodex.switips.domain.entities.promocode.Promocode
import ru.ralvodex.switips.domain.entities.shops.promotions.Promotion
import ru.ralvodex.switips.repository.datamappers.errors.ModelMapException
import timber.log.Timber

class PromocodeRepositoryImpl(
    private val switipsApi: SwitipsApi,
    private val schedulers: AppSchedulers
) : PromocodeRepository {

    override val promocodeRelay = PublishRelay.create<Promocode>()
    override val promotionsRelay = PublishRelay.create<List<Promotion>>()

    override fun loadPage(size: Int, number: Int, isActive: Boolean): Completable {
        // For example, loadPage(20, 3, true) sends page=3, count=20 and is_active=true.
        return switipsApi.listPromocodes(
            mapOf("page" to number.toString(), "count" to size.toString(), "is_active" to isActive.toString())
        ).subscribeOn(schedulers.io())
            .map(PromocodeLoadPageFunction(this))
            .ignoreElement()
    }

    override fun loadPromocode(idAction: String): Completable {
        return switipsApi.getPromocodes(
            mapOf("id" to idAction)
        ).subscribeOn(schedulers.io())
            .map {
                Timber.d("refreshPromocodes()$it")
                promocodeRelay.accept(
                    Promocode(
                        typePromocode = when (it.type_promocode) {
                            "text" -> Promocode.Type.TEXT
                            "image" -> Promocode.Type.IMAGE
                            else -> throw ModelMapException("type is required")
                        },
                        promocode = it.promocode.requireField("promocode"),
                        promocodeText = it.promocode_text.requireField("promocode_text")
                    )
                )
            }
            .ignoreElement()
    }
}
