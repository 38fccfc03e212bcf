package ru.ralvodex.switips.repository.promotions.filter

/**
 * Declares no members, so it works only as a type to bind and inject.
 */
interface PromotionsFilterRepository
