package ru.ralvodex.switips.repository.datamappers.shops

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import ru.ralvodex.switips.data.network.models.CategoriesResponseNM
import ru.ralvodex.switips.data.storage.entities.CategorySM
import ru.ralvodex.switips.domain.entities.shops.category.Category
import ru.ralvodex.switips.domain.entities.shops.category.Subcategory
import ru.ralvodex.switips.repository.datamappers.requireField

/**
 * A null name or total_shop becomes an empty string; id is passed through requireField with the
 * key "id".
 */
fun List<CategoriesResponseNM.CategoriesDataNM.SubcategoryNM>.toDomainSubcategories(): List<Subcategory> {
  return this
      .map {
        Subcategory(
            id = it.id.requireField("id"),
            name = it.name ?: "",
            totalShop = it.total_shop ?: ""
        )
      }
}

fun toDomainCategories(categories: List<CategorySM>, moshi: Moshi): List<Category> {
  return categories.map { toDomainCategory(it, moshi) }
}

fun toDomainCategory(categorySM: CategorySM, moshi: Moshi): Category {
  // Any exception while parsing or mapping the stored JSON gives an empty subcategory list instead
  // of failing the whole category; the !! makes a null parse result end up here as well.
  val subcategories = try {
    moshi.adapter<List<CategoriesResponseNM.CategoriesDataNM.SubcategoryNM>>(Types.newParameterizedType(List::class.java, CategoriesResponseNM.CategoriesDataNM.SubcategoryNM::class.java))
        .fromJson(categorySM.subcategoriesJson)!!
        .toDomainSubcategories()
  } catch (e: Exception) {
    emptyList<Subcategory>()
  }
  // The stored Int total becomes text here, so 12 becomes "12".
  return Category(
      id = categorySM.id,
      name = categorySM.title,
      totalShop = categorySM.totalShop.toString(),
      subcategories = subcategories,
      iconUrl = categorySM.icon,
      placementIndex = categorySM.placementIndex
  )
}

/**
 * The list always starts with the all-categories row, which has an empty id, "[]" subcategories
 * and placementIndex -1. Then comes one row per industry with a non-empty name, in response order.
 * A missing or non-numeric total becomes 0, and each row is stamped with the time of mapping.
 */
fun CategoriesResponseNM.toStorageCategories(moshi: Moshi): List<CategorySM> {
  // the first entry stands for all categories together
  return listOf(CategorySM(
      id = "",
      title = Category.DEFAULT_CATEGORY.name,
      subcategoriesJson = "[]",
      totalShop = data.total?.toIntOrNull() ?: 0,
      updatedAt = System.currentTimeMillis(),
      icon = "",
      placementIndex = -1
  )) +
      data.industries.orEmpty().filterNot { it.name.isNullOrEmpty() }
          .map {
            CategorySM(
                id = it.id.requireField("id"),
                title = it.name ?: "",
                subcategoriesJson = moshi.adapter<List<CategoriesResponseNM.CategoriesDataNM.SubcategoryNM>>(
                    Types.newParameterizedType(List::class.java, CategoriesResponseNM.CategoriesDataNM.SubcategoryNM::class.java)
                ).toJson(it.categories.orEmpty()),
                totalShop = it.total_shop?.toIntOrNull() ?: 0,
                updatedAt = System.currentTimeMillis(),
                icon = it.icon ?: "",
                placementIndex = it.placement_index ?: -1
            )
          }
}
