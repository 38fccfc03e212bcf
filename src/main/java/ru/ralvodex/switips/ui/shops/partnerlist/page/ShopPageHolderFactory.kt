package ru.ralvodex.switips.ui.shops.partnerlist.page

/**
 * Declares no members; callers cast it to MapPartnerHolderFactory before creating holders.
 */
interface ShopPageHolderFactory
