package ru.ralvodex.switips.repository.promocode

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Completable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.core.util.requireField
import ru.ralvodex.switips.data.network.SwitipsApi
import ru.ralvodex.switips.domain.entities.promocode.Promocode
import ru.ralvodex.switips.domain.entities.shops.promotions.Promotion
import ru.ralvodex.switips.repository.datamappers.errors.ModelMapException
import timber.log.Timber

class PromocodeRepositoryImpl(
    private val switipsApi: SwitipsApi,
    private val schedulers: AppSchedulers
) : PromocodeRepository {

    /**
     * PublishRelay keeps no last value, so only subscribers already attached see an emission. It
     * never errors or completes, so request failures surface through the returned Completable
     * instead.
     */
    val promocodeRelay = PublishRelay.create<Promocode>()
    val promotionsRelay = PublishRelay.create<List<Promotion>>()

    /**
     * Completes once the promocode has been pushed into promocodeRelay. It fails if type_promocode
     * is neither "text" nor "image".
     */
    fun loadPromocode(idAction: String): Completable {
        return switipsApi.getPromocodes(
            mapOf("id" to idAction)
        ).b(schedulers.io())
            .map {
                Timber.c.a("refreshPromocodes()$it")
                // The mapped value is Unit and is dropped by ignoreElement. The relay push is the
                // only output.
                promocodeRelay.accept(
                    Promocode(
                        type = when (it.type_promocode) {
                            "text" -> Promocode.Type.TEXT
                            "image" -> Promocode.Type.IMAGE
                            else -> throw ModelMapException("type is required")
                        },
                        imageUrl = it.promocode.requireField("promocode"),
                        text = it.promocode_text.requireField("promocode_text")
                    )
                )
            }
            .ignoreElement()
    }
}
