/*
 * Builds a map shop by joining one shop's own fields (id, name, distance, address, coordinates)
 * with fields of the partner that owns it. Missing flags become false, missing cashback becomes
 * zero and a missing name becomes "Unknown".
 */
package ru.ralvodex.switips.repository.datamappers.shops

import java.math.BigDecimal

import ru.ralvodex.switips.data.network.models.v2.PartnersResponseNM
import ru.ralvodex.switips.domain.entities.shops.MapShop

fun PartnersResponseNM.Data.Partner.Shop.toMapShop(partner: PartnersResponseNM.Data.Partner): MapShop {
  return MapShop(
      id = id.toString(),
      partnerId = partner.id.toString(),
      pairId = partner.pair_id.toString(),
      name = name ?: "Unknown",
      category = partner.catalog_category_name ?: "",
      cashback = partner.cashback_percent ?: BigDecimal.ZERO,
      distance = distance?.toDoubleOrNull() ?: 0.0,
      haveCampaigns = partner.have_campaigns ?: false,
      topPartners = partner.is_top10 ?: false,
      logo = partner.logo,
      goldPartners = partner.have_gold_campaigns ?: false,
      isFavourite = partner.is_favourite ?: false,
      exclusivePartner = partner.exclusive ?: false,
      dynamicsPartner = partner.dynamics ?: false,
      address = address,
      latitude = lat,
      longitude = lng,
      isSwitplanet = partner.is_switplanet,
      isDeliveryAvailable = partner.is_delivery_available
  )
}
