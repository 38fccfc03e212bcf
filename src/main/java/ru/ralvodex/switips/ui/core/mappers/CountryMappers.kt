/*
 * Maps a network CountryNM to a domain Country, passing id and name through requireField under
 * their field names.
 */
package ru.ralvodex.switips.ui.core.mappers

import ru.ralvodex.switips.repository.datamappers.requireField
import ru.ralvodex.switips.data.network.models.CountriesNM
import ru.ralvodex.switips.domain.entities.shops.country.Country

fun CountriesNM.CountryDataNM.CountryNM.countryNmToDomain() = Country(
    id.requireField("id"),
    name.requireField("name")
)
