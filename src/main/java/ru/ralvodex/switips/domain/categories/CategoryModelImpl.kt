/*
 * Drives category refresh and category selection as a reactive model. Requests passed to schedule
 * become repository calls in createCommand, their LceStateGeneric progress is wrapped as Results,
 * and reduce folds those into State. Progress observers read stateChanges, skipping null slots and
 * repeats. Shop, map and promotion selections all write to selectCategoryState, so it reflects
 * whichever ran last. Category lists and current selections come straight from the repository,
 * outside State.
 */
package ru.ralvodex.switips.domain.categories

import ru.ralvodex.base.ui.core.util.toLceEventObservable
import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.entities.shops.category.Categories
import ru.ralvodex.switips.domain.entities.shops.category.Category
import ru.ralvodex.switips.domain.entities.shops.category.Subcategory
import ru.ralvodex.switips.repository.categires.CategoryRepository

class CategoryModelImpl(
  private val repository: CategoryRepository,
  appSchedulers: AppSchedulers
): ReactiveModel<CategoryModelImpl.Request, CategoryModelImpl.State, CategoryModelImpl.Result>(
  State(), appSchedulers
), CategoryModel {

  /**
   * Each Result kind replaces only its own slot through copy and keeps the other slot's last
   * value; the when covers every case of the sealed Result.
   */
  override fun reduce(previousState: State, commandResult: Result): State {
    return when (commandResult) {
      is Result.RefreshCategoriesStateChange -> previousState.copy(refreshCategoriesState = commandResult.state)
      is Result.UpdateSelectedCategoriesStateChange -> previousState.copy(selectCategoryState = commandResult.state)
    }
  }

  /**
   * Emits only once a refresh has produced a state, because the slot starts null;
   * distinctUntilChanged drops the repeats that come from selection updates, which leave this slot
   * unchanged.
   */
  override fun categoriesStateChange(): Observable<LceStateGeneric<Unit, Throwable>> =
    stateChanges
      .filter { it.refreshCategoriesState != null }
      .map { it.refreshCategoriesState!! }
      .distinctUntilChanged()

  override fun refreshCategories() {
    schedule(Request.RefreshCategories())
  }

  /**
   * The popular list is derived again from the full catalogue on each emission; when that list
   * comes out empty, the emission is skipped rather than sent as an empty list.
   */
  override fun popularCategories(): Observable<List<Category>> =
    repository.categories().map(PopularCategoriesMapper).filter(PopularCategoriesNotEmptyPredicate)

  /**
   * Returns the map selection stream, the same stream as observeSelectedCategoryOnMap, and not
   * shopsFilterSelection.
   */
  override fun filteredCategory(): Observable<Pair<Category, Subcategory?>> = observeSelectedCategoryOnMap()

  fun observeCategories(): Observable<Categories> = repository.categories()

  /**
   * Progress of the last category selection, whichever screen made it.
   */
  fun selectedCategoryChange(): Observable<LceStateGeneric<Unit, Throwable>> =
    stateChanges
      .filter { it.selectCategoryState != null }
      .map { it.selectCategoryState!! }
      .distinctUntilChanged()

  /**
   * Each branch maps a repository update's progress to a Result. Refresh goes through
   * RefreshCategoriesStateChangeMapper, while the three selection branches differ only in which
   * repository method they call and all yield UpdateSelectedCategoriesStateChange.
   */
  override fun createCommand(request: Request, state: State): Observable<Result> {
    return when (request) {
      is Request.RefreshCategories -> {
        repository.updateCategories().toLceEventObservable(
          RefreshCategoriesStateChangeMapper
        )
      }
      is Request.SelectCategory -> {
        repository.updateShopsCategory(request.category, request.subcategory)
          .toLceEventObservable { Result.UpdateSelectedCategoriesStateChange(it) }
      }
      is Request.SelectCategoryOnMap -> {
        repository.updateShopsMapCategory(request.category, request.subcategory)
          .toLceEventObservable { Result.UpdateSelectedCategoriesStateChange(it) }
      }
      is Request.SelectCategoryOnPromos -> {
        repository.updatePromotionsCategory(request.category, request.subcategory)
          .toLceEventObservable { Result.UpdateSelectedCategoriesStateChange(it) }
      }
    }
  }

  override fun observeSelectedCategoryOnMap(): Observable<Pair<Category, Subcategory?>> =
    repository.shopsMapSelection

  override fun selectCategory(category: Category, subcategory: Subcategory?) {
    schedule(Request.SelectCategory(category, subcategory))
  }

  override fun observeSelectedCategory(): Observable<Pair<Category, Subcategory?>> =
    repository.shopsFilterSelection

  override fun selectCategoryOnMap(category: Category, subcategory: Subcategory?) {
    schedule(Request.SelectCategoryOnMap(category, subcategory))
  }

  override fun selectCategoryOnPromos(category: Category, subcategory: Subcategory?) {
    schedule(Request.SelectCategoryOnPromos(category, subcategory))
  }

  /**
   * Both slots start null, meaning no such request has run yet, which is why the observers filter
   * out null.
   */
  data class State(
    val refreshCategoriesState: LceStateGeneric<Unit, Throwable>? = null,
    val selectCategoryState: LceStateGeneric<Unit, Throwable>? = null
  )

  sealed class Request {
    class RefreshCategories : Request()
    data class SelectCategory(
      val category: Category,
      val subcategory: Subcategory?
    ) : Request()
    data class SelectCategoryOnMap(
      val category: Category,
      val subcategory: Subcategory?
    ) : Request()
    data class SelectCategoryOnPromos(
      val category: Category,
      val subcategory: Subcategory?
    ) : Request()
  }

  sealed class Result {
    data class RefreshCategoriesStateChange(
      val state: LceStateGeneric<Unit, Throwable>
    ) : Result()
    data class UpdateSelectedCategoriesStateChange(
      val state: LceStateGeneric<Unit, Throwable>
    ) : Result()
  }

}
