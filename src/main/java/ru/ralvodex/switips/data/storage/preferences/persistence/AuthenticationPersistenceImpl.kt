/*
 * Stores the access and refresh tokens under fixed keys in AppPreferences, hands the current user
 * id to AuthCurrentUserPersistence, and on logout wipes every injected store in one call. Token
 * reads and writes go straight to preferences with no in-memory copy, so each get reflects the
 * last set. Apart from the user id store, the other persistence dependencies are used only by
 * clearAuthorizedState.
 */
package ru.ralvodex.switips.data.storage.preferences.persistence

import io.reactivex.Observable

import ru.ralvodex.switips.data.storage.persistence.AppPreferencesPersistence
import ru.ralvodex.switips.data.storage.persistence.AuthCurrentUserPersistence
import ru.ralvodex.switips.data.storage.persistence.AuthenticationPersistence
import ru.ralvodex.switips.data.storage.persistence.BalancePersistence
import ru.ralvodex.switips.data.storage.persistence.CardOrderPersistence
import ru.ralvodex.switips.data.storage.persistence.CardPersistence
import ru.ralvodex.switips.data.storage.persistence.CommissionsPersistence
import ru.ralvodex.switips.data.storage.persistence.ConverterPersistence
import ru.ralvodex.switips.data.storage.persistence.OrderPersistence
import ru.ralvodex.switips.data.storage.persistence.PinCodePersistence
import ru.ralvodex.switips.data.storage.persistence.PinnedCurrenciesPersistence
import ru.ralvodex.switips.data.storage.persistence.ProfilePersistence
import ru.ralvodex.switips.data.storage.persistence.PromotionsFilterPersistence
import ru.ralvodex.switips.data.storage.persistence.ShopsFilterPersistence
import ru.ralvodex.switips.data.storage.persistence.VoucherPersistence
import ru.ralvodex.switips.data.storage.persistence.auth.FingerprintPersistence
import ru.ralvodex.switips.data.storage.preferences.AppPreferences

/**
 * Реализация [AuthenticationPersistence] на основе [AppPreferences]
 */
class AuthenticationPersistenceImpl(
    private val preferences: AppPreferences,
    private val appPreferencesPersistence: AppPreferencesPersistence,
    private val profilePersistence: ProfilePersistence,
    private val pinnedCurrenciesPersistence: PinnedCurrenciesPersistence,
    private val converterPersistence: ConverterPersistence,
    private val balancePersistence: BalancePersistence,
    private val orderPersistence: OrderPersistence,
    private val cardOrderPersistence: CardOrderPersistence,
    private val cardPersistence: CardPersistence,
    private val commissionsPersistence: CommissionsPersistence,
    private val voucherPersistence : VoucherPersistence,
    private val pincodePersistence : PinCodePersistence,
    private val fingerprintPersistence: FingerprintPersistence,
    private val shopFilterPersistence: ShopsFilterPersistence,
    private val promotionsFilterPersistence: PromotionsFilterPersistence,
    private val authCurrentUserPersistence: AuthCurrentUserPersistence
) : AuthenticationPersistence {

    /**
     * The nullable result from preferences is passed through unchanged, so callers must handle
     * null before using the token.
     */
    override fun getAuthToken(): String? {
        return preferences.getValue(PREF_KEY_AUTH_TOKEN)
    }

    /**
     * Overwrites any earlier value under the same key; the refresh token lives under its own key
     * and is left untouched.
     */
    override fun setAuthToken(token: String) {
        preferences.saveValue(PREF_KEY_AUTH_TOKEN, token)
    }

    /**
     * All three user id methods forward to the same AuthCurrentUserPersistence instance, which
     * clearAuthorizedState also clears.
     */
    override fun getCurrentUserId(): String? {
        return authCurrentUserPersistence.getCurrentUserId()
    }
    override fun setCurrentUserId(userId: String) {
        authCurrentUserPersistence.setCurrentUserId(userId)
    }
    override fun getCurrentUserIdLive(): Observable<String> {
        return authCurrentUserPersistence.getCurrentUserIdLive()
    }

    /**
     * Read and written under its own key, independent of the auth token.
     */
    override fun getRefreshToken(): String? {
        return preferences.getValue(PREF_KEY_REFRESH_TOKEN)
    }

    override fun setRefreshToken(token: String) {
        preferences.saveValue(PREF_KEY_REFRESH_TOKEN, token)
    }

    /**
     * Removes both tokens first, then clears the current user and each cached data store. It also
     * resets the pin, pay password and demo flags in AppPreferencesPersistence, clears the
     * promotions and shop filters, and switches the light theme flag off. The calls run
     * synchronously in this order, so if one throws, the stores after it stay uncleared. A new
     * store that holds per-user data must be added here, to the constructor and to its factory, or
     * it will outlive logout.
     */
    override fun clearAuthorizedState() {
        preferences.removeValue(PREF_KEY_AUTH_TOKEN)
        preferences.removeValue(PREF_KEY_REFRESH_TOKEN)
        authCurrentUserPersistence.clear()
        balancePersistence.clear()
        orderPersistence.clear()
        cardOrderPersistence.clear()
        cardPersistence.clear()
        commissionsPersistence.clear()
        voucherPersistence.clear()
        profilePersistence.clear()
        pinnedCurrenciesPersistence.clear()
        converterPersistence.clear()
        pincodePersistence.clear()
        fingerprintPersistence.clear()
        appPreferencesPersistence.clearPinShowed()
        appPreferencesPersistence.clearPayPassShowed()
        appPreferencesPersistence.resetDemo()
        promotionsFilterPersistence.clear()
        shopFilterPersistence.clear()
        // The theme flag is reset by saving false, not by removing the value.
        appPreferencesPersistence.setUseLightThemeEnabled(false)
    }
}
