/*
 * Builds the Epoxy list for the location picker from a list of CityItem values, in two sections: a
 * country header followed by one row per COUNTRY item, then a city header followed by one row per
 * CITY item. A click on any row converts its CityItem with cityItemToLocation and pushes the
 * result into eventRelay, which subscribers outside this class observe. Items of any other
 * LocationType are dropped.
 */
package ru.ralvodex.switips.ui.location

import com.airbnb.epoxy.TypedEpoxyController
import com.jakewharton.rxrelay2.PublishRelay
import ru.ralvodex.switips.domain.entities.location.Location
import ru.ralvodex.switips.domain.entities.location.LocationType
import ru.ralvodex.switips.ui.core.R as CoreR
import ru.ralvodex.switips.ui.core.mappers.cityItemToLocation
import ru.ralvodex.switips.ui.location.model.CityItemModel_
import ru.ralvodex.switips.ui.location.model.CountryItemModel_
import ru.ralvodex.switips.ui.location.model.TitleModel_
import timber.log.Timber

/**
 * Callers subscribe to eventRelay to receive picked locations; the relay emits only on row clicks.
 */
class CityEpoxyController(val eventRelay: PublishRelay<Location>): TypedEpoxyController<List<CityItem>>() {

    /**
     * With null data both headers are still added and no rows follow.
     */
    override fun buildModels(data: List<CityItem>?) {
        TitleModel_()
            .title(R.string.location_controller_country)
            .id("title_country")
            .addTo(this)

        // Country rows use the raw item id as the Epoxy model id.
        data?.filter { it.type == LocationType.COUNTRY }?.forEach {
            CountryItemModel_()
                .id(it.id)
                .title(it.name)
                .logo(
                    // flag icon by country id, world icon for the empty id
                    when(it.id) {
                        "690791" -> CoreR.drawable.ic_ukraine
                        "1522867" -> CoreR.drawable.ic_kazahstan
                        "1814991" -> CoreR.drawable.ic_china
                        "2017370" -> CoreR.drawable.ic_russia
                        "630336" -> CoreR.drawable.ic_balarus
                        "6252001" -> CoreR.drawable.ic_united_states_flag_icon_round
                        "617790" -> CoreR.drawable.ic_moldova_flag_round
                        "" -> CoreR.drawable.ic_world
                        else -> 0
                    }
                )
                .addOnClickListener { _, _, _, _ ->
                    Timber.d("click ")
                    // The listener closes over this loop's item, so each row emits its own
                    // location.
                    eventRelay.accept(cityItemToLocation(it))
                }
                .addTo(this)
        }

        TitleModel_()
            .title(R.string.location_controller_city)
            .id("title_city")
            .addTo(this)

        data?.filter { it.type == LocationType.CITY }?.forEach {
            // City ids get the "idCity_" prefix, so a city and a country sharing an id such as
            // "123" still get distinct model ids.
            CityItemModel_()
                .id("idCity_${it.id}")
                .title(it.name)
                .addOnClickListener { _, _, _, _ ->
                    Timber.d("click ")
                    // Same mapping as country rows; one relay carries both kinds.
                    eventRelay.accept(cityItemToLocation(it))
                }
                .addTo(this)
        }
    }
}
