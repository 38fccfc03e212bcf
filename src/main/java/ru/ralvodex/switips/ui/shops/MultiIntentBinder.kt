/*
 * Answers Mosby's bind call with one of five streams from the StartShopsPresenter's models, chosen
 * by binderIndex from 0 to 4. Each case casts the presenter and the model it uses to concrete
 * types, then returns a stream as Observable<I>. These unchecked casts mean the caller must pick
 * the index whose element type matches I. Any other index ends in a NullPointerException.
 */
package ru.ralvodex.switips.ui.shops

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.Observable
import ru.ralvodex.switips.domain.categories.CategoryModelImpl
import ru.ralvodex.switips.domain.location.LocationModelImpl
import ru.ralvodex.switips.domain.location.LoadCitiesState1
import ru.ralvodex.switips.domain.location.LoadCitiesState2
import ru.ralvodex.switips.domain.shops.ShopModelImpl
import ru.ralvodex.switips.domain.shops.PromoCountStateChange1
import ru.ralvodex.switips.domain.shops.PromoCountStateChange2
import ru.ralvodex.switips.domain.shops.ShopsMapFilterModelImpl
import ru.ralvodex.switips.domain.shops.CountStateChanges1
import ru.ralvodex.switips.domain.shops.CountStateChanges2

@Suppress("UNCHECKED_CAST")
internal class MultiIntentBinder<V : MvpView, I>(val binderIndex: Int,
    val _presenter: Any?) : MviBasePresenter.ViewIntentBinder<V, I> {
  override fun bind(view: V): Observable<I> {
    when (binderIndex) {
      0 -> {
        val presenter = _presenter as StartShopsPresenter
        // Index 0 forwards the shop model's loadPageState stream unchanged.
        val intentObservable = (presenter.shopModel as ShopModelImpl).loadPageState
        return intentObservable as Observable<I>
      }
      1 -> {
        val presenter = _presenter as StartShopsPresenter
        val statesImpl = presenter.shopsMapFilterModel as ShopsMapFilterModelImpl
        // The filter and map steps derive a value from the filter model's states.
        // distinctUntilChanged then ensures getCount sees a new input only when it differs from
        // the one just before.
        val first = statesImpl.states.filter(CountStateChanges1())
        val second = first.map(CountStateChanges2())
        val filterObservable = second.distinctUntilChanged()
        val countStates = statesImpl.getCount(filterObservable)
        return countStates as Observable<I>
      }
      2 -> {
        val presenter = _presenter as StartShopsPresenter
        // Index 2 forwards the category model's observeCategoriesState stream unchanged.
        val intentObservable = (presenter.categoryModel as CategoryModelImpl).observeCategoriesState
        return intentObservable as Observable<I>
      }
      3 -> {
        val presenter = _presenter as StartShopsPresenter
        val statesImpl = presenter.shopModel as ShopModelImpl
        // This follows the same pattern for promo counts: the shop model's states are narrowed and
        // deduplicated before getPromoCount builds the count stream.
        val first = statesImpl.states.filter(PromoCountStateChange1())
        val second = first.map(PromoCountStateChange2())
        val countStates = statesImpl.getPromoCount(second.distinctUntilChanged())
        return countStates as Observable<I>
      }
      4 -> {
        val presenter = _presenter as StartShopsPresenter
        // Index 4 narrows and maps the location model's states, then drops back-to-back repeats;
        // no count call follows.
        val first = (presenter.locationModel as LocationModelImpl).states.filter(LoadCitiesState1)
        val second = first.map(LoadCitiesState2)
        return second.distinctUntilChanged() as Observable<I>
      }
    }
    throw NullPointerException()
  }
}
