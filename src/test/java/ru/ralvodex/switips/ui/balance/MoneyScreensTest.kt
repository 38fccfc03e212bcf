/*
 * Runs the signed-in app through AppRun and drives the money screens in two ways: by navigating
 * routes directly and by filling their views, waiting on the server's answers with AppRun.waitFor.
 * Balance checks read alice's rouble balance through a BalanceModel taken from a child Toothpick
 * scope, so the balance before and after a payment or withdrawal can be compared. The withdrawal
 * test then stops the server and starts it again on the same port to go through the load error and
 * its Repeat button.
 */
package ru.ralvodex.switips.ui.balance

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import ru.ralvodex.stubserver.Main
import ru.ralvodex.switips.AppRun
import ru.ralvodex.switips.AppTest
import ru.ralvodex.switips.MainActivity
import ru.ralvodex.switips.ui.shops.signInToStartShops
import ru.ralvodex.switips.awaitTop
import ru.ralvodex.switips.click
import com.google.android.material.bottomnavigation.BottomNavigationView
import ru.ralvodex.switips.R
import ru.ralvodex.switips.domain.balance.BalanceModel
import ru.ralvodex.switips.domain.balance.di.DomainBalanceModule
import ru.ralvodex.switips.domain.entities.payments.ParamReceiver
import ru.ralvodex.switips.domain.entities.payments.PaymentReceiver
import ru.ralvodex.switips.ui.balance.withdraw.inapp.bankcard.BankCardLayout
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Toothpick

/** The money screens as the app opens them for a signed-in user: route, key, controller, presenter, models and layouts. */
class MoneyScreensTest : AppTest() {

    @Test fun eachMoneyScreenOpensFromItsRoute() {
        val activity = AppRun.startSignedIn()
        // Each route is pushed onto the same router in turn, so each assertion reads the screen
        // just pushed.
        mapOf(
            SwitipsRoute.CategoryPaymentsScreen to "CategoryPaymentsController",
            SwitipsRoute.ConvertScreen to "ConvertController",
            SwitipsRoute.CardsPagerScreen to "CardsPagerController",
            SwitipsRoute.SelectedPaymentScreen(PaymentReceiver("Mobile top-up", 1, emptyList(), null, "10", "15000")) to "SelectedReceiverController",
            SwitipsRoute.SuccessConvertScreen to "SuccessConvertController"
        ).forEach { (route, controller) ->
            activity.router.navigate(route)()
            AppRun.idle()
            assertEquals(controller, AppRun.topController(activity).javaClass.simpleName)
            // The attachment check shows that the controller's view really reached the window. The
            // message argument names the controller that failed.
            assertTrue(controller, AppRun.topController(activity).view?.isAttachedToWindow == true)
        }
    }

    @Test fun aPaymentIsConfirmedWithTheSmsCodeOnItsOwnScreen() {
        val activity = signInToStartShops() as MainActivity
        // The balance reader is set up and read before the payment, giving the baseline for the
        // later comparison.
        val balance = rubles()
        val before = balance()
        activity.findViewById<BottomNavigationView>(R.id.main_activity_bottom_navigation).selectedItemId = R.id.main_bottom_navigation_main
        activity.awaitTop("MainController")
        val phone = ParamReceiver(1, "phone", "Phone number", "+7##########", "string")
        activity.router.navigate(SwitipsRoute.SelectedPaymentScreen(PaymentReceiver("Mobile top-up", 1, listOf(phone), null, "10", "15000")))()
        // Waits until the parameter rows are built from the receiver's single phone parameter.
        AppRun.waitFor("phone field") { (activity.findViewById<android.view.ViewGroup>(R.id.receiver_params_list)?.childCount ?: 0) > 0 }
        activity.findViewById<android.view.ViewGroup>(R.id.receiver_params_list).getChildAt(0).findViewById<EditText>(R.id.param_text_input).setText("+79990001122")
        // Past the amount's debounce before typing: the "." the field opens with is no amount
        repeat(10) { Thread.sleep(50); AppRun.idle() }
        // 20000 is above the receiver's maximum of 15000, so the maximum hint must appear before
        // the valid 100 is typed.
        activity.findViewById<EditText>(R.id.sum_text_input).setText("20000")
        AppRun.waitFor("the maximum") { activity.findViewById<TextView>(R.id.max_sum_info).text.contains("15 000,00 ₽") }
        activity.findViewById<EditText>(R.id.sum_text_input).setText("100")
        // The wait goes past the debounce so that 100 is the amount the button sends.
        repeat(20) { Thread.sleep(50); AppRun.idle() }
        activity.findViewById<View>(R.id.selected_receiver_pay_send).findViewById<View>(R.id.loading_button_button).performClick()
        AppRun.waitFor("code screen") { AppRun.topController(activity).javaClass.simpleName == "ConfirmPaymentController" }
        // The code is read from the server, which recorded the last one it sent.
        activity.findViewById<EditText>(R.id.confirm_payment_pin).setText(AppRun.server.lastSentCode())
        AppRun.waitFor("paid") { AppRun.topController(activity).javaClass.simpleName == "SuccessPaymentController" }
        // 100 is paid, and the check allows for 1 more: before − 101.
        AppRun.waitFor("amount and commission taken") { balance() == before - 101 }
        // Done returns to the home's Main tab below.
        activity.click(R.id.done_success_payment)
        activity.awaitTop("MainController")
        // The confirm and success screens are gone: only the shops and main tags are left on the
        // back stack.
        assertEquals(listOf("/shops", "/main"), activity.router.backstack().map { it.tag() })
    }

    @Test fun anAmountStartedWithItsDecimalCommaIsTakenAsItGrows() {
        val activity = AppRun.startSignedIn()
        activity.router.navigate(SwitipsRoute.SelectedPaymentScreen(PaymentReceiver("Mobile top-up", 1, emptyList(), null, "10", "15000")))()
        AppRun.idle()
        val sum = activity.findViewById<EditText>(R.id.sum_text_input)
        // The comma typed first, then a digit, each past the amount's debounce: 0,5 is under the minimum of 10
        listOf(",", ",5").forEach { sum.setText(it); repeat(10) { Thread.sleep(50); AppRun.idle() } }
        AppRun.waitFor("the minimum") { activity.findViewById<TextView>(R.id.min_sum_info).text.contains("10,00 ₽") }
    }

    /** alice's rouble balance as the server has it now (the server lives as long as the test JVM). */
    private fun rubles(): () -> Double {
        // The child scope gets its own DomainBalanceModule, so this BalanceModel comes from that
        // scope rather than from the one the screens use.
        val model = Toothpick.openScopes("ROOT_APP_SCOPE", "money-screens-test").apply { installModules(DomainBalanceModule()) }.getInstance(BalanceModel::class.java)
        // The test observer is subscribed before any refresh, so every loading state is recorded
        // for the wait below.
        val refreshed = model.refreshAllState().test()
        return {
            model.refreshAll(false)
            // A refresh counts as done once the newest recorded state is no longer loading.
            AppRun.waitFor("refresh") { refreshed.values().lastOrNull()?.isLoading == false }
            // The first RUB balance is taken, and first throws if the server returns none.
            model.balances().blockingFirst().first { it.currency == "RUB" }.available.toDouble()
        }
    }

    @Test fun aSilverUserWithdrawsToACardWithHerPaypass() {
        val activity = AppRun.startSignedIn()
        val balance = rubles()
        val before = balance()
        activity.router.navigate(SwitipsRoute.WithdrawScreen("RUB"))()
        AppRun.waitFor("card form") { activity.findViewById<View>(R.id.withdraw_content)?.let { (it as android.view.ViewGroup).childCount > 0 } == true }
        assertEquals("WithdrawController", AppRun.topController(activity).javaClass.simpleName)
        // The form is ready only once the error, Repeat and spinner are all hidden.
        AppRun.waitFor("no error, Repeat or spinner") { listOf(R.id.withdraw_error, R.id.withdraw_refresh, R.id.withdraw_progress).none { activity.findViewById<View>(it).isShown } }
        assertTrue((activity.findViewById<android.view.ViewGroup>(R.id.withdraw_content)).getChildAt(0) is BankCardLayout)
        // alice is silver: her minimum for a card in roubles is 300
        assertEquals("From 300₽", activity.findViewById<TextView>(R.id.withdraw_available_balance_max).text.toString())
        assertEquals("Bank card", activity.findViewById<TextView>(R.id.withdraw_type_title).text.toString())

        activity.findViewById<EditText>(R.id.withdraw_value).setText("1000")
        activity.findViewById<EditText>(R.id.withdraw_bank_card_card_number).setText("4111111111111111")
        activity.findViewById<EditText>(R.id.withdraw_bank_card_card_holder).setText("ALICE SMITH")
        activity.findViewById<EditText>(R.id.withdraw_bank_card_card_expiry).setText("1227")
        // The commission line becomes visible only after the amount and card fields are taken in,
        // so the press waits for it.
        AppRun.waitFor("enrolled amount") { activity.findViewById<TextView>(R.id.withdraw_comission_info).visibility == View.VISIBLE }
        activity.findViewById<View>(R.id.withdraw_withdraw).findViewById<View>(R.id.loading_button_button).performClick()
        AppRun.waitFor("paypass dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.withdraw_paypass).setText("123456")
        // button1 is the dialog's positive button, which sends the pay-pass.
        dialog.findViewById<Button>(android.R.id.button1).performClick()
        AppRun.waitFor("the success screen") { AppRun.topController(activity).javaClass.simpleName == "SuccessTransferController" }
        AppRun.waitFor("the amount taken (its commission comes out of it)") { balance() == before - 1000 }

        // With the server down the withdraw types fail to load: the error and its Repeat show, and Repeat loads them once it is back
        AppRun.server.stop()
        activity.router.navigate(SwitipsRoute.WithdrawScreen("RUB"))()
        AppRun.waitFor("the error") { activity.findViewById<View>(R.id.withdraw_error)?.isShown == true }
        assertTrue(activity.findViewById<View>(R.id.withdraw_refresh).isShown)
        // The new server starts on the old port so that the app's requests reach it. AppRun.server
        // is reassigned so later tests use this instance.
        AppRun.server = Main.start(AppRun.server.port())
        activity.click(R.id.withdraw_refresh)
        // The types count as loaded once both the error and the spinner are gone.
        AppRun.waitFor("the types loaded") { !activity.findViewById<View>(R.id.withdraw_error).isShown && !activity.findViewById<View>(R.id.withdraw_progress).isShown }
    }
}
