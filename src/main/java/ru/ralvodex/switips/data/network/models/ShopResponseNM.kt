/*
 * Wraps a single shop and reuses the nested shop model from the shops list response.
 */
package ru.ralvodex.switips.data.network.models

data class ShopResponseNM(
    val shop: ShopsResponseNM.ShopNM
)
