/*
 * Category record keeping its subcategories as one JSON string, with shop count and
 * placementIndex.
 */
package ru.ralvodex.switips.data.storage.entities

data class CategorySM(
  val id: String,
  val title: String,
  val subcategoriesJson: String,
  val totalShop: Int,
  val updatedAt: Long,
  val icon: String,
  val placementIndex: Int
)
