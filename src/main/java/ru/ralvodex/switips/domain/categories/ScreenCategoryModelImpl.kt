/*
 * Records, for each owner name, that a category was selected, in a relay holding a map that starts
 * empty.
 */
package ru.ralvodex.switips.domain.categories

import com.jakewharton.rxrelay2.BehaviorRelay

class ScreenCategoryModelImpl: ScreenCategoryModel {

  private val categorySelectedRelay = BehaviorRelay.createDefault<Map<String, Boolean>>(mapOf())

  fun markCategorySelected(ownerName: String) {
    val map = categorySelectedRelay.value!!.toMutableMap()
    map[ownerName] = true
    categorySelectedRelay.accept(map)
  }
}
