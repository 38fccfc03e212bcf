/*
 * Replaces the stored withdraw variants with the list fetched from GraphQL, flattening each
 * variant's currencies and per-status minimum withdrawals into storage models.
 */
package ru.ralvodex.switips.repository.balance.withdraw

import fragment.WithdrawVariantInfo

import io.reactivex.functions.Consumer

import ru.ralvodex.switips.data.storage.entities.CurrencyInfoSM
import ru.ralvodex.switips.data.storage.entities.MinWithdrawSM
import ru.ralvodex.switips.data.storage.entities.WithdrawVariantInfoSM
import ru.ralvodex.switips.domain.entities.Currency

import type.OutputMethod

class WithdrawTypeListSaver(private val repository: WithdrawRepositoryImpl)
    : Consumer<List<WithdrawVariantInfo>> {
    override fun accept(withdrawTypes: List<WithdrawVariantInfo>) {
        // Variants whose type is the GraphQL enum's unknown value are dropped only after mapping,
        // so their currencies are still converted and can still fail.
        val sm = withdrawTypes.map { withdrawType ->
            WithdrawVariantInfoSM(
                    name = withdrawType.name,
                    logo = withdrawType.logo,
                    currencyInfo = withdrawType.currencies.map {
                        // Currency.valueOf throws if the server's iso value has no matching
                        // Currency constant; since mapping finishes before clear, the old rows
                        // stay in place and updateWithdrawTypeList fails.
                        CurrencyInfoSM(
                                name = it.fragments.currencyInfo.name,
                                fee = it.fragments.currencyInfo.fee,
                                add = it.fragments.currencyInfo.add,
                                iso = Currency.valueOf(it.fragments.currencyInfo.iso.rawValue),
                                minWithdraw = MinWithdrawSM(
                                        classic = it.fragments.currencyInfo.min_withdraw.classic,
                                        silver = it.fragments.currencyInfo.min_withdraw.silver,
                                        gold = it.fragments.currencyInfo.min_withdraw.gold
                                )
                        )
                    },
                    type = withdrawType.type.rawValue
            )
        }.filter { it.type != OutputMethod.UNKNOWN__.rawValue }
        // Clearing first makes the save a full replacement, so variants the server no longer
        // returns drop out of the live stream.
        repository.withdrawVariantInfoPersistence.clear()
        repository.withdrawVariantInfoPersistence.saveOrUpdate(sm)
    }
}
