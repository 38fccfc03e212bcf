package com.torlatec.cashback

import com.torlatec.cashback.entity.CashbackData
import io.reactivex.Single

/**
 * What the app gives the cashback SDK: its merchants (website to partner id) and their offers.
 */
interface CashbackLoader {
    fun getMerchants(): Map<String, String>?

    fun getMerchantsRX(): Single<Map<String, String>>

    fun getMerchantDataByIdRX(id: String): Single<CashbackData>

    fun getMerchantDataById(id: String): CashbackData?

    fun onActivateClick(url: String)
}
