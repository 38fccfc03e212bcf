/*
 * Converts stored withdraw variants into domain variants for one currency and cashback status, and
 * a new instance is built for each status inside getWithdrawVariants' switchMap. Each variant
 * keeps only the currency entry whose iso raw value equals the requested currency, and converts
 * that entry's add, fee and minimum into BigDecimal values.
 */
package ru.ralvodex.switips.repository.balance.withdraw

import io.reactivex.functions.Function

import java.math.BigDecimal

import ru.ralvodex.switips.data.storage.entities.WithdrawVariantInfoSM
import ru.ralvodex.switips.domain.entities.profile.CashbackStatus
import ru.ralvodex.switips.domain.entities.withdraw.CurrencyInfo
import ru.ralvodex.switips.domain.entities.withdraw.WithdrawType
import ru.ralvodex.switips.domain.entities.withdraw.WithdrawVariantInfo

internal class WithdrawVariantMapper(private val currency: String,
                                     private val status: CashbackStatus)
    : Function<List<WithdrawVariantInfoSM>, List<WithdrawVariantInfo>> {

    override fun apply(list: List<WithdrawVariantInfoSM>) =
            ArrayList<WithdrawVariantInfo>().apply {
                // Destructuring relies on the first four components of WithdrawVariantInfoSM being
                // name, logo, currency info and type, in that order.
                for ((name, logo, currencyInfo, type) in list) {
                    // Variants without an entry for the requested currency are still emitted, with
                    // a null currency.
                    val currencyInfoForChoseCurrency = currencyInfo?.firstOrNull {
                        it.iso.rawValue == currency
                    }

                    val minWithdraw = currencyInfoForChoseCurrency?.minWithdraw?.run {
                        // Gold and Silver pick their own minimum; Classic and any other status use
                        // the classic value.
                        when (status) {
                            CashbackStatus.Gold -> gold
                            CashbackStatus.Silver -> silver
                            CashbackStatus.Classic -> classic
                            else -> classic
                        }
                    }

                    val currencyForChoseCurrency = currencyInfoForChoseCurrency?.run {
                        CurrencyInfo(
                                name = this.name,
                                add = BigDecimal(add),
                                fee = BigDecimal(fee),
                                iso = iso,
                                minWithdraw = BigDecimal(minWithdraw!!))
                    }

                    add(WithdrawVariantInfo(
                            currency = currencyForChoseCurrency,
                            name = name,
                            logo = logo,
                            withdrawType = WithdrawType.fromRawValue(type)
                    ))
                }
            }.toList()
}
