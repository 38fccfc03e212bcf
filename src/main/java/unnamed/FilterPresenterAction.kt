/*
 * Runs one of eleven filter-screen actions, chosen by caseIndex, against a FilterPresenter
 * (target) and either a ViewState or a ScreenEvent (payload). Case 0 pushes the not-yet-applied
 * filter into the shops filter model and then navigates. Case 1 updates the model's category from
 * a SelectedCategory event. Cases 2 to 10 pass a filter from the state to applyShopsFilter. Each
 * case returns null, and the payload type must match the case or the cast throws
 * ClassCastException.
 */
package unnamed

import ru.ralvodex.base.ui.core.util.pushAndRemoveUntil
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.switips.domain.shops.ShopsFilterModelImpl
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import ru.ralvodex.switips.ui.shops.filter.FilterCommandReducerLambda
import ru.ralvodex.switips.ui.shops.filter.FilterPresenter
import ru.ralvodex.switips.ui.shops.filter.FilterScreen.ViewState
import ru.ralvodex.switips.ui.shops.filter.ScreenEvent
import ru.ralvodex.switips.ui.shops.filter.SelectedCategory

/**
 * Both target and payload are held as Any and cast inside invoke, so a wrong pairing is only
 * detected when the action runs, not when it is constructed.
 */
class FilterPresenterAction(
  val caseIndex: Int,
  val target: Any,
  val payload: Any
) : Function0<Any?> {
  override fun invoke(): Any? {
    when (caseIndex) {
      0 -> 
        {
          val presenter = target as FilterPresenter
          val state = payload as ViewState
          val filter = state.notAppliedShopsFilter
          // A null notAppliedShopsFilter skips the model update, but the navigation below still
          // happens.
          if (filter != null) (presenter.shopsFilterModel as ShopsFilterModelImpl).updateFilter(filter)
          // Only an explicit false opens ShopsByCategoryScreen; any other value takes the
          // back-navigation branch.
          if (state.allCategory == false) {
            // The trailing invoke() runs the function that the router call returns, and the else
            // branch follows the same pattern with navigateBack.
            presenter.router
                .pushAndRemoveUntil(SwitipsRoute.ShopsByCategoryScreen, predicate = FilterCommandReducerLambda).invoke()
          } else {
            (presenter.router as ConductorAppRouter).navigateBack().invoke()
          }
          return null
        }
      1 -> 
        {
          val presenter = target as FilterPresenter
          val event = payload as ScreenEvent
          // Fails with ClassCastException unless the event is a SelectedCategory; its pair is
          // destructured into category and subcategory.
          val (category, subcategory) = (event as SelectedCategory).categoryAndSubcategory
          (presenter.shopsFilterModel as ShopsFilterModelImpl).updateCategory(category, subcategory)
          return null
        }
      2 -> 
        {
          val presenter = target as FilterPresenter
          val state = payload as ViewState
          presenter.applyShopsFilter(state.notAppliedShopsFilter)
          return null
        }
      3 -> 
        {
          val presenter = target as FilterPresenter
          val state = payload as ViewState
          // Unlike the neighbouring cases, this one passes the already applied shopsFilter rather
          // than notAppliedShopsFilter.
          presenter.applyShopsFilter(state.shopsFilter)
          return null
        }
      4 -> 
        {
          val presenter = target as FilterPresenter
          val state = payload as ViewState
          presenter.applyShopsFilter(state.notAppliedShopsFilter)
          return null
        }
      5 -> 
        {
          val presenter = target as FilterPresenter
          val state = payload as ViewState
          presenter.applyShopsFilter(state.notAppliedShopsFilter)
          return null
        }
      6 -> 
        {
          val presenter = target as FilterPresenter
          val state = payload as ViewState
          presenter.applyShopsFilter(state.notAppliedShopsFilter)
          return null
        }
      7 -> 
        {
          val presenter = target as FilterPresenter
          val state = payload as ViewState
          presenter.applyShopsFilter(state.notAppliedShopsFilter)
          return null
        }
      8 -> 
        {
          val presenter = target as FilterPresenter
          val state = payload as ViewState
          presenter.applyShopsFilter(state.notAppliedShopsFilter)
          return null
        }
      9 -> 
        {
          val presenter = target as FilterPresenter
          val state = payload as ViewState
          presenter.applyShopsFilter(state.notAppliedShopsFilter)
          return null
        }
      10 -> 
        {
          val presenter = target as FilterPresenter
          val state = payload as ViewState
          presenter.applyShopsFilter(state.notAppliedShopsFilter)
          return null
        }
      else -> throw KotlinNullPointerException()
    }
  }
}
