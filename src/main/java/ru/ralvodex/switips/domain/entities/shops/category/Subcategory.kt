/*
 * A subcategory value with an id, a title and its shop count stored as text.
 */
package ru.ralvodex.switips.domain.entities.shops.category

data class Subcategory(val id: String, val title: String, val totalShop: String)
