package ru.ralvodex.switips.repository.balance.purchase.country

/**
 * Declares no members, so saving needs the PurchaseCountryRepositoryImpl type itself.
 */
interface PurchaseCountryRepository
