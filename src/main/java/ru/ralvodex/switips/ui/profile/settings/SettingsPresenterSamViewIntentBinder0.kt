/*
 * Adapts a Kotlin lambda to Mosby's ViewIntentBinder, so that binding a view simply calls the
 * lambda on it.
 */
package ru.ralvodex.switips.ui.profile.settings

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.Observable

class SettingsPresenterSamViewIntentBinder0(
  private val function: (MvpView) -> Observable<*>
) : MviBasePresenter.ViewIntentBinder<MvpView, Any?> {
  /**
   * The lambda yields Observable<*>, and generics are erased at runtime, so the cast to
   * Observable<Any?> checks no element types; the annotation silences the unchecked-cast warning.
   */
  @Suppress("UNCHECKED_CAST")
  override fun bind(view: MvpView): Observable<Any?> {
    return function(view) as Observable<Any?>
  }
}
