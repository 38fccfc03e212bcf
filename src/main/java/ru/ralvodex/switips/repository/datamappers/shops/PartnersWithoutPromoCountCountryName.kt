/*
 * Exposes a function object that returns a partner country's name, or an empty string when the
 * name is null.
 */
package ru.ralvodex.switips.repository.datamappers.shops

import ru.ralvodex.switips.data.network.models.MapShopsResponseNM

object PartnersWithoutPromoCountCountryName : (MapShopsResponseNM.Data.Shop.Partner.Country) -> String {
    override operator fun invoke(input: MapShopsResponseNM.Data.Shop.Partner.Country): String = input.name.orEmpty()
}
