/*
 * Shows a list of State entities in a RecyclerView and exposes toolbar navigation clicks and list
 * item clicks to the presenter as Observables. Each render call passes the new view state and the
 * previous one to a ViewStateDiffDispatcher. Views are looked up through findCachedView, which
 * keeps findViewById results in a SparseArray until clearViewCache runs. setupViews must install
 * the StateAdapter before showStates or stateClicks cast the adapter.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp.check.state

import android.util.SparseArray
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bindings.ToolbarClickBinder
import com.bluelinelabs.conductor.Controller
import io.reactivex.Observable
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.domain.categories.di.DomainCatalogsModule
import ru.ralvodex.switips.domain.entities.profile.State
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.ui.balance.R
import ru.ralvodex.switips.ui.balance.withdraw.inapp.check.state.adapter.StateAdapter
import toothpick.config.Module

class WithdrawStateController :
  ScopedMviController<WithdrawStateScreen.View,
      WithdrawStatePresenter,
      WithdrawStateScreen.ViewState>(),
  WithdrawStateScreen.View,
  WithdrawStateScreen.ViewRenderer {

  /**
   * Holds this controller as its renderer for the controller's whole lifetime.
   */
  val viewStateDispatcher = ViewStateDiffDispatcher(this)

  override fun showStates(list: List<State>?) {
    // A null list keeps the current items instead of clearing them.
    if (list == null) return

    // The cast fails if setupViews has not yet installed a StateAdapter.
    rvState.run {
      (adapter as StateAdapter).updateItems(list)
    }
  }

  override fun render(viewState: WithdrawStateScreen.ViewState) {
    viewStateDispatcher.dispatch(viewState, previousViewState)
  }

  override fun setupViews(rootView: View) {
    val resourseReader = getScope().getInstance(ResourceReader::class.java)
    val preferencesModel = getScope().getInstance(AppPreferencesModel::class.java)
    val isUsingLightThemEnabled = preferencesModel.useLightThemeEnabled()
    val language = preferencesModel.languageCode()

    rvState.run {
      this.layoutManager = LinearLayoutManager(rootView.context)
      // The adapter receives the language code read from preferences.
      this.adapter = StateAdapter(
        language
      )
    }
    // RETAIN_DETACH keeps the view across detach, so views already in the cache still belong to
    // the live hierarchy.
    retainViewMode = Controller.RetainViewMode.RETAIN_DETACH
  }

  override fun clearViewCache() {
    // The next lookup queries the current root view again.
    viewCache?.clear()
  }

  override fun navigationClicks(): Observable<Unit> = ToolbarClickBinder.navigationClicks(
    withdrawStageToolbar,
    "withdraw_state_toolbar",
    withdrawStageToolbar
  )

  /**
   * The same precondition on setupViews applies here as in showStates.
   */
  override fun stateClicks() = (rvState.adapter as StateAdapter).clicks

  // Looks a view up by id once and keeps it until the cache is cleared
  fun findCachedView(id: Int): View? {
    // The cache is created on the first lookup.
    val cache = viewCache ?: SparseArray<View>().apply {
      viewCache = this
    }

    var cachedView = cache[id]
    // A missing id is stored as null, so it is searched again on the next call.
    if (cachedView == null) {
      // When there is no view yet, nothing is cached; the casting getters below then throw.
      val rootView = view ?: return null
      cachedView = rootView.findViewById(id)
      cache.put(id, cachedView)
    }

    return cachedView
  }

  private val rvState
    get() = findCachedView(R.id.withdraw_state_list) as RecyclerView

  private val withdrawStageToolbar
    get() = findCachedView(R.id.withdraw_state_toolbar) as Toolbar

  override fun createPresenter() = getScope().getInstance(WithdrawStatePresenter::class.java)

  override fun createScopedConfig(): Config = object : Config {

    override val layoutRes get() = R.layout.withdraw_state_controller

    override val scopeName get() = null

    override fun getModuleBindings() = ToothpickEmptyModuleBindings

    override val toothpickModules: List<Module>
      get() = listOf(DomainCatalogsModule())

    override val presenterClass: Class<WithdrawStatePresenter> get() = WithdrawStatePresenter::class.java

    override fun isPresenterRetained(): Boolean  = true
  }

  /**
   * Maps view ids to the views found for them; it stays null until the first lookup.
   */
  var viewCache: SparseArray<View>? = null
}
