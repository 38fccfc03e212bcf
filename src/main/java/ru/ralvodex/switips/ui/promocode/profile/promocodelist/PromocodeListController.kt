/*
 * Shows a paged list of promotions inside an MVI screen and lets the user view a promotion's text
 * promocode in a dialog. The presenter is taken from the Toothpick screen scope. That scope gets
 * the domain promocode module, the web manager module, a clipboard provider and a TypePromocodes
 * binding that asks the subclass's isCopyEnabled. Each new view state goes to a
 * ViewStateDiffDispatcher, which is given this controller as its renderer. User actions reach the
 * presenter through the relays and adapter streams exposed by the observe methods. onViewCreated
 * must run before renderPromocodes, observeOpenAction or observeNextPage, since they use the
 * adapter or the recycler it sets up.
 */
package ru.ralvodex.switips.ui.promocode.profile.promocodelist

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.bluelinelabs.conductor.Controller
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.android.synthetic.main.promocode_profile_list_controller.*
import ru.ralvodex.base.core.annotations.ApplicationContext
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.core.util.showShortError
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.domain.entities.shops.promotions.Promotion
import ru.ralvodex.switips.domain.promocode.di.DomainPromocodeModule
import ru.ralvodex.switips.ui.core.paging.PagingAdapter
import ru.ralvodex.switips.ui.core.util.WebManagerModule
import ru.ralvodex.switips.ui.promocode.R
import ru.ralvodex.switips.ui.promocode.profile.Page
import ru.ralvodex.switips.ui.promocode.profile.promocodelist.PromocodeListScreen.ViewRenderer
import ru.ralvodex.switips.ui.promocode.profile.promocodelist.PromocodeListScreen.ViewState
import ru.ralvodex.switips.ui.promocode.profile.promocodelist.adapter.PromotionsAdapter
import ru.ralvodex.switips.ui.promocode.txt.TextToViewPromocodeDialogBuilder
import timber.log.Timber
import toothpick.ScopeImpl
import toothpick.config.Module

abstract class PromocodeListController : ScopedMviController<ViewState, PromocodeListScreen.View, PromocodeListPresenter>(), PromocodeListScreen.View, Page, ViewRenderer {
	
	private lateinit var promocodesAdapter: PromotionsAdapter
	
	/**
	 * Always true and only written to the log; the copy flag bound for the presenter comes from
	 * the abstract isCopyEnabled instead.
	 */
	val copyEnabled: Boolean = true
	
	override fun onSelected() {
		Timber.d("open ${copyEnabled}")
	}
	
	override fun onDeselected() {}
	
	/**
	 * PublishRelay keeps no past values, so a dialog button press is seen only by subscribers that
	 * exist when it happens.
	 */
	private val copyTextPromocodeRelay = PublishRelay.create<Unit>()
	private val dismissTextCopyPromocodeRelay = PublishRelay.create<Unit>()
	private val gotoShopPromocodeRelay = PublishRelay.create<Unit>()
	private val rulePromocodeRelay = PublishRelay.create<Unit>()
	
	/**
	 * A null page adds nothing, but visibility is still recomputed; for example, if the first page
	 * arrives empty, the recycler is hidden and the empty-state text is shown.
	 */
	override fun renderPromocodes(promocodes: List<Promotion>?) {
		Timber.d("render new page ${promocodes}")
		promocodes?.let(promocodesAdapter::appendPage)
		promcode_profile_list_recycler.visibility = if (promocodesAdapter.hasNoLoadedData())  View.GONE else View.VISIBLE
		promocode_profile_list_text.visibility = if (promocodesAdapter.hasNoLoadedData())  View.VISIBLE else View.GONE
		
	}
	
	private val diffDispatcher = ViewStateDiffDispatcher(this)
	
	override fun render(viewState: ViewState) {
		// previousViewState comes from the base controller, which lets the dispatcher compare the
		// two states.
		diffDispatcher.dispatch(viewState, previousViewState)
	}
	
	override fun onViewCreated(rootView: View) {
		promcode_profile_list_recycler.apply {
			layoutManager = LinearLayoutManager(activity!!, LinearLayoutManager.VERTICAL, false)
			addItemDecoration(DividerItemDecoration(activity!!, DividerItemDecoration.VERTICAL))
		}
		
		// The adapter is built after the layout manager and divider are set and replaces any
		// earlier adapter, since this runs on each view creation.
		promocodesAdapter = PromotionsAdapter(20)
		promcode_profile_list_recycler.adapter = promocodesAdapter
	}
	
	override fun createScopedConfig(): ScopedMviController.Config = object : ScopedMviController.Config {
		override val layoutRes = R.layout.promocode_profile_list_controller
		override val presenterClass = PromocodeListPresenter::class.java
		override val shouldRetainViewState = true
		
		// A getter, so each read builds new module instances, and it needs an attached activity
		// because of the !! call.
		override val modules: List<Module> get() = listOf(
				DomainPromocodeModule(),
				WebManagerModule(activity!!)
		)
		
		override val additionalBindings: ToothpickModuleBindings get() = object : ToothpickModuleBindings {
			override fun bindInto(module: Module) {
				module.bind(ClipboardManager::class.java)
						.toProvider(ClipboardManagerProvider::class.java)
				
				// The bound object delegates at call time, so the presenter always gets the
				// subclass's current isCopyEnabled answer.
				module.bind(TypePromocodes::class.java).toInstance(object :TypePromocodes{
					override fun isCopyEnabled() = this@PromocodeListController.isCopyEnabled()
				})
			}
		}
	}
	
	override fun observeCopyTextPromocode(): Observable<Unit> = copyTextPromocodeRelay
	
	override fun showTextPromocodeDialog(promocodeText: String?) {
		promocodeText?.let {
			// The dialog receives all four relays, so its buttons feed the matching observe
			// methods; a null text opens no dialog.
			TextToViewPromocodeDialogBuilder(copyTextPromocodeRelay, rulePromocodeRelay, gotoShopPromocodeRelay, dismissTextCopyPromocodeRelay, it, this.activity!!).show()
		}
	}
	override fun observeDismissTextCopy(): Observable<Unit>  = dismissTextCopyPromocodeRelay
	override fun observeOpenAction(): Observable<Promotion> = promocodesAdapter.openActionRelay
	override fun observeGotoShopClicks(): Observable<Unit> = gotoShopPromocodeRelay
	override fun observeRuleClicks(): Observable<Unit> = rulePromocodeRelay
	/**
	 * Reads the adapter back from the recycler with a cast, which fails if another adapter type
	 * was set.
	 */
	override fun observeNextPage(): Observable<PagingAdapter.Page> =
			(promcode_profile_list_recycler.adapter as PromotionsAdapter).observeNextPageRequests()
	
	/**
	 * The presenter is resolved from the screen scope, so it can be injected with the modules and
	 * bindings from createScopedConfig.
	 */
	override fun createPresenter() = (screenScope as ScopeImpl).getInstance(PromocodeListPresenter::class.java, null)
	
	override fun showMessage(message: String?) {
		// Null and empty messages are ignored, so no blank error is shown.
		if (message?.isNotEmpty() == true) {
			showShortError(message)
		}
	}
	
	override fun createController(): Controller = this
	
	abstract fun isCopyEnabled(): Boolean
	
	interface TypePromocodes {
		fun isCopyEnabled(): Boolean
	}
	
	/**
	 * Uses the application context, so the clipboard service it returns is not tied to one
	 * activity.
	 */
	class ClipboardManagerProvider @Inject constructor(@ApplicationContext val context: Context) : Provider<ClipboardManager> {
		override fun get(): ClipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
	}
}
