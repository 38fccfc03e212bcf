/*
 * Maps category ids to drawable icon resources through a fixed lookup table kept in the companion
 * object.
 */
package ru.ralvodex.switips.ui.categories

import ru.ralvodex.switips.R

class UtilityCategories {

    companion object {

        private val iconsById = mapOf(
          "" to R.drawable.ic_category_all,
          "1" to R.drawable.ic_category_1,
          "2" to R.drawable.ic_category_2,
          "3" to R.drawable.ic_category_3,
          "4" to R.drawable.ic_category_4,
          "5" to R.drawable.ic_category_5,
          "6" to R.drawable.ic_category_6,
          "7" to R.drawable.ic_category_7,
          "8" to R.drawable.ic_category_8,
          "9" to R.drawable.ic_category_9,
          "10" to R.drawable.ic_category_10
        )

        /**
         * Returns null for any id that is not in the table, so callers must supply their own
         * fallback icon.
         */
        fun iconResIdFor(id: String): Int? = iconsById[id]

    }

}
