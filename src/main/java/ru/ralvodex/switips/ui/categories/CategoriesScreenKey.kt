/*
 * Parcelable screen key that carries an owner string and a routing target, and opens a new
 * CategoriesController each time.
 */
package ru.ralvodex.switips.ui.categories

import com.bluelinelabs.conductor.Controller
import kotlinx.android.parcel.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.switips.ui.routing.CategoryNext

@Parcelize
data class CategoriesScreenKey(val owner: String, val next: CategoryNext.Next) : ScreenKey() {
    override fun createController(): Controller = CategoriesController()
}
