/*
 * Converts a domain Shop into the ShopUM model that the UI layer uses, copying most fields
 * straight across and renaming a few.
 */
package ru.ralvodex.switips.ui.core.shops

import ru.ralvodex.switips.domain.entities.shops.Shop

/**
 * id becomes shopId, currentScore becomes rating and averageCommission becomes commission. A null
 * description becomes an empty string, and a null isDelisted or hasDiscount becomes false. A null
 * countries list stays null. Nested addresses and countries are rebuilt as ShopUM types.
 */
internal fun Shop.toUiModel(): ShopUM = ShopUM(
  shopId = id,
  shopName = name,
  shopCode = code,
  slug = slug,
  url = url,
  priceMin = priceMin,
  priceMax = priceMax,
  isActive = isActive,
  isFeatured = isFeatured,
  shopImage = shopImage,
  isOpen = isOpen,
  isOnline = isOnline,
  isVerified = isVerified,
  isFavorite = isFavorite,
  isNew = isNew,
  phone = phone,
  email = email,
  website = website,
  isTop = isTop,
  isPromoted = isPromoted,
  region = region,
  city = city,
  isClosed = isClosed,
  notes = notes,
  addresses = addresses.map { ShopUM.Address(it.id, it.region, it.city, it.address) },
  description = description.orEmpty(),
  workHours = workHours,
  rating = currentScore,
  logoUrl = logoUrl,
  commission = averageCommission,
  currency = currency,
  isPartner = isPartner,
  contactName = contactName,
  countries = countries?.map { ShopUM.Country(it.id, it.countryName) },
  distance = distance,
  timezone = timezone,
  createdAt = createdAt,
  sortOrder = sortOrder,
  isDelisted = isDelisted ?: false,
  hasDiscount = hasDiscount ?: false,
  reviewCount = reviewCount,
  reviewScore = reviewScore
)
