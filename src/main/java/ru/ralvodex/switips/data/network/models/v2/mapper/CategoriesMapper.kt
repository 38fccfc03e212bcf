/*
 * Converts a V2CategoriesResponseNM into a CategoriesResponseNM, copying each category with its
 * nested subcategory list and turning numeric counts into strings.
 */
package ru.ralvodex.switips.data.network.models.v2.mapper

import ru.ralvodex.switips.data.network.models.CategoriesResponseNM
import ru.ralvodex.switips.data.network.models.v2.V2CategoriesResponseNM

fun V2CategoriesResponseNM.toCategoriesResponseNM(): CategoriesResponseNM {
    // Categories and subcategories keep their input order, and partners_count and meta.total go
    // through toString, so 12 becomes "12"; the two trailing positional arguments are null and -1
    // for every category.
    return CategoriesResponseNM(
        data = CategoriesResponseNM.CategoriesDataNM(
            categories = data.categories.map { category ->
                CategoriesResponseNM.CategoriesDataNM.CategoryNM(
                    id = category.id,
                    name = category.name,
                    partnersCount = category.partners_count.toString(),
                    subcategories = category.categories.map { subcat ->
                        CategoriesResponseNM.CategoriesDataNM.SubcategoryNM(
                            id = subcat.id,
                            name = subcat.name,
                            partnersCount = subcat.partners_count.toString()
                        )
                    },
                    null,
                    -1
                )
            },
            total = meta.total.toString()
        )
    )
}
