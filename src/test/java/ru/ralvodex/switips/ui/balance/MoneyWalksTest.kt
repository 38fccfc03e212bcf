package ru.ralvodex.switips.ui.balance

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.graphics.Point
import android.graphics.Rect
import android.os.SystemClock
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import android.Manifest
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.provider.MediaStore
import com.google.android.material.bottomsheet.BottomSheetDialog
import android.content.pm.PackageManager
import android.hardware.Camera
import android.view.SurfaceView
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.ralvodex.switips.awaitTop
import ru.ralvodex.switips.openProfile
import ru.ralvodex.switips.click
import ru.ralvodex.switips.ui.qrcodescan.QrCodeScanActivity
import ru.ralvodex.switips.ui.qrcodescan.entities.CodeScanResult
import org.junit.Test
import org.robolectric.shadows.ShadowView
import ru.ralvodex.switips.AppRun
import ru.ralvodex.switips.AppTest
import ru.ralvodex.switips.MainActivity
import ru.ralvodex.switips.R
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.switips.tapIcon
import ru.ralvodex.switips.tapNavigation
import ru.ralvodex.switips.press
import android.widget.EditText
import androidx.viewpager.widget.ViewPager
import com.bluelinelabs.conductor.support.RouterPagerAdapter
import ru.ralvodex.switips.ui.payments.balance.BalanceSelectedController
import ru.ralvodex.switips.touch
import ru.ralvodex.switips.ui.cards.CardsPagerController
import ru.ralvodex.switips.domain.entities.cards.Card

/** Walks through the money screens of the running app from the views that lead to them (alice against the stand-in server). */
class MoneyWalksTest : AppTest() {

    private fun Activity.shows(text: String) = AppRun.describe(window.decorView).contains(text)
    private fun Activity.awaitShows(text: String) = AppRun.waitFor(text) { shows(text) }

    /** The Main tab's route, as its bottom navigation item navigates (its first tap after the start only clears a flag: HomeTabsTest). */
    private fun MainActivity.openMain() {
        router.navigate(SwitipsRoute.MainScreen())()
        awaitTop("MainController")
    }

    /** [route] pushed from the Main tab, in its scope, which holds the money models (as Main pushes AllBalances). */
    private fun MainActivity.pushFromMain(route: SwitipsRoute, controller: String) {
        openMain()
        val main = router.backstack().last().controller() as ScopedMviController<*, *, *>
        router.navigate(route, RouteContext(main.screenScope.name as String))()
        awaitTop(controller)
    }

    /** alice's first balance row on the main tab opens its months. */
    private fun roubleMonths(): Activity {
        val activity = AppRun.startSignedIn()
        activity.openMain()
        val balances = activity.findViewById<ExpandableListView>(R.id.main_balances)
        AppRun.waitFor("balances") { balances.childCount > 0 }
        balances.getChildAt(0).performClick()
        activity.awaitTop("ByMonthBalanceController")
        return activity
    }

    @Test fun aPullOnTheHomeReloadsTheBalances() {
        // The pull's spinner calls onRefresh from View.onAnimationEnd, which Robolectric's own view animations never
        // call: the windows are drawn, and their view animations run, as on a device
        ShadowView.setUseRealDrawTraversals(true)
        ShadowView.setUseRealViewAnimations(true)
        try {
            val activity = AppRun.startSignedIn()
            activity.openMain()
            activity.awaitShows("2 500,00 ₽")
            // A person's pull down the home: the refresh empties the balances, then shows what the server answers
            val pull = activity.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.main_swipe_refresh)
            val t = android.os.SystemClock.uptimeMillis()
            listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 100f, MotionEvent.ACTION_MOVE to 600f, MotionEvent.ACTION_UP to 600f)
                .forEach { (action, y) -> pull.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 50f, y, 0)) }
            AppRun.waitFor("the refresh") { pull.isRefreshing }
            AppRun.waitFor("the refresh's end") { !pull.isRefreshing }
            activity.awaitShows("2 500,00 ₽")
        } finally {
            ShadowView.setUseRealDrawTraversals(false)
            ShadowView.setUseRealViewAnimations(false)
        }
    }

    @Test fun aBalanceRowOpensItsMonthsThenAMonthsOperationsAndItsFilter() {
        // The device's today, where the date picker opens
        SystemClock.setCurrentTimeMillis(java.time.Instant.parse("2024-05-25T12:00:00Z").toEpochMilli())
        val activity = roubleMonths()
        // alice's roubles: 2500 now; May 1100 in and 600 paid out, April 2000 in
        AppRun.waitFor("the summary") { activity.text(R.id.by_month_balance_sum) == "2500" }
        activity.awaitShows("May")
        AppRun.show(activity, "by-month")
        val months = activity.findViewById<RecyclerView>(R.id.by_month_balance_list)
        (0 until months.childCount).map { months.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.finance_month_summary_item_name)?.text == "May" }.performClick()
        activity.awaitTop("DetailsBalanceController")
        activity.awaitShows("Pay out")
        assertEquals(listOf("Pay out", "Shop bonus"), activity.operations())
        // The stand-in answers positive sums; the row takes its sign from the operation type
        assertTrue(activity.shows("#finance_item_sum \"-600 ₽\""))
        AppRun.show(activity, "details")

        activity.findViewById<Toolbar>(R.id.details_balance_toolbar).menu.performIdentifierAction(R.id.details_balance_filter, 0)
        activity.awaitTop("FilterDetailsController")
        AppRun.idle() // the screen's change ends and its views are laid out before a person touches them
        // A touch on the period opens the date picker: two calendars, which scroll above OK and Cancel
        val period = activity.findViewById<View>(R.id.filter_details_date_value)
        period.touch()
        // A touch that comes while the screen still changes is held by its container: a person touches again
        var touchAgainAt = System.currentTimeMillis() + 3000
        AppRun.waitFor("the date picker") {
            val shown = ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.sublime_picker)?.isShown == true
            if (!shown && System.currentTimeMillis() > touchAgainAt) { period.touch(); touchAgainAt = System.currentTimeMillis() + 3000 }
            shown
        }
        AppRun.show(activity, "filter-details")
        val picker = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(R.id.sublime_picker)
        val (from, to) = picker.descendants().filterIsInstance<DatePicker>().toList()
        from.touchDay(2)
        to.touchDay(19)
        // Cancel leaves the month's period; OK sets the days touched, and Apply narrows the list to them
        activity.touch("Cancel", picker)
        assertEquals(" 01.05.2024 - 31.05.2024 ", activity.text(R.id.filter_details_date_value))
        activity.touch("OK", picker)
        assertEquals(" 02.05.2024 - 19.05.2024 ", activity.text(R.id.filter_details_date_value))
        // The bonus type is applied with the period: the days' one operation is a shop bonus
        activity.findViewById<RecyclerView>(R.id.filter_details_bonus_list).scrollToPosition(7)
        AppRun.idle()
        activity.touch("Shop bonus")
        activity.touch("Apply")
        activity.awaitTop("DetailsBalanceController")
        AppRun.waitFor("the period's operations") { activity.operations() == listOf("Shop bonus") }
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun View.descendants(): Sequence<View> =
        sequenceOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { g.getChildAt(it).descendants() } } ?: emptySequence())

    /** Touches [day] of the month the calendar shows, as a person does: scrolled into sight, then a down and an up at its middle. */
    private fun DatePicker.touchDay(day: Int) {
        val month = descendants().first { it.javaClass.simpleName == "SimpleMonthView" && it.left == (it.parent as View).scrollX }
        // the day's place in its month, as accessibility reads it
        val cell = Rect().also(month.accessibilityNodeProvider.createAccessibilityNodeInfo(day)::getBoundsInParent)
        month.requestRectangleOnScreen(Rect(cell), true)
        AppRun.idle()
        val at = Point().also { month.getGlobalVisibleRect(Rect(), it) }
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            rootView.dispatchTouchEvent(MotionEvent.obtain(t, t, it, at.x + cell.exactCenterX(), at.y + cell.exactCenterY(), 0))
        }
        AppRun.idle()
    }

    private fun Activity.operations(): List<String> {
        val list = findViewById<RecyclerView>(R.id.details_balance_list)
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.finance_item_name)?.text?.toString() }
    }

    @Test fun theScanButtonAsksTheCountryThenTheManualFormShowsItsErrorsAndRegistersTheReceipt() {
        val activity = AppRun.startSignedIn()
        // A camera app to take the receipt's photo
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE), ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "camera"; name = "Camera" }
        })
        activity.openMain()
        activity.tapIcon(R.id.main_scan_button)
        activity.awaitTop("SelectPurchaseCountryController")
        AppRun.show(activity, "select-purchase-country")
        activity.findViewById<View>(R.id.select_country_kazakhstan).performClick()
        AppRun.idle()
        val remember = ShadowDialog.getLatestDialog() as AlertDialog
        remember.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        // Outside Russia receipts are entered by hand
        activity.awaitTop("ManualPurchaseRegisterController")
        activity.click(R.id.manual_purchase_register_next)
        val error = { id: Int -> activity.findViewById<TextInputLayout>(id).error?.toString() }
        assertEquals("Receipt number", error(R.id.manual_purchase_register_number))
        assertEquals("Sum", error(R.id.manual_purchase_register_sum))
        assertEquals("Date and time", error(R.id.manual_purchase_register_date_and_time))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.manual_purchase_register_photo_validation).visibility)
        AppRun.show(activity, "manual-register-errors")

        val type = { id: Int, text: String -> activity.findViewById<TextInputLayout>(id).editText!!.setText(text) }
        type(R.id.manual_purchase_register_number, "42")
        type(R.id.manual_purchase_register_sum, "1000")
        type(R.id.manual_purchase_register_fn, "9999078900004312")
        type(R.id.manual_purchase_register_fp_fpd, "1234567890")
        activity.findViewById<TextInputLayout>(R.id.manual_purchase_register_date_and_time).editText!!.performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2024, 5, 1) }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppRun.idle()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppRun.idle()
        assertTrue(activity.findViewById<TextInputLayout>(R.id.manual_purchase_register_date_and_time).editText!!.text.startsWith("01 Jun"))

        // The photo: the sheet's camera item, the camera permission granted, a picture taken
        activity.click(R.id.manual_purchase_register_photo)
        (ShadowDialog.getLatestDialog() as BottomSheetDialog).findViewById<View>(R.id.add_picture_dialog_from_camera)!!.performClick()
        AppRun.idle()
        val permission = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(permission, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", arrayOf(Manifest.permission.CAMERA))
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(PackageManager.PERMISSION_GRANTED)))
        AppRun.idle()
        val camera = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null)
        AppRun.waitFor("the picture") { activity.findViewById<View>(R.id.manual_purchase_register_picture_name_ll).visibility == View.VISIBLE }

        activity.click(R.id.manual_purchase_register_next)
        activity.awaitTop("ConsiderationController")
        AppRun.show(activity, "consideration")
    }

    @Test fun aReceiptScannedFromTheMainTabIsRegisteredAndTheScannerTakesManualEntryAndADeniedCamera() {
        val activity = AppRun.startSignedIn()
        activity.openMain()
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        activity.scanWithCamera("t=20240615T1830&s=2400.00&fn=9289000100&i=4321&fp=1234567890&n=1")
        AppRun.waitFor("the receipt accepted") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val accepted = AppRun.describe(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(accepted, accepted.contains("Store: Urban Wear") && accepted.contains("Cashback: 120 ₽"))
        assertEquals(listOf("Urban Wear", "2400.0", "120.0"), AppRun.server.orders("alice")[0].let { listOf(it["shopName"], it["amount"], it["cashBack"]) })
        ShadowDialog.getLatestDialog().dismiss()
        AppRun.idle()
        val scan = activity.scanWithCamera("not a receipt")
        // The server's refusal in the app's dialog for a code that is no receipt (scan again or report)
        AppRun.waitFor("the app's error") { ShadowDialog.getLatestDialog().window!!.decorView.let { AppRun.describe(it) }.let { it.contains("Report") && it.contains("This is not a receipt's QR code") } }

        val manual = Robolectric.buildActivity(QrCodeScanActivity::class.java, scan).setup().get()
        // The flash starts off, so "Flash off" is hidden
        assertFalse(manual.findViewById<Toolbar>(R.id.qrcode_scan_toolbar).menu.findItem(R.id.qrcode_scan_flash_off).isVisible)
        manual.findViewById<View>(R.id.qrcode_enter_manual).performClick()
        assertEquals(3, shadowOf(manual).resultCode)
        assertTrue(manual.isFinishing)

        shadowOf(activity.application).denyPermissions(Manifest.permission.CAMERA)
        val denied = Robolectric.buildActivity(QrCodeScanActivity::class.java, scan).setup().get()
        denied.onRequestPermissionsResult(1001, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(2, shadowOf(denied).resultCode)
        assertEquals(CodeScanResult.Error.PermissionDenied, shadowOf(denied).resultIntent.getParcelableExtra<CodeScanResult>("ru.ralvodex.switips.ui.qrcodescan.scan_code")!!.error)
        assertTrue(AppRun.describe(ShadowDialog.getLatestDialog().window!!.decorView).contains("Camera access is needed to scan QR codes"))
    }

    /** Main's "Check a receipt": the scanner's surface comes up, its camera's preview shows a QR code of [text], the scanner's result goes back to the app. */
    private fun Activity.scanWithCamera(text: String): Intent {
        findViewById<View>(R.id.main_check_code).performClick()
        AppRun.idle()
        val scan = shadowOf(this).nextStartedActivityForResult.intent
        val scanner = Robolectric.buildActivity(QrCodeScanActivity::class.java, scan).setup().get()
        val holder = shadowOf(scanner.findViewById<SurfaceView>(R.id.qrcode_scan_surface)).fakeSurfaceHolder
        holder.callbacks.forEach { it.surfaceCreated(holder) }
        // The camera as the scanner's flash finds it
        val camera = QrCodeScanActivity::class.java.getDeclaredMethod("getCamera").apply { isAccessible = true }.invoke(scanner) as Camera
        val size = camera.parameters.previewSize
        val code = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height)
        // NV21: a luminance byte a pixel (black 0, white 255), then the colour half at 128
        val pixels = size.width * size.height
        shadowOf(camera).invokePreviewCallback(ByteArray(pixels * 3 / 2) { i -> if (i >= pixels) -128 else if (code[i % size.width, i / size.width]) 0 else -1 })
        assertTrue(scanner.isFinishing)
        shadowOf(this).receiveResult(scan, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        return scan
    }

    @Test fun cashOutOnTheMonthsOpensTheWithdrawalOfThatCurrency() {
        val activity = roubleMonths()
        activity.click(R.id.by_month_balance_cash_out_button)
        activity.awaitTop("WithdrawController")
        AppRun.waitFor("alice's roubles") { activity.text(R.id.withdraw_available_balance) == "2 500,00 ₽" }
        // alice is silver: her minimum for a card in roubles
        AppRun.waitFor("her minimum") { activity.text(R.id.withdraw_available_balance_max) == "From 300₽" }

        // A wrong pay-pass takes the transfer's error path
        val type = { id: Int, text: String -> activity.findViewById<android.widget.EditText>(id).setText(text) }
        type(R.id.withdraw_value, "1000")
        type(R.id.withdraw_bank_card_card_number, "4111111111111111")
        type(R.id.withdraw_bank_card_card_holder, "ALICE SMITH")
        type(R.id.withdraw_bank_card_card_expiry, "1227")
        AppRun.waitFor("enrolled amount") { activity.findViewById<View>(R.id.withdraw_comission_info).visibility == View.VISIBLE }
        activity.click(R.id.withdraw_withdraw)
        AppRun.waitFor("paypass dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val pass = ShadowDialog.getLatestDialog()
        pass.findViewById<android.widget.EditText>(R.id.withdraw_paypass).setText("000000")
        pass.findViewById<View>(android.R.id.button1).performClick()
        // The stand-in answers the key the app's GraphQL error helper knows; the screen shows its message
        activity.awaitShows("Transfer PayPass invalid")
        AppRun.show(activity, "withdraw-wrong-paypass")
        // The card's currency: a touch on "RUB" opens its choice, and USD picked there shows and closes it
        activity.touch("RUB")
        val currencies = ShadowDialog.getLatestDialog()
        assertTrue(currencies.isShowing)
        activity.touch("USD", currencies.window!!.decorView)
        assertFalse(currencies.isShowing)
        assertEquals("USD", activity.text(R.id.withdraw_bank_card_card_currency))
    }

    @Test fun theFlagChangesThePurchaseCountryAndRememberKeepsIt() {
        val activity = AppRun.startSignedIn()
        activity.openMain()
        activity.click(R.id.main_purchase_country)
        activity.awaitTop("ChangePurchaseCountryController")
        AppRun.show(activity, "change-purchase-country")
        activity.click(R.id.change_purchase_country_kazakhstan)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Outside Russia the opener goes on to the manual register
        activity.awaitTop("ManualPurchaseRegisterController")

        // The next start takes the remembered country: the scan button opens the register at once
        val again = AppRun.start() as MainActivity
        again.openMain()
        again.click(R.id.main_scan_button)
        again.awaitTop("ManualPurchaseRegisterController")
    }

    @Test fun theAccountsOpenTheConverterWhoseSidesPickTheirCurrency() {
        val activity = AppRun.startSignedIn()
        // No view of the program pushes the accounts list
        activity.pushFromMain(SwitipsRoute.AllAccountsScreen, "AllAccountsController")
        val accounts = activity.findViewById<ExpandableListView>(R.id.all_accounts_list)
        // alice's two balances, then the converter
        AppRun.waitFor("the balances and the converter") { accounts.childCount == 3 }
        accounts.getChildAt(2).performClick()
        activity.awaitTop("ConverterController")
        val side = { id: Int -> activity.findViewById<View>(id).findViewById<TextView>(R.id.balance_currency).text.toString() }
        AppRun.waitFor("roubles to dollars") { side(R.id.converter_from) == "RUB" && side(R.id.converter_to) == "USD" }
        activity.click(R.id.converter_switch)
        AppRun.waitFor("switched") { side(R.id.converter_from) == "USD" && side(R.id.converter_to) == "RUB" }
        activity.click(R.id.converter_to)
        activity.awaitTop("BalanceSelectController")
        // The other side's currency is left out of the choice
        val balances = activity.findViewById<RecyclerView>(R.id.balance_select_balances)
        AppRun.waitFor("the choice") { balances.childCount == 1 }
        assertEquals("RUB", balances.getChildAt(0).findViewById<TextView>(R.id.balance_currency).text.toString())
        balances.getChildAt(0).performClick()
        activity.awaitTop("ConverterController")
        AppRun.waitFor("the sides kept") { side(R.id.converter_from) == "USD" && side(R.id.converter_to) == "RUB" }
    }

    @Test fun paymentsTransferBetweenAccountsSwapsItsPairAndConverts() {
        // demo, whose roubles no other walk of this class counts
        val activity: MainActivity = AppRun.startSignedIn("demo", "demo-only")
        // The currency of the page each pager shows
        val page = { id: Int -> activity.findViewById<ViewPager>(id).let { pager ->
            ((pager.adapter as RouterPagerAdapter?)?.getRouter(pager.currentItem)?.backstack?.firstOrNull()?.controller() as BalanceSelectedController?)?.getBalanceText() } }
        val pair = { page(R.id.viewpager_write_off_account) to page(R.id.viewpager_proceeds_account) }
        val sum = { activity.text(R.id.converter_from_to) }
        // Main -> Payments -> Transfer between accounts (demo holds euros too, so the write-off side offers them),
        // the proceeds turned page by page to euros, 1350 typed
        activity.openMain()
        activity.click(R.id.main_category_payments)
        activity.awaitTop("CategoryPaymentsController")
        activity.click(R.id.transaction_between_accounts)
        activity.awaitTop("ConvertController")
        // The first pair: roubles, and the proceeds without them, past the pagers' debounces (250 ms), as a person
        // looks before the next touch: a page event still held there reads its position in the pager's later list
        val settle = { repeat(20) { Thread.sleep(50); AppRun.idle() } }
        AppRun.waitFor("the first pair") { pair().first == "RUB" && pair().second.let { it != null && it != "RUB" } }
        settle()
        val proceeds = activity.findViewById<ViewPager>(R.id.viewpager_proceeds_account)
        while (page(R.id.viewpager_proceeds_account) != "EUR" && proceeds.currentItem < proceeds.adapter!!.count - 1) { proceeds.setCurrentItem(proceeds.currentItem + 1, false); AppRun.idle() }
        activity.findViewById<EditText>(R.id.sum_text_input).setText("1350")
        AppRun.waitFor("roubles to euros") { pair() == ("RUB" to "EUR") && sum().contains("1 350 ₽") && sum().contains("13,78 €") }
        activity.tapNavigation(R.id.between_accounts_toolbar)
        AppRun.waitFor("swapped: euros to roubles") { pair() == ("EUR" to "RUB") && sum().contains("1 350 €") && sum().contains("132 300 ₽") }
        AppRun.show(activity, "convert-swapped")
        settle()
        activity.tapNavigation(R.id.between_accounts_toolbar)
        AppRun.waitFor("swapped back") { pair() == ("RUB" to "EUR") && sum().contains("1 350 ₽") && sum().contains("13,78 €") }
        activity.press("Transfer")
        activity.awaitTop("SuccessConvertController")
    }

    @Test fun myCardsShowTheCurrentCardAndOrderAnAvailableOneInTheBrowser() {
        val activity = AppRun.startSignedIn()
        activity.openProfile()
        activity.click(R.id.profile_my_cards)
        activity.awaitTop("CardsPagerController")
        AppRun.waitFor("the current card") { activity.text(R.id.cards_pager_card_title) == "Switips Classic" }
        assertEquals("Active", activity.text(R.id.cards_pager_card_subtitle))
        // Its Google Pay icon saves the card to Google Pay with the server's token (once the token has come)
        AppRun.waitFor("the Google Pay token") { (AppRun.topController(activity) as CardsPagerController).getViewState()?.addGPay != null }
        activity.tapIcon(R.id.cards_pager_card_icon)
        AppRun.waitFor("Google Pay") { shadowOf(activity).nextStartedActivity?.dataString?.startsWith("https://pay.google.com/gp/v/save/") == true }
        // A person's swipe to the next card: the one alice may order
        val pager = activity.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.cards_pager_view_pager)
        pager.beginFakeDrag()
        repeat(4) { pager.fakeDragBy(-pager.width / 4f); AppRun.idle() }
        pager.endFakeDrag()
        AppRun.waitFor("the available card") { activity.text(R.id.cards_pager_card_title) == "Switips Gold" }
        assertEquals("Not issued", activity.text(R.id.cards_pager_card_subtitle))
        AppRun.show(activity, "cards-available")
        activity.click(R.id.get_finam_card_button)
        AppRun.waitFor("the browser") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("https://switips.example/cards/gold/order", shadowOf(activity).nextStartedActivity.dataString)
        // A card's page (no list of this version holds such a card: its route opens it) shows its expiry as its face does
        activity.router.navigate(SwitipsRoute.CardScreen(Card("ALICE SMITH", "09", "28", "4111111111111234", "RUB", Card.Status.ACTIVE)))()
        activity.awaitTop("CardInfoController")
        AppRun.waitFor("the card's page") { activity.findViewById<View>(R.id.card_info_expiry).getGlobalVisibleRect(android.graphics.Rect()) }
        AppRun.show(activity, "card-info")
        assertEquals("Valid until 09/28", activity.text(R.id.card_info_expiry))
    }

    @Test fun theBalanceScreenShowsAlicesBalancesVouchersAndOrders() {
        val activity = AppRun.startSignedIn()
        // No view of this version pushes the balance screen
        activity.pushFromMain(SwitipsRoute.BalanceScreen, "BalanceController")
        // alice's rouble balance, her voucher and an order
        activity.awaitShows("#balance_value \"2 500")
        activity.awaitShows("#balance_voucher_item_shop_name \"Green Basket\"")
        activity.awaitShows("#balance_order_item_shop_name \"") // the newest order (other walks of this class add some)
        // Both of alice's balances show in full
        val balances = activity.findViewById<ExpandableListView>(R.id.balance_balances)
        AppRun.waitFor("both balances") { balances.childCount == 2 && balances.getChildAt(1).bottom <= balances.height }
        AppRun.show(activity, "balance")
    }
}
