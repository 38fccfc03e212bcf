package ru.ralvodex.switips.repository.promotions

/**
 * Declares no members, so callers that need the relays or load calls depend on
 * PromotionRepositoryImpl itself.
 */
interface PromotionRepository {

}
