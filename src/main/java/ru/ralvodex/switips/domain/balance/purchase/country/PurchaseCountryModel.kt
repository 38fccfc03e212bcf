package ru.ralvodex.switips.domain.balance.purchase.country

/**
 * Declares no members, so the state streams and requests are reachable only through
 * PurchaseCountryModelImpl.
 */
interface PurchaseCountryModel
