/*
 * An Rx consumer that ignores its value and tells the balance model to refresh orders (index 0) or
 * vouchers (index 1), passing false in both cases; any other index throws.
 */
package ru.ralvodex.switips.ui.balance.balance

import io.reactivex.functions.Consumer

import ru.ralvodex.switips.domain.balance.BalanceModelImpl

class ModelFlagConsumer<T>(private val index: Int, private val presenter: Any) : Consumer<T> {

    override fun accept(t: T) {
        when (index) {
            0 -> (presenter as BalancePresenter).balanceModel
                .let { it as BalanceModelImpl }
                .refreshOrders(false)
            1 -> (presenter as BalancePresenter).balanceModel
                .let { it as BalanceModelImpl }
                .refreshVouchers(false)
            else -> throw NullPointerException()
        }
    }
}
