/*
 * Wraps a single non-null shop id string for a favorites change.
 */
package ru.ralvodex.switips.data.network.models

data class ChangeShopFavoritesRequestNM (val id: String)
