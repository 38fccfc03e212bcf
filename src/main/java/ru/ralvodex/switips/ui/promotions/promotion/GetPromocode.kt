/*
 * A singleton that leaves the state unchanged and maps to a promocode load for the promotion id.
 */
package ru.ralvodex.switips.ui.promotions.promotion

object GetPromocode : PromocodeEvent()
