/*
 * Chooses a category label: the subcategory's name when there is one, else the category's name,
 * else a translated short all-categories text with a string resource as fallback.
 */
package ru.ralvodex.switips.ui.shops.utils

import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.switips.domain.entities.shops.category.Category
import ru.ralvodex.switips.domain.entities.shops.category.Subcategory
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.shops.R

fun formatCategory(
        resourceReader: ResourceReader,
        category: Category,
        subcategory: Subcategory?,
        translateModel: TranslateModel
) = subcategory?.name ?: when {
    // An empty id selects the all-categories text. For example, a null subcategory and id "" give
    // the translated text, or the resource text when the translation is empty.
    category.id != "" -> category.name
    else -> if (translateModel.all_categories_short().isNotEmpty()) translateModel.all_categories_short() else resourceReader.getString(R.string.all_categories_short)
}
