/*
 * Maps campaign responses to domain promotions and to storage rows, and turns a PromotionsFilter
 * into a map of request parameters. toPagedNetworkModel takes the map from toNetworkModel and adds
 * paging keys. toNetworkModel turns the filter's order, type, subcategory and flags into strings,
 * and relies on the imported shopsType conversion for the shop type.
 */
package ru.ralvodex.switips.repository.datamappers.shops

import ru.ralvodex.switips.data.network.models.PromotionsResponseNM
import ru.ralvodex.switips.data.storage.entities.PromotionSM
import ru.ralvodex.switips.domain.entities.promotions.PromotionsFilter
import ru.ralvodex.switips.domain.entities.shops.promotions.Promotion
import ru.ralvodex.switips.repository.datamappers.requireField

import shops.toNetworkModel

/**
 * Fields the response lacks get fixed values: an empty aggregatorRating, isGoldReward false and
 * numberForRules 0. end_date is passed on as it is, while toStoragePromotions checks it with
 * requireField.
 */
fun PromotionsResponseNM.toDomainPromotions(): List<Promotion> {
  return data.campaigns.orEmpty().map {
    Promotion(
        id = it.id.requireField("id"),
        name = it.name.orEmpty(),
        logoUrl = it.partner?.logo ?: "",
        endDateIso = it.end_date,
        referralLink = it.referral_link ?: "",
        partnerId = it.partner?.id?.toString().requireField("partner_id"),
        promocode = it.promocode ?: "",
        condition = it.condition ?: "",
        aggregatorRating = "",
        partnerName = it.partner?.name ?: "",
        isGoldReward = false,
        isGoldPromotion = it.is_gold ?: false,
        numberForRules = 0
    )
  }
}

fun PromotionsFilter.toPagedNetworkModel(
    pageSize: Int,
    pageNumber: Int,
    name: String
): Map<String, Any?> {
  // The page number goes from zero-based to one-based text, so page 0 is sent as "1"; the two key
  // sets never overlap.
  return toNetworkModel(
      name = name
  ) + mapOf(
      "page_number" to (pageNumber + 1).toString(),
      "count" to pageSize.toString()
  )
}

fun PromotionsFilter.toNetworkModel(name: String): Map<String, Any?> {
  // Each order picks a sort field and a direction. Only BY_EXPIRATION_DATE sorts ascending; the
  // other three sort descending.
  val sortType = when (order) {
    PromotionsFilter.Order.BY_POPULARITY -> "views"
    PromotionsFilter.Order.BY_EXPIRATION_DATE -> "expiry_date"
    PromotionsFilter.Order.BY_RATING -> "aggregator_rating"
    PromotionsFilter.Order.BY_NEW -> "updated_date"
  }
  val sortOrder = when (order) {
    PromotionsFilter.Order.BY_POPULARITY -> "desc"
    PromotionsFilter.Order.BY_EXPIRATION_DATE -> "asc"
    PromotionsFilter.Order.BY_RATING -> "desc"
    PromotionsFilter.Order.BY_NEW -> "desc"
  }
  // When no subcategory is chosen, the id of defaultSubcategory is used instead.
  val filterSubcategory = subcategory?.id ?: defaultSubcategory.id

  val actionsType = when (type) {
    PromotionsFilter.Type.FILTER_ALL_ACTIONS -> "all"
    PromotionsFilter.Type.FILTER_ONLY_NEW -> "new"
    PromotionsFilter.Type.FILTER_ONLY_FAVOURITE -> "favourite"
  }

  val shopType = shopsType.toNetworkModel()

  // filter_gold sends "1" or an empty string. The VIP, Switplanet and QR-scan filters send true or
  // null, and a null still stays in the map as an entry.
  return mapOf(
      "sort_type" to sortType,
      "sort_order" to sortOrder,
      "filter_name" to name,
      "filter_category" to filterSubcategory,
      "type_actions" to actionsType,
      "type_shop" to shopType,
      "filter_gold" to if (isGold) "1" else "",
      "filter_is_vip" to if (isVip) true else null,
      "filter_is_switplanet" to if (isSwitplanet) true else null,
      "filter_is_qr_scan" to if (isQrScan) true else null,
  )
}

/**
 * Category fields are left empty and isDefaultSubcategory is false, so these rows carry no
 * subcategory link. updatedAt records the time of mapping.
 */
fun PromotionsResponseNM.toStoragePromotions(): List<PromotionSM> {
  return data.campaigns.orEmpty().map {
    PromotionSM(
        id = it.id.requireField("id"),
        isDefaultSubcategory = false,
        name = it.name ?: "",
        logoUrl = it.partner?.logo ?: "",
        categoryId = "",
        categoryName = "",
        referralLink = it.referral_link ?: "",
        endDateIso = it.end_date.requireField("end_date"),
        condition = it.condition ?: "",
        updatedAt = System.currentTimeMillis(),
        promocode = it.promocode ?: "",
        partnerId = it.partner?.id?.toString().requireField("partner_id"),
        partnerName = it.partner?.name ?: "",
        isGoldReward = false,
        isGoldPromotion = it.is_gold ?: false,
        numberForRules = 0
    )
  }
}
