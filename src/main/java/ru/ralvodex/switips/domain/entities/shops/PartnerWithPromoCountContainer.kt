/*
 * Wraps a list of partners paired with their promotion-count results.
 */
package ru.ralvodex.switips.domain.entities.shops

data class PartnerWithPromoCountContainer(val partners: List<PartnerWithPromoCount>)
