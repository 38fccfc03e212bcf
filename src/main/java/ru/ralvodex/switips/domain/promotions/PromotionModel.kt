package ru.ralvodex.switips.domain.promotions

/**
 * Declares no members, so everything the model offers is reached only through PromotionModelImpl.
 */
interface PromotionModel {

}
