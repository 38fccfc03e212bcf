package ru.ralvodex.switips.data.storage.preferences.persistence

import java.util.Locale
import ru.ralvodex.switips.data.storage.persistence.TranslatePersistence
import ru.ralvodex.switips.data.storage.preferences.AppPreferences

/**
 * Reads translation strings from AppPreferences and writes them there. Every getter looks up a
 * fixed key that is already lowercase, which is why updateTranslateQqlErrors lowercases incoming
 * keys before saving.
 */
class TranslatePersistenceImpl(
    private val preferences: AppPreferences
) : TranslatePersistence {

    /**
     * Обновить ошибки транслейта
     */
    override fun updateTranslateQqlErrors(translateResponseInfoNM: Map<String, String>?) {
        // A null map is skipped, and nothing already stored is cleared. Keys in the map overwrite
        // earlier values one by one, and keys it lacks keep their old values. Two keys that differ
        // only in case, such as "Welcome" and "welcome", end up under the same stored key. The one
        // written last in the map's iteration order is the one kept.
        translateResponseInfoNM?.forEach { (translationKey, translationValue) ->
            // Ключи транслейтов сохраняются в lower case
            preferences.saveValue(translationKey.lowercase(Locale.getDefault()), translationValue)
        }
    }

    /**
     * This getter and every getter below return "" when the key has never been saved, so callers
     * always get a non-null String. The same "" is returned when a stored value really is empty,
     * so callers cannot tell the two cases apart.
     */
    override fun update_user_encrypting_error(): String {
        return preferences.getValue("update_user_encrypting_error") ?: ""
    }

    override fun updated_pin_code(): String {
        return preferences.getValue("updated_pin_code") ?: ""
    }

    override fun usd_account(): String {
        return preferences.getValue("usd_account") ?: ""
    }

    override fun use(): String {
        return preferences.getValue("use") ?: ""
    }

    override fun use_fingerprint(): String {
        return preferences.getValue("use_fingerprint") ?: ""
    }

    override fun use_fingerprint_dialog_title(): String {
        return preferences.getValue("use_fingerprint_dialog_title") ?: ""
    }

    override fun use_fingerprint_login(): String {
        return preferences.getValue("use_fingerprint_login") ?: ""
    }

    override fun use_phone(): String {
        return preferences.getValue("use_phone") ?: ""
    }

    override fun use_pin_code(): String {
        return preferences.getValue("use_pin_code") ?: ""
    }

    override fun use_the_qr_scanner(): String {
        return preferences.getValue("use_the_qr_scanner") ?: ""
    }

    override fun use_the_qr_scanner_for_check_scanning(): String {
        return preferences.getValue("use_the_qr_scanner_for_check_scanning") ?: ""
    }

    override fun user_save(): String {
        return preferences.getValue("user_save") ?: ""
    }

    override fun users_promotions(): String {
        return preferences.getValue("users_promotions") ?: ""
    }

    override fun valid_thru(): String {
        return preferences.getValue("valid_thru") ?: ""
    }

    override fun version(): String {
        return preferences.getValue("version") ?: ""
    }

    override fun vip(): String {
        return preferences.getValue("vip") ?: ""
    }

    override fun vip_suggestions(): String {
        return preferences.getValue("vip_suggestions") ?: ""
    }

    override fun voucher_created(): String {
        return preferences.getValue("voucher_created") ?: ""
    }

    override fun voucher_finished(): String {
        return preferences.getValue("voucher_finished") ?: ""
    }

    override fun voucher_finished_error(): String {
        return preferences.getValue("voucher_finished_error") ?: ""
    }

    override fun voucher_ofd_pending(): String {
        return preferences.getValue("voucher_ofd_pending") ?: ""
    }

    override fun voucher_ofd_result(): String {
        return preferences.getValue("voucher_ofd_result") ?: ""
    }

    override fun voucher_ofd_result_error(): String {
        return preferences.getValue("voucher_ofd_result_error") ?: ""
    }

    override fun voucher_order_status(): String {
        return preferences.getValue("voucher_order_status") ?: ""
    }

    override fun voucher_wait_payment(): String {
        return preferences.getValue("voucher_wait_payment") ?: ""
    }

    override fun vouchers(): String {
        return preferences.getValue("vouchers") ?: ""
    }

    /**
     * The stored key is "wait". The "_2" suffix belongs only to the method name, so renaming the
     * method does not change which value it reads.
     */
    override fun wait_2(): String {
        return preferences.getValue("wait") ?: ""
    }

    override fun want_to_close_application(): String {
        return preferences.getValue("want_to_close_application") ?: ""
    }

    /**
     * The lookup key must match the lowercased key saved by updateTranslateQqlErrors exactly. A
     * key written here with any uppercase letter would never be found, and this getter would keep
     * returning "".
     */
    override fun we_already_working_on_it_please_wait(): String {
        return preferences.getValue("we_already_working_on_it_please_wait") ?: ""
    }

    override fun website(): String {
        return preferences.getValue("website") ?: ""
    }

    override fun wednesday(): String {
        return preferences.getValue("wednesday") ?: ""
    }

    override fun weekend(): String {
        return preferences.getValue("weekend") ?: ""
    }

    override fun welcome(): String {
        return preferences.getValue("welcome") ?: ""
    }

    override fun where_found_data_of_check(): String {
        return preferences.getValue("where_found_data_of_check") ?: ""
    }

    override fun will_be_closed(): String {
        return preferences.getValue("will_be_closed") ?: ""
    }

    override fun will_be_enrolled(): String {
        return preferences.getValue("will_be_enrolled") ?: ""
    }

    override fun will_be_open(): String {
        return preferences.getValue("will_be_open") ?: ""
    }

    override fun will_be_write_off(): String {
        return preferences.getValue("will_be_write_off") ?: ""
    }

    override fun will_have_to_restart_restore_password(): String {
        return preferences.getValue("will_have_to_restart_restore_password") ?: ""
    }

    override fun withdraw_declined(): String {
        return preferences.getValue("withdraw_declined") ?: ""
    }

    override fun withdraw_empty_balance_error_text(): String {
        return preferences.getValue("withdraw_empty_balance_error_text") ?: ""
    }

    override fun withdraw_from(): String {
        return preferences.getValue("withdraw_from") ?: ""
    }

    override fun withdraw_funds(): String {
        return preferences.getValue("withdraw_funds") ?: ""
    }

    override fun withdraw_minimal_sum(): String {
        return preferences.getValue("withdraw_minimal_sum") ?: ""
    }

    override fun withdraw_type(): String {
        return preferences.getValue("withdraw_type") ?: ""
    }

    override fun withdraw_use_website(): String {
        return preferences.getValue("withdraw_use_website") ?: ""
    }

    override fun without_paypass_you_cant_make_withdraw(): String {
        return preferences.getValue("without_paypass_you_cant_make_withdraw") ?: ""
    }

    override fun write_off_account(): String {
        return preferences.getValue("write_off_account") ?: ""
    }

    override fun wrong_code_remained_few_tries(): String {
        return preferences.getValue("wrong_code_remained_few_tries") ?: ""
    }

    override fun wrong_code_remained_many_tries(): String {
        return preferences.getValue("wrong_code_remained_many_tries") ?: ""
    }

    override fun wrong_code_remained_one_try(): String {
        return preferences.getValue("wrong_code_remained_one_try") ?: ""
    }

    override fun wrong_password(): String {
        return preferences.getValue("wrong_password") ?: ""
    }

    override fun wrong_password_or_login(): String {
        return preferences.getValue("wrong_password_or_login") ?: ""
    }

    override fun yandex_money(): String {
        return preferences.getValue("yandex_money") ?: ""
    }

    override fun your_product_was_buyed_another_shop(): String {
        return preferences.getValue("your_product_was_buyed_another_shop") ?: ""
    }

    override fun your_rating(): String {
        return preferences.getValue("your_rating") ?: ""
    }

    override fun your_report_sent_to_support(): String {
        return preferences.getValue("your_report_sent_to_support") ?: ""
    }

    override fun your_status(): String {
        return preferences.getValue("your_status") ?: ""
    }

    override fun zip_code(): String {
        return preferences.getValue("state") ?: ""
    }
}
