package com.torlatec.cashback

/**
 * Holds the merchants the loader gave last (website to partner id).
 */
class CashbackManager(private val loader: CashbackLoader) {

    var merchants: Map<String, String> = emptyMap()
        private set

    fun forceUpdateMerchants() {
        loader.getMerchantsRX().subscribe { result, _ -> if (result != null) merchants = result }
    }

    fun clearHistoryMerchants() {
        merchants = emptyMap()
    }
}
