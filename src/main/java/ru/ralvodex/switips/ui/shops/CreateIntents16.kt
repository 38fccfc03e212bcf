/*
 * Returns the view's selectSubCategoryIntent stream, so the presenter can bind each chosen
 * Subcategory from the view as an intent source.
 */
package ru.ralvodex.switips.ui.shops

import io.reactivex.Observable
import ru.ralvodex.switips.domain.entities.shops.category.Subcategory

internal object CreateIntents16 : kotlin.Function1<StartShopsScreen.View, io.reactivex.Observable<Subcategory>> {
  override fun invoke(intentMethod: StartShopsScreen.View): Observable<Subcategory> {
    return intentMethod.selectSubCategoryIntent()
  }
}
