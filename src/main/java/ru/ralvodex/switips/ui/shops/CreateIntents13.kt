/*
 * Returns the view's categorySelected stream, so the presenter can bind each chosen Category as an
 * intent.
 */
package ru.ralvodex.switips.ui.shops

import io.reactivex.Observable
import ru.ralvodex.switips.domain.entities.shops.category.Category

internal object CreateIntents13 : kotlin.Function1<StartShopsScreen.View, io.reactivex.Observable<Category>> {
  override fun invoke(intentMethod: StartShopsScreen.View): Observable<Category> {
    return intentMethod.categorySelected()
  }
}
