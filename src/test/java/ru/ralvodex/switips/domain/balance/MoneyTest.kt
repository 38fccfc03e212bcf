/*
 * Signs in at construction through StandIn, then opens the child scope "money-screen" with
 * DomainBalanceModule, and for payments, conversion and cards further child scopes under it.
 * Requests are awaited with after on their LceStateGeneric streams; data streams are awaited with
 * latest, which idles the main looper and returns the last value that a predicate accepts.
 * Expected amounts are those the test server returns for the signed-in account, so a balance check
 * after a payment or conversion follows from the starting RUB balance of "2500.0".
 */
package ru.ralvodex.switips.domain.balance

import android.app.Application
import android.os.Looper
import io.reactivex.Observable
import io.reactivex.observers.TestObserver
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import ru.ralvodex.switips.StandIn
import ru.ralvodex.switips.after
import ru.ralvodex.switips.domain.authentication.AuthenticationModel
import ru.ralvodex.switips.domain.balance.di.DomainBalanceModule
import ru.ralvodex.switips.domain.balance.purchase.PurchaseModel
import ru.ralvodex.switips.domain.balance.withdraw.WithdrawModel
import ru.ralvodex.switips.domain.balance.withdraw.WithdrawModelImpl
import ru.ralvodex.switips.domain.cards.CardModel
import ru.ralvodex.switips.domain.cards.CardModelImpl
import ru.ralvodex.switips.domain.cards.di.DomainCardsModule
import ru.ralvodex.switips.domain.entities.Currency
import ru.ralvodex.switips.domain.entities.converter.ConverterFromTo
import ru.ralvodex.switips.domain.entities.finance.BonusType
import ru.ralvodex.switips.domain.entities.finance.FinanceFilter
import ru.ralvodex.switips.domain.payments.DomainPaymentsModule
import ru.ralvodex.switips.domain.payments.PaymentReceiverRepositoryImpl
import ru.ralvodex.switips.domain.payments.PaymentsModel
import ru.ralvodex.switips.domain.payments.PaymentsModelImpl
import ru.ralvodex.switips.domain.entities.authentication.LoginCredentials
import ru.ralvodex.switips.domain.entities.withdraw.Transfer
import ru.ralvodex.switips.domain.entities.withdraw.WithdrawAvailablePaypassException
import ru.ralvodex.switips.domain.entities.withdraw.WithdrawType
import ru.ralvodex.switips.repository.cards.CardRepositoryImpl
import ru.ralvodex.switips.ui.balance.purchase.register.manual.model.UiPurchase
import ru.ralvodex.switips.ui.qrcodescan.entities.CodeScanResult
import toothpick.Scope
import toothpick.Toothpick

/** The money jobs of the balance screens, through the app's models (scoped as the screens scope them) against the stand-in server, signed in as alice. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MoneyTest {
    /**
     * login asserts success, so every test starts signed in.
     */
    private val standIn = StandIn("money-test").apply { login("alice", "alice123") }
    private val root = standIn.scope
    private val server = standIn.server
    /**
     * A child of the StandIn scope, so the balance models get the root bindings and the signed-in
     * session.
     */
    private val screen: Scope = Toothpick.openScopes("money-test", "money-screen").apply { installModules(DomainBalanceModule()) }
    private val balance = screen.getInstance(BalanceModel::class.java)

    @After fun tearDown() = standIn.close()

    /** The latest value of this stream that [ok] accepts, waiting for one. */
    private fun <T> Observable<T>.latest(ok: (T) -> Boolean = { true }): T = test().latest(ok)

    /**
     * Takes the last matching value, not the first, so a stream that has been updated gives its
     * newest content; after 15 s it fails listing the values and errors it saw.
     */
    private fun <T> TestObserver<T>.latest(ok: (T) -> Boolean = { true }): T {
        val seen = this
        val end = System.currentTimeMillis() + 15000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            seen.values().lastOrNull(ok)?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no value: " + seen.values() + " " + seen.errors())
    }

    @Test fun balancesOrdersAndVouchersLoadFromTheServer() {
        assertTrue(balance.refreshAllState().test().after { balance.refreshAll(false) }.isSuccess)
        assertEquals("2500.0", balance.balances().latest { it.isNotEmpty() }.first { it.currency == "RUB" }.available)
        assertTrue(balance.orders().latest { it.isNotEmpty() }.any { it.id == "3" })
        assertEquals(listOf("101"), balance.vouchers().latest { it.isNotEmpty() }.map { it.id })
    }

    @Test fun aScannedReceiptRegistersAPendingOrderAndABadCodeFails() {
        val sent = balance.qrCodeSendState().test()
        // A string that is not a receipt code fails; the same observer then waits for the second
        // request.
        assertTrue(sent.after { balance.sendQrCode("no receipt here") }.isError)
        assertTrue(sent.after { balance.sendQrCode("t=20240601T1200&s=1000.00&fn=1&i=2&fp=3&n=1") }.isSuccess)
        // Orders are refreshed so the new order reaches the list, and latest waits for more than
        // the one order there before; the amount sent as "1000.00" comes back as "1000.0".
        balance.refreshOrdersState().test().after { balance.refreshOrders(false) }.let { assertTrue("failed: " + it.error, it.isSuccess) }
        assertTrue(balance.orders().latest { it.size > 1 }.any { it.amount == "1000.0" })
    }

    @Test fun aReceiptEnteredByHandIsRegistered() {
        val purchases = screen.getInstance(PurchaseModel::class.java)
        // A small temporary file serves as the receipt photo for the upload.
        val photo = File.createTempFile("receipt", ".jpg").apply { writeText("jpeg") }
        val receipt = UiPurchase(ZonedDateTime.of(2024, 6, 1, 12, 0, 0, 0, ZoneOffset.UTC), "250.00", photo, CodeScanResult(null, null), "7", "88", "99")
        purchases.observeManualRegisterState().test().after { purchases.manualRegister(receipt.toPurchase()) }.let { assertTrue("failed: " + it.error, it.isSuccess) }
        balance.refreshOrdersState().test().after { balance.refreshOrders(false) }.let { assertTrue("failed: " + it.error, it.isSuccess) }
        // As with the scanned receipt, "250.00" comes back as "250.0".
        assertTrue(balance.orders().latest { it.size > 1 }.any { it.amount == "250.0" })
    }

    @Test fun theHistoryGoesByMonthAndAMonthFiltersByBonusType() {
        assertTrue(balance.refreshFinancesMonthSummaryState().test().after { balance.refreshFinancesMonthSummary(Currency.RUB, null) }.isSuccess)
        // Waits for both months, then sorts by date so the calculations read 2000 then 1100.
        val months = balance.financesMonthSummaries(Currency.RUB).latest { it.size == 2 }.sortedBy { it.date }
        assertEquals(listOf(2000, 1100), months.map { it.calculation.toInt() })
        // Shop bonuses over the whole of May.
        val may = FinanceFilter(BonusType.ShopBonus, LocalDateTime.of(2024, 5, 1, 0, 0), LocalDateTime.of(2024, 5, 31, 23, 59))
        // Subscribed before paging so the page's result is not missed.
        val operations = balance.finances().test()
        assertTrue(balance.refreshFinancesState().test().after { balance.pageFinances(Currency.RUB, may, 1, 20) }.isSuccess)
        assertEquals(listOf("4"), operations.latest().map { it.id })
    }

    @Test fun anOrderShowsItsTrackingTimeline() {
        assertTrue(balance.loadOrderTrackingState().test().after { balance.loadOrderTracking(3) }.isSuccess)
        assertEquals(2, balance.orderTracking(3).latest().details!!.size)
    }

    @Test fun aWithdrawalIsPricedByFeeAndRefusedForAWrongPaypassOrBelowTheMinimum() {
        val withdraw = screen.getInstance(WithdrawModel::class.java)
        val variants = withdraw.getWithdrawVariants("RUB").test()
        // Before UpdateWithdrawTypes the variants are an empty list.
        assertEquals(emptyList<Any>(), variants.latest())
        withdraw.request(WithdrawModelImpl.Request.UpdateWithdrawTypes())
        val card = variants.latest { it.isNotEmpty() }.first { it.withdrawType == WithdrawType.CARD }
        val amounts = withdraw.getAmountRelay().test()
        withdraw.setWithdrawProperties("withdraw", WithdrawType.CARD, "1000", emptyList())
        // An amount of 1000 is priced at "930.00" after the fee.
        assertEquals("930.00", amounts.latest())
        withdraw.setWithdrawProperties("withdraw", WithdrawType.CARD, "40", emptyList())
        // The predicate skips the earlier "930.00"; an amount of 40 is priced at "0".
        assertEquals("0", amounts.latest { it != "930.00" })
        val card4 = listOf(Transfer.Property("card", "4111111111111111"), Transfer.Property("holder", "ALICE SMITH"))
        val transfers = withdraw.transferChanges().test()
        // The first attempt uses paypass "000000", which the test expects refused.
        assertTrue(transfers.after { withdraw.prepareWithdraw("1000", WithdrawType.CARD, card4, "000000") }.isError)
        // The second uses paypass "123456" with an amount of 200, which the test also expects
        // refused.
        assertTrue(transfers.after { withdraw.prepareWithdraw("200", card.withdrawType, card4, "123456") }.isError)
    }

    @Test fun withdrawingIsOpenOnlyToAUserWithAPaypass() {
        val withdraw = screen.getInstance(WithdrawModel::class.java)
        val available = withdraw.withdrawAvailableChanges().test()
        // The signed-in account can withdraw.
        assertTrue(available.after { withdraw.checkWithdrawAvailable() }.isSuccess)
        val auth = root.getInstance(AuthenticationModel::class.java)
        assertTrue(auth.authenticationState.test().after { auth.login(LoginCredentials("bob", "bob12345", "robolectric"), "captcha") }.isSuccess)
        // After signing in as another account through the root scope, the same screen model
        // reports WithdrawAvailablePaypassException.
        assertTrue(available.after { withdraw.checkWithdrawAvailable() }.error is WithdrawAvailablePaypassException)
    }

    @Test fun aPaymentIsConfirmedBySmsCodeBeforeItIsPaid() {
        val payments = Toothpick.openScopes("money-screen", "payments").apply { installModules(DomainPaymentsModule(), DomainBalanceModule()) }.getInstance(PaymentsModel::class.java)
        val categories = payments.categoryPayments().test()
        assertTrue(payments.loadCategoryPaymentsState().test().after { payments.refreshPayments() }.isSuccess)
        val receiver = categories.latest().first().receiverList.first()
        // The confirmation the payment produces is read from the repository's relay, reached by
        // casting the model and repository to their implementations.
        val confirms = ((payments as PaymentsModelImpl).paymentReceiverRepository as PaymentReceiverRepositoryImpl).paymentRelay.test()
        // The receiver's first parameter is given a phone number.
        payments.sendPayment("100", "RUB", mapOf(receiver.parameterList.first() to "+79990001122"), receiver, false)
        val confirm = confirms.latest()
        // Sending 100 costs 101.0 in all, so the RUB balance later drops from 2500.0 to 2399.0.
        assertEquals("101.0", confirm.totalAmount)
        val confirmed = payments.confirmTransactionState().test()
        assertTrue(confirmed.after { payments.confirmTransaction(confirm.id!!, "wrong") }.isError)
        // Only the code the server last sent confirms the payment.
        assertTrue(confirmed.after { payments.confirmTransaction(confirm.id!!, server.lastSentCode()) }.isSuccess)
        assertTrue(balance.refreshAllState().test().after { balance.refreshAll(false) }.isSuccess)
        assertEquals("2399.0", balance.balances().latest { it.isNotEmpty() }.first { it.currency == "RUB" }.available)
    }

    @Test fun aConversionIsPricedFirstAndThenMovesTheMoney() {
        val payments = Toothpick.openScopes("money-screen", "convert").apply { installModules(DomainPaymentsModule(), DomainBalanceModule()) }.getInstance(PaymentsModel::class.java)
        val results = payments.converterResults.test()
        val sent = payments.sendConvertState().map { it.first }.test()
        assertTrue(sent.after { payments.sendConvert("900", ConverterFromTo("RUB", "USD"), true) }.isSuccess)
        // With onlyCalculation true the conversion is only priced.
        assertEquals(true, results.latest()!!.onlyCalculation)
        assertTrue(sent.after { payments.sendConvert("900", ConverterFromTo("RUB", "USD"), false) }.isSuccess)
        // The predicate skips the earlier price-only result and waits for the real conversion.
        assertEquals(false, results.latest { it?.onlyCalculation == false }!!.onlyCalculation)
        assertTrue(balance.refreshAllState().test().after { balance.refreshAll(false) }.isSuccess)
        val after = balance.balances().latest { it.isNotEmpty() }
        // Converting 900 RUB leaves 2500.0 − 900 = 1600.0.
        assertEquals("1600.0", after.first { it.currency == "RUB" }.available)
        assertEquals("22.5", after.first { it.currency == "USD" }.available)
    }

    @Test fun theCardsPagerGetsTheCurrentRequestedAndAvailableCards() {
        val cards = Toothpick.openScopes("money-screen", "cards").apply { installModules(DomainCardsModule()) }.getInstance(CardModel::class.java)
        // The cards list is read from the repository's relay, reached by casting to the
        // implementations.
        val list = ((cards as CardModelImpl).cardRepository as CardRepositoryImpl).cards2Relay.test()
        assertTrue(cards.observeCardsUpdateState().test().after { cards.refreshCards() }.isSuccess)
        assertEquals(listOf("**** 1234"), list.latest()!!.mapNotNull { it.cardNum })
        // Three cards come back but only one has a card number; mapNotNull drops the others'
        // nulls.
        assertEquals(3, list.values().last()!!.size)
    }
}
