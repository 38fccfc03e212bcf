package ru.ralvodex.switips.repository.datamappers.market

import java.math.BigDecimal

import ru.ralvodex.switips.data.network.models.market.ProductCategoryNM
import ru.ralvodex.switips.data.network.models.market.SearchProductNM
import ru.ralvodex.switips.data.network.models.market.SortProducts
import ru.ralvodex.switips.domain.entities.Currency
import ru.ralvodex.switips.domain.entities.market.Cashback
import ru.ralvodex.switips.domain.entities.market.CashbackFixed
import ru.ralvodex.switips.domain.entities.market.Product
import ru.ralvodex.switips.domain.entities.market.ProductCategory
import ru.ralvodex.switips.domain.entities.market.ProductFilter
import ru.ralvodex.switips.domain.entities.profile.CashbackStatus

/**
 * The status chooses which rate string becomes the main cashback, and Unknown falls back to the
 * classic rate. The gold rate is always kept separately in cashbackGold. For example, Silver with
 * silver "5.5" and gold "10" gives cashback 5.5, cashbackGold 10 and isGold false.
 */
fun toDomainCashback(cashbackNm: SearchProductNM.CashbackNM, cashbackStatus: CashbackStatus): Cashback {
  val cashbackString = when (cashbackStatus) {
    is CashbackStatus.Classic -> cashbackNm.classic
    is CashbackStatus.Silver -> cashbackNm.silver
    is CashbackStatus.Gold -> cashbackNm.gold
    is CashbackStatus.Unknown -> cashbackNm.classic
  }
  // BigDecimal parses both strings, so a rate that is not numeric throws NumberFormatException
  // here and fails the whole product conversion.
  return Cashback(
    cashback = BigDecimal(cashbackString),
    cashbackGold = BigDecimal(cashbackNm.gold),
    isGold = cashbackStatus == CashbackStatus.Gold
  )
}

/**
 * Numeric price strings become BigDecimal, which throws NumberFormatException on text that is not
 * a number. Absent optional fields stay null, and a null digitalIds list leaves isFavorite
 * false.
 */
fun toDomainProduct(productNm: SearchProductNM, cashbackStatus: CashbackStatus, digitalIds: List<String>?): Product {
  // cashbackFixed values are copied as they are, without BigDecimal parsing, unlike the percentage
  // cashback.
  return Product(
    active = productNm.active,
    bestSale = productNm.bestSale?.let { BigDecimal(it) },
    bestSalePercent = productNm.bestSalePercent,
    brand = productNm.brand,
    cashback = productNm.cashback?.let { toDomainCashback(it, cashbackStatus) },
    cashbackFixed = productNm.cashbackFixed?.let { fixed ->
      CashbackFixed(
        classic = fixed.classic,
        gold = fixed.gold,
        silver = fixed.silver
      )
    },
    currency = productNm.currency?.let { Currency.fromRawValue(it) },
    ecoProduct = productNm.ecoProduct,
    id = productNm.id,
    image = productNm.image,
    model = productNm.model,
    name = productNm.name,
    priceMax = productNm.priceMax?.let { BigDecimal(it) },
    priceMin = productNm.priceMin?.let { BigDecimal(it) },
    productSlug = productNm.productSlug,
    rating = productNm.rating,
    region = productNm.region,
    totalOffers = productNm.totalOffers,
    totalReviews = productNm.totalReviews,
    // set only when a non-empty id in the list equals the product id
    isFavorite = !digitalIds?.find { it == productNm.id }.isNullOrEmpty()
  )
}

/**
 * A null children list stays null and an empty list maps to an empty list. The depth of the result
 * matches the network tree.
 */
fun toDomainProductCategory(categoryNm: ProductCategoryNM): ProductCategory {
  return ProductCategory(
    id = categoryNm.id,
    count = categoryNm.count,
    logo = categoryNm.logo,
    name = categoryNm.name,
    children = categoryNm.children?.map { toDomainProductCategory(it) }
  )
}

/**
 * The when is an exhaustive expression over the enum, so adding a new Order constant will not
 * compile until it gets a SortProducts value here.
 */
fun toNetworkSortProducts(order: ProductFilter.Order): SortProducts = when (order) {
  ProductFilter.Order.NO_ORDER -> SortProducts.NONE
  ProductFilter.Order.BY_PRICE_ASCENDING -> SortProducts.PRICE_ASC
  ProductFilter.Order.BY_PRICE_DESCENDING -> SortProducts.PRICE_DESC
  ProductFilter.Order.BY_POPULARITY -> SortProducts.POPULARITY
  ProductFilter.Order.BY_CASHBACK -> SortProducts.CASHBACK
  ProductFilter.Order.SALE -> SortProducts.SALE
  ProductFilter.Order.SEARCH_FREQUENCY -> SortProducts.SEARCH_FREQ
  ProductFilter.Order.CLICK_FREQUENCY -> SortProducts.CLICKS_FREQ
}
