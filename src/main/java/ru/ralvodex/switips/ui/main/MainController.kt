/*
 * Wires the home screen's views to MainPresenter and renders its state. The presenter is resolved
 * from a screen scope that installs DomainMainModule and binds MainScreenState from the screen
 * key. Clicks, adapter relays and eventRelay keys become intents. Dialogs, the scanner and links
 * report back by putting a (key, value) pair on eventRelay, which the matching intent method
 * reads. The send and report states both drive the scan button's progress.
 */
package ru.ralvodex.switips.ui.main

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import kotlinx.android.synthetic.main.main_controller.*
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.filterEvents
import ru.ralvodex.base.ui.core.util.formatMoney
import ru.ralvodex.base.ui.core.util.showShortError
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.domain.entities.balance.Balance
import ru.ralvodex.switips.domain.entities.fiscal.QrInfo
import ru.ralvodex.switips.domain.entities.order.Order
import ru.ralvodex.switips.domain.entities.profile.PurchaseCountry
import ru.ralvodex.switips.domain.entities.shops.promotions.Promotion
import ru.ralvodex.switips.domain.main.di.DomainMainModule
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.ui.balance.balance.adapters.BalanceAdapter
import ru.ralvodex.switips.ui.balance.balance.adapters.BalanceOrdersAdapter
import ru.ralvodex.switips.ui.balance.purchase.OpenPurchaseCountryController
import ru.ralvodex.switips.ui.core.dialog.SwitipsAlertDialog
import ru.ralvodex.switips.ui.promotions.PromotionsAdapter
import ru.ralvodex.switips.ui.qrcodescan.QrCodeScanActivity
import ru.ralvodex.switips.ui.qrcodescan.QrCodeSendError
import ru.ralvodex.switips.ui.qrcodescan.entities.CodeScanResult
import ru.ralvodex.switips.ui.routing.MainScreenState
import ru.ralvodex.switips.ui.stories.adapter.StoriesAdapter
import toothpick.config.Module

/**
 * The home screen: balances, the latest purchases, stories, promotions, the purchase country and
 * the QR scan of a receipt. Dialog and scan outcomes reach the presenter through eventRelay keys.
 */
class MainController : ScopedMviController<MainScreen.ViewState, MainScreen.View, MainPresenter>(),
    MainScreen.View, MainScreen.ViewRenderer, OpenPurchaseCountryController {

    private val dispatcher = ViewStateDiffDispatcher(this)
    private val balanceAdapter = BalanceAdapter()
    private val ordersAdapter = BalanceOrdersAdapter()
    private val promotionsAdapter = PromotionsAdapter()
    /**
     * Handed to StoriesAdapter in onViewCreated; its emissions surface as openStoryIntent.
     */
    private val storyClicks = PublishRelay.create<String>()

    /**
     * A null name asks for the unnamed MainPresenter binding.
     */
    override fun createPresenter(): MainPresenter = screenScope.getInstance(MainPresenter::class.java, null)

    override fun createScopedConfig(): Config = object : Config {
        override val layoutRes: Int = R.layout.main_controller
        override val presenterClass = MainPresenter::class.java
        override val modules: List<Module> get() = listOf(DomainMainModule())
        // Each read builds a new bindings object. key<MainScreenKey>() is read when bindInto runs,
        // so the screen state comes from the key at that moment.
        override val additionalBindings: ToothpickModuleBindings
            get() = object : ToothpickModuleBindings {
                override fun bindInto(module: Module) {
                    module.bind(MainScreenState::class.java).toInstance(key<MainScreenKey>().screenState)
                }
            }
    }

    override fun onViewCreated(view: View) {
        main_balances.setAdapter(balanceAdapter)
        main_purchases.layoutManager = LinearLayoutManager(view.context)
        main_purchases.adapter = ordersAdapter
        main_promotions.layoutManager = LinearLayoutManager(view.context)
        main_promotions.adapter = promotionsAdapter
        // The language code is read once here, so the stories adapter keeps it for the life of
        // this view.
        val languageCode = screenScope.getInstance(AppPreferencesModel::class.java).languageCode()
        main_stories.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        main_stories.adapter = StoriesAdapter(languageCode, storyClicks, screenScope)
    }

    override fun refreshIntent(): Observable<Unit> = main_swipe_refresh.refreshes()
    /**
     * Keys 3 and 15 come from onActivityResult, key 5 from the accepted-code dialog, keys 4 and 6
     * from the send error dialog, and keys 7 and 8 from the report dialog.
     */
    override fun qrCodeScanSuccessIntent(): Observable<String> = eventRelay.filterEvents(3)
    override fun qrPartnerScanSuccessIntent(): Observable<String> = eventRelay.filterEvents(15)
    override fun qrCodeSendSuccessDismissIntent(): Observable<Unit> = eventRelay.filterEvents(5)
    override fun qrCodeSendErrorDismissIntent(): Observable<Unit> = eventRelay.filterEvents(4)
    override fun qrReportSendSuccessDismissIntent(): Observable<Unit> = eventRelay.filterEvents(8)
    override fun qrReportSendErrorDismissIntent(): Observable<Unit> = eventRelay.filterEvents(7)
    override fun qrReportSendIntent(): Observable<Unit> = eventRelay.filterEvents(6)
    override fun openActionIntent(): Observable<Promotion> = promotionsAdapter.openActionRelay
    override fun openAllShopActionsIntent(): Observable<Promotion> = promotionsAdapter.openAllShopActionsRelay
    override fun openAllPromotionsIntent(): Observable<Unit> = main_promotions_all.clicks()
    override fun openLinkIntent(): Observable<Promotion> = promotionsAdapter.openLinkRelay
    /**
     * Key 13 is emitted by showLink after the view intent is started.
     */
    override fun openedLinkIntent(): Observable<Unit> = eventRelay.filterEvents(13)
    override fun openStoryIntent(): Observable<String> = storyClicks
    override fun selectBalanceIntent(): Observable<Balance> = balanceAdapter.balanceClicks
    override fun selectOrderIntent(): Observable<Order> = ordersAdapter.clicks
    override fun openAllPurchasesIntent(): Observable<Unit> = main_purchases_all.clicks()
    override fun openCategoryPaymentsIntent(): Observable<Unit> = main_category_payments.clicks()
    /**
     * Both the country button and a scanner result asking to change the country (key 10) open the
     * country change.
     */
    override fun openChangePurchaseCountryIntent(): Observable<Unit> =
        Observable.merge(main_purchase_country.clicks(), eventRelay.filterEvents(10))
    /**
     * Key 11 carries the chosen PurchaseCountry; showManual and onCountrySelected emit it.
     */
    override fun openManualPurchaseRegisterIntent(): Observable<PurchaseCountry> = eventRelay.filterEvents(11)
    override fun openPurchaseRegisterIntent(): Observable<Unit> = main_scan_button.clicks()
    /**
     * Key 12 is emitted by onCountrySelected before it starts the scan or the manual register.
     */
    override fun openedPurchaseRegisterIntent(): Observable<Unit> = eventRelay.filterEvents(12)
    override fun openCheckCodeIntent(): Observable<Unit> = main_check_code.clicks()
    /**
     * Key 14 is emitted by showScreenState when the screen opens in QR_SCAN state.
     */
    override fun openPurchaseScanScreenIntent(): Observable<Unit> = eventRelay.filterEvents(14)

    override fun render(state: MainScreen.ViewState) {
        dispatcher.dispatch(state, previousViewState)
        // Set while a remembered purchase country lets the register open at once.
        state.openPurchaseRegister?.let { onCountrySelected(it) }
    }

    override fun showScreenState(screenState: MainScreenState?) {
        // Any other screen state, null included, does nothing.
        if (screenState == MainScreenState.QR_SCAN) eventRelay.accept(14 to Unit)
    }

    override fun showMainData(data: MainScreen.MainData?) {
        // Null data empties the balances; notifyDataSetChanged redraws every row since the list is
        // replaced whole.
        balanceAdapter.balances = data?.balances ?: emptyList()
        balanceAdapter.notifyDataSetChanged()
        // Only purchases with an order are listed: of three purchases where one has no order, two
        // rows are shown.
        ordersAdapter.setItems(data?.purchases.orEmpty().filter { it.hasOrder }.map { it.order })
    }

    override fun renderDataState(state: LceStateGeneric<Unit, String>?) {
        main_swipe_refresh.isRefreshing = state?.isLoading == true
        // Error states must carry a message, because error!! assumes one.
        if (state != null && state.isError) showShortError(state.error!!)
    }

    override fun showPromotions(promotions: List<Promotion>?) {
        // reset before appendPage makes each render replace the whole list rather than add to it;
        // null shows an empty list.
        promotionsAdapter.reset()
        promotionsAdapter.appendPage(promotions.orEmpty())
    }

    override fun renderPromotionsState(state: LceStateGeneric<Unit, String>?) {
        main_promotions_progress.visibility = if (state?.isLoading == true) View.VISIBLE else View.GONE
    }

    override fun showPurchaseCountry(purchaseCountry: PurchaseCountry?) {
        // Countries without an icon of their own, and null, fall back to ic_world.
        main_purchase_country.setImageResource(
            when (purchaseCountry) {
                PurchaseCountry.RUSSIA -> R.drawable.ic_russia
                PurchaseCountry.UKRAINE -> R.drawable.ic_ukraine
                PurchaseCountry.KAZAKHSTAN -> R.drawable.ic_kazahstan
                PurchaseCountry.BELARUSSIA -> R.drawable.ic_balarus
                else -> R.drawable.ic_world
            }
        )
    }

    /**
     * The scanned code is kept in the state only to be sent; nothing shows it.
     */
    override fun showCode(code: String?) {}

    override fun showLink(link: String?) {
        link ?: return
        // A null link returns before this. The link opens with ACTION_VIEW and is then reported on
        // key 13.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        eventRelay.accept(13 to Unit)
    }

    override fun showQrInfo(qrInfo: QrInfo?) {
        qrInfo ?: return
        val context = activity!!
        val cashback = formatMoney(qrInfo.cashback, qrInfo.currency)
        // The cashback line appears only when the amount is non-empty and does not format the same
        // as zero; for example, an empty cashback gives no line.
        val cashbackMessage = if (qrInfo.cashback.isNotEmpty() && cashback != formatMoney("0", qrInfo.currency))
            context.getString(R.string.balance_qr_code_accepted_cashback_info, cashback) else ""
        val store = if (qrInfo.shop.isEmpty()) "" else context.getString(R.string.balance_qr_code_accepted_store_name, qrInfo.shop)
        // The message joins the base text, the store line and, after a line break, the cashback
        // line. Dismissing the dialog reports key 5.
        SwitipsAlertDialog.Builder(context)
            .setIconRes(R.drawable.img_check_ok)
            .setTitleRes(R.string.balance_qr_code_accepted_title)
            .setMessage(context.getString(R.string.balance_qr_code_accepted_message) + " " + store + " \n" + cashbackMessage)
            .setPositiveButton(R.string.action_ok, null)
            .setOnDismissListener { eventRelay.accept(5 to Unit) }
            .show()
    }

    /**
     * true opens the manual register for the purchase country, false the receipt scanner.
     */
    override fun showManual(isManual: Boolean?) {
        // The manual register uses the current purchase country, or RUSSIA when the view state has
        // none; a null isManual does nothing.
        if (isManual == true) eventRelay.accept(11 to (getViewState()?.purchaseCountry ?: PurchaseCountry.RUSSIA))
        if (isManual == false) startQrScan()
    }

    override fun renderQrCodeSendState(state: LceStateGeneric<Unit, QrCodeSendError>?) {
        // A 401 error shows no dialog here. The dialog callbacks report key 4, restart the scan,
        // and report key 6 to send a report.
        if (state != null && state.isError && state.error!!.code != 401) {
            state.error!!.asDialog(
                activity!!,
                { eventRelay.accept(4 to Unit) },
                { startQrScan() },
                { eventRelay.accept(6 to Unit) }
            ).dialog.show()
        }
        // Progress is updated for every state, including null and 401.
        showScanProgress(state)
    }

    override fun renderQrReportState(state: LceStateGeneric<Unit, String>?) {
        // Only error or content states open the dialog. Its icon, title, message and dismiss key
        // (7 on error, 8 otherwise) follow isError.
        if (state != null && (state.isError || state.isContent)) {
            SwitipsAlertDialog.Builder(activity!!)
                .setIconRes(if (state.isError) R.drawable.ic_support_no else R.drawable.ic_support)
                .setTitleRes(if (state.isError) R.string.balance_qr_code_report_failed_title else R.string.balance_qr_code_report_success_title)
                .setMessage(state.error ?: resources!!.getString(R.string.balance_qr_code_report_success_message))
                .setPositiveButton(R.string.action_ok, null)
                .setOnDismissListener { eventRelay.accept((if (state.isError) 7 else 8) to Unit) }
                .show()
        }
        // Shares the scan button with renderQrCodeSendState, so the state rendered last sets its
        // progress.
        showScanProgress(state)
    }

    /**
     * Russia goes straight to the scanner; any other country to the manual register.
     */
    override fun onCountrySelected(country: PurchaseCountry?) {
        country ?: return
        eventRelay.accept(12 to Unit)
        if (country == PurchaseCountry.RUSSIA) startQrScan() else eventRelay.accept(11 to country)
    }

    /**
     * Result code 2 asks to change the purchase country. A code carrying a partner id is the
     * partner's code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Other request codes and cancelled scans are ignored.
        if (requestCode != SCAN_REQUEST || resultCode == Activity.RESULT_CANCELED) return
        if (resultCode == 2) {
            eventRelay.accept(10 to Unit)
            return
        }
        // Missing data, a missing extra or a null code ends handling, so a result with a partner
        // id but no code is also dropped.
        val result = data?.getParcelableExtra<CodeScanResult>("ru.ralvodex.switips.ui.qrcodescan.scan_code") ?: return
        val code = result.code ?: return
        val partner = result.getPartnerId()
        // A partner code sends the partner id on key 15; any other code is sent as it is on key 3.
        if (partner != null) eventRelay.accept(15 to partner) else eventRelay.accept(3 to code)
    }

    private fun startQrScan() {
        // Launched with SCAN_REQUEST so that onActivityResult accepts its result.
        startActivityForResult(Intent(activity!!, QrCodeScanActivity::class.java), SCAN_REQUEST)
    }

    private fun showScanProgress(state: LceStateGeneric<Unit, *>?) {
        // While a send or report is loading, the scan button ignores taps and shows its spinner.
        val progress = state != null && state.isLoading
        main_scan_button.isClickable = !progress
        main_scan_button_progress_bar.visibility = if (progress) View.VISIBLE else View.GONE
    }

    companion object {
        private const val SCAN_REQUEST = 1002
    }
}
