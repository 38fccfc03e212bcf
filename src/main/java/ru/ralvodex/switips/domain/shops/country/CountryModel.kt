package ru.ralvodex.switips.domain.shops.country

/**
 * Declares no members, so country operations are reached through CountryModelImpl itself.
 */
interface CountryModel
