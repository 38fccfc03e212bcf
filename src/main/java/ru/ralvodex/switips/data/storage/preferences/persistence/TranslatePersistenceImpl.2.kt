package ru.ralvodex.switips.data.storage.preferences.persistence

import ru.ralvodex.switips.data.storage.persistence.TranslatePersistence
import ru.ralvodex.switips.data.storage.preferences.AppPreferences

// Translation lookups that read each string by its key from the preferences store,
// returning an empty string when the key has no value.
class TranslatePersistenceImpl(
    private val preferences: AppPreferences
) : TranslatePersistence {

    /**
     * Each accessor reads a literal key that matches its method name. An absent value becomes ""
     * rather than null, so a caller cannot tell a missing translation from one that is stored as
     * empty. Changing a literal points the accessor at a different entry, which silently yields ""
     * until that entry exists.
     */
    override fun connection_error() = preferences.getValue("connection_error") ?: ""
    override fun contacts() = preferences.getValue("contacts") ?: ""
    override fun convert() = preferences.getValue("convert") ?: ""
    override fun convert_currency() = preferences.getValue("convert_currency") ?: ""
    override fun convert_in() = preferences.getValue("convert_in") ?: ""
    override fun convert_out() = preferences.getValue("convert_out") ?: ""
    override fun copy_card_request_number() = preferences.getValue("copy_card_request_number") ?: ""
    override fun copy_contact() = preferences.getValue("copy_contact") ?: ""
    override fun copy_cv_text() = preferences.getValue("copy_cv_text") ?: ""
    override fun country() = preferences.getValue("country") ?: ""
    override fun country_not_found() = preferences.getValue("country_not_found") ?: ""
    override fun country_word() = preferences.getValue("country_word") ?: ""
    override fun create_qr() = preferences.getValue("create_qr") ?: ""
    override fun currency_converter() = preferences.getValue("currency_converter") ?: ""
    override fun currency_selection() = preferences.getValue("currency_selection") ?: ""
    override fun dark() = preferences.getValue("dark") ?: ""
    /**
     * This key and the next differ only by "of" and are read independently. A value stored under
     * one is never returned by the other.
     */
    override fun date_and_time_of_purchase() = preferences.getValue("date_and_time_of_purchase") ?: ""
    override fun date_and_time_purchase() = preferences.getValue("date_and_time_purchase") ?: ""
    /**
     * The result is the stored text as is. It is "" when the entry is absent, so any use of it
     * must accept an empty string.
     */
    override fun date_pattern() = preferences.getValue("date_pattern") ?: ""
    override fun date_time() = preferences.getValue("date_time") ?: ""
    override fun dear_client_message() = preferences.getValue("dear_client_message") ?: ""
    override fun december() = preferences.getValue("december") ?: ""
    override fun decommissioned() = preferences.getValue("decommissioned") ?: ""
    override fun deducted_from_text() = preferences.getValue("deducted_from_text") ?: ""
    override fun default_country_template() = preferences.getValue("default_country_template") ?: ""
    override fun demo_mode() = preferences.getValue("demo_mode") ?: ""
    override fun demo_mode_disabled() = preferences.getValue("demo_mode_disabled") ?: ""
    override fun demo_mode_logout() = preferences.getValue("demo_mode_logout") ?: ""
    override fun details() = preferences.getValue("details") ?: ""
    override fun details_empty_message() = preferences.getValue("details_empty_message") ?: ""
    /**
     * The literal is kept exactly as the stored key is spelled. Rewording it changes which entry
     * is read.
     */
    override fun didnt_found_partner() = preferences.getValue("didnt_found_partner") ?: ""
    override fun discard_message() = preferences.getValue("discard_message") ?: ""
    /**
     * The spelling "formater" is part of the stored key. Correcting it here alone would read an
     * entry that may not exist and return "". The _2 variants below are separate keys with their
     * own fallback.
     */
    override fun distance_formater_km() = preferences.getValue("distance_formater_km") ?: ""
    override fun distance_formater_km_2() = preferences.getValue("distance_formater_km_2") ?: ""
    override fun distance_formater_long_way() = preferences.getValue("distance_formater_long_way") ?: ""
    override fun distance_formater_long_way_2() = preferences.getValue("distance_formater_long_way_2") ?: ""
    override fun distance_formater_m() = preferences.getValue("distance_formater_m") ?: ""
    override fun distance_formater_m_2() = preferences.getValue("distance_formater_m_2") ?: ""
    override fun do_you_want_break_short_code() = preferences.getValue("do_you_want_break_short_code") ?: ""
    override fun dollar_account() = preferences.getValue("dollar_account") ?: ""
    override fun draft() = preferences.getValue("draft") ?: ""
    override fun e_payments() = preferences.getValue("e_payments") ?: ""
    override fun eat() = preferences.getValue("eat") ?: ""
    override fun email() = preferences.getValue("email") ?: ""
    override fun email_needed() = preferences.getValue("email_needed") ?: ""
    override fun email_stub() = preferences.getValue("email_stub") ?: ""
    override fun empty() = preferences.getValue("empty") ?: ""
    override fun empty_card_list() = preferences.getValue("empty_card_list") ?: ""
    override fun empty_online_orders_list() = preferences.getValue("empty_online_orders_list") ?: ""
    override fun empty_payments() = preferences.getValue("empty_payments") ?: ""
    override fun empty_result_error() = preferences.getValue("empty_result_error") ?: ""
    override fun empty_vouchers_list() = preferences.getValue("empty_vouchers_list") ?: ""
    /**
     * The language names are translations like any other entry. The displayed name of a language
     * is whatever is stored under its key, and "" when it is missing.
     */
    override fun english() = preferences.getValue("english") ?: ""
    override fun enrolled() = preferences.getValue("enrolled") ?: ""
    override fun enrolment_account() = preferences.getValue("enrolment_account") ?: ""
    override fun enrolment_sum() = preferences.getValue("enrolment_sum") ?: ""
    override fun enter_code_sent_to_email() = preferences.getValue("enter_code_sent_to_email") ?: ""
    override fun enter_confirm_code_sms() = preferences.getValue("enter_confirm_code_sms") ?: ""
    override fun enter_correct_confirm_code() = preferences.getValue("enter_correct_confirm_code") ?: ""
    override fun enter_correct_email() = preferences.getValue("enter_correct_email") ?: ""
    override fun enter_correct_login() = preferences.getValue("enter_correct_login") ?: ""
    override fun enter_current_pin() = preferences.getValue("enter_current_pin") ?: ""
    override fun enter_fingerprint() = preferences.getValue("enter_fingerprint") ?: ""
    override fun enter_login_invited() = preferences.getValue("enter_login_invited") ?: ""
    override fun enter_new_password() = preferences.getValue("enter_new_password") ?: ""
    override fun enter_password_to_change_pay_pass() = preferences.getValue("enter_password_to_change_pay_pass") ?: ""
    override fun enter_pay_pass_to_continue_operation() = preferences.getValue("enter_pay_pass_to_continue_operation") ?: ""
    override fun enter_promocode_for_activate_promotion() = preferences.getValue("enter_promocode_for_activate_promotion") ?: ""
    override fun enter_register_country() = preferences.getValue("enter_register_country") ?: ""
    override fun enter_shop_name() = preferences.getValue("enter_shop_name") ?: ""
    override fun enter_short_code() = preferences.getValue("enter_short_code") ?: ""
    override fun enter_sponsor() = preferences.getValue("enter_sponsor") ?: ""
    override fun error() = preferences.getValue("error") ?: ""
    override fun error_camera_open_failure() = preferences.getValue("error_camera_open_failure") ?: ""
    override fun error_confirm_phone_empty() = preferences.getValue("error_confirm_phone_empty") ?: ""
    override fun error_confirm_phone_empty_code() = preferences.getValue("error_confirm_phone_empty_code") ?: ""
    override fun error_confirm_phone_save_error() = preferences.getValue("error_confirm_phone_save_error") ?: ""
    override fun error_confirm_phone_send_sms() = preferences.getValue("error_confirm_phone_send_sms") ?: ""
    override fun error_confirm_phone_sms_timeout_left() = preferences.getValue("error_confirm_phone_sms_timeout_left") ?: ""
    override fun error_confirm_phone_sms_timeout_not_pass() = preferences.getValue("error_confirm_phone_sms_timeout_not_pass") ?: ""
    override fun error_confirm_phone_wrong_code() = preferences.getValue("error_confirm_phone_wrong_code") ?: ""
    override fun error_invited_user_not_found() = preferences.getValue("error_invited_user_not_found") ?: ""
    override fun error_register_login_invalid() = preferences.getValue("error_register_login_invalid") ?: ""
    override fun error_register_login_too_long() = preferences.getValue("error_register_login_too_long") ?: ""
    override fun error_register_login_too_short() = preferences.getValue("error_register_login_too_short") ?: ""
    override fun error_transfer_min_amount() = preferences.getValue("error_transfer_min_amount") ?: ""
    override fun error_transfer_not_available() = preferences.getValue("error_transfer_not_available") ?: ""
    override fun error_transfer_not_enough_balance() = preferences.getValue("error_transfer_not_enough_balance") ?: ""
    override fun error_transfer_paypass_invalid() = preferences.getValue("error_transfer_paypass_invalid") ?: ""
    override fun error_transfer_prop_empty() = preferences.getValue("error_transfer_prop_empty") ?: ""
    override fun error_transfer_prop_validation() = preferences.getValue("error_transfer_prop_validation") ?: ""
    override fun error_user_not_found() = preferences.getValue("error_user_not_found") ?: ""
    override fun error_we_trying_to_solve_the_problem() = preferences.getValue("error_we_trying_to_solve_the_problem") ?: ""
    override fun error_when_getting_commissions_info() = preferences.getValue("error_when_getting_commissions_info") ?: ""
    override fun error_when_scan_qr() = preferences.getValue("error_when_scan_qr") ?: ""
    override fun error_while_report_sending_try_later() = preferences.getValue("error_while_report_sending_try_later") ?: ""
    /**
     * This follows the same lookup and "" fallback as "english" above.
     */
    override fun espanol() = preferences.getValue("espanol") ?: ""
    /**
     * The keys "eur_account" and "euro_account" are distinct. Each returns "" on its own when its
     * entry is missing.
     */
    override fun eur_account() = preferences.getValue("eur_account") ?: ""
    override fun euro_account() = preferences.getValue("euro_account") ?: ""
    override fun exit() = preferences.getValue("exit") ?: ""
    override fun expire_should_consist_of_4_digits() = preferences.getValue("expire_should_consist_of_4_digits") ?: ""
    override fun expired() = preferences.getValue("expired") ?: ""
    /**
     * The expiry wording is split into separate keys per unit (day, hour, minute) and per form
     * (one, few, n). Each form falls back to "" on its own, so one missing form leaves only that
     * case blank.
     */
    override fun expiry_few_day() = preferences.getValue("expiry_few_day") ?: ""
    override fun expiry_few_hour() = preferences.getValue("expiry_few_hour") ?: ""
    override fun expiry_few_minute() = preferences.getValue("expiry_few_minute") ?: ""
    override fun expiry_month_year() = preferences.getValue("expiry_month_year") ?: ""
    override fun expiry_n_day() = preferences.getValue("expiry_n_day") ?: ""
    override fun expiry_n_hour() = preferences.getValue("expiry_n_hour") ?: ""
    override fun expiry_n_minute() = preferences.getValue("expiry_n_minute") ?: ""
    override fun expiry_one_day() = preferences.getValue("expiry_one_day") ?: ""
    override fun expiry_one_hour() = preferences.getValue("expiry_one_hour") ?: ""
    override fun expiry_one_minute() = preferences.getValue("expiry_one_minute") ?: ""
    /**
     * The fake_* strings come from the same store as every other translation. Their text is
     * whatever value is stored under these keys, and "" if none is.
     */
    override fun fake_bank_card_expiry() = preferences.getValue("fake_bank_card_expiry") ?: ""
    override fun fake_bank_card_holder() = preferences.getValue("fake_bank_card_holder") ?: ""
    override fun fake_bank_card_number() = preferences.getValue("fake_bank_card_number") ?: ""
    override fun fake_cash_number() = preferences.getValue("fake_cash_number") ?: ""
    override fun fake_e_payment_cash_number() = preferences.getValue("fake_e_payment_cash_number") ?: ""
    override fun fake_phone_number() = preferences.getValue("fake_phone_number") ?: ""
    override fun favorite() = preferences.getValue("favorite") ?: ""
    override fun favorites_shops_not_found() = preferences.getValue("favorites_shops_not_found") ?: ""
    override fun february() = preferences.getValue("february") ?: ""
    override fun feedback() = preferences.getValue("feedback") ?: ""
    override fun feedback_for_mobile_app() = preferences.getValue("feedback_for_mobile_app") ?: ""
    override fun few_day() = preferences.getValue("few_day") ?: ""
    override fun filter() = preferences.getValue("filter") ?: ""
    override fun filter_clear() = preferences.getValue("filter_clear") ?: ""
    /**
     * The shop-count wording uses separate keys for the zero, one, few and n forms. A missing form
     * returns "" for that count alone while the others still resolve.
     */
    override fun find_few_shops() = preferences.getValue("find_few_shops") ?: ""
    override fun find_from_search() = preferences.getValue("find_from_search") ?: ""
    override fun find_n_shops() = preferences.getValue("find_n_shops") ?: ""
    override fun find_one_shop() = preferences.getValue("find_one_shop") ?: ""
    override fun find_zero_shops() = preferences.getValue("find_zero_shops") ?: ""
    override fun fingerprint_login() = preferences.getValue("fingerprint_login") ?: ""
    override fun first_and_last_name() = preferences.getValue("first_and_last_name") ?: ""
    override fun first_name() = preferences.getValue("first_name") ?: ""
    override fun first_new() = preferences.getValue("first_new") ?: ""
    override fun flash_off() = preferences.getValue("flash_off") ?: ""
    override fun flash_on() = preferences.getValue("flash_on") ?: ""
    override fun fn() = preferences.getValue("fn") ?: ""
    override fun for_withdraw_you_must_setup_paypass() = preferences.getValue("for_withdraw_you_must_setup_paypass") ?: ""
    /**
     * The key is read verbatim like the others. This accessor has no processing beyond the ""
     * fallback.
     */
    override fun fourth_nulls() = preferences.getValue("fourth_nulls") ?: ""
    override fun fp_fpd() = preferences.getValue("fp_fpd") ?: ""
    override fun friday() = preferences.getValue("friday") ?: ""
    override fun from() = preferences.getValue("from") ?: ""
    override fun from_favorite_shops() = preferences.getValue("from_favorite_shops") ?: ""
    /**
     * The caller's key goes to the store unchanged, with no check on it. A key with no stored
     * value, including an empty or misspelled one, gives "" like the named accessors do. The
     * caller never gets null.
     */
    override fun getTranslateByKey(key: String): String {
        return preferences.getValue(key) ?: ""
    }
    override fun get_promo_code() = preferences.getValue("get_promo_code") ?: ""
    override fun get_push() = preferences.getValue("get_push") ?: ""
    override fun getting_shop_address_error() = preferences.getValue("getting_shop_address_error") ?: ""
    /**
     * This is the last named accessor. Any key without a named method can still be read through
     * getTranslateByKey with identical fallback.
     */
    override fun gold() = preferences.getValue("gold") ?: ""
}
