package ru.ralvodex.switips.domain.promotions.filter

/**
 * Declares no members, so callers use PromotionsFilterModelImpl for the actual operations.
 */
interface PromotionsFilterModel
