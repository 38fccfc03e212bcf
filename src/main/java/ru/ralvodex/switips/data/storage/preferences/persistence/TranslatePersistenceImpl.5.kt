package ru.ralvodex.switips.data.storage.preferences.persistence

import ru.ralvodex.switips.data.storage.persistence.TranslatePersistence
import ru.ralvodex.switips.data.storage.preferences.AppPreferences

// Each function here reads one stored translation key from preferences and returns it, or an empty string when missing.
class TranslatePersistenceImpl(
    private val preferences: AppPreferences
) : TranslatePersistence {
    /**
     * A key that is absent comes back as an empty string because of orEmpty, so callers cannot
     * tell a missing translation from one stored as empty. Any fallback text has to treat an empty
     * result as missing. Nothing is cached here, so each call reads preferences again and sees a
     * value stored after startup.
     */
    override fun remember_country(): String {
        return preferences.getValue("remember_country").orEmpty()
    }

    override fun remember_negative(): String {
        return preferences.getValue("remember_negative").orEmpty()
    }

    override fun remember_neutral(): String {
        return preferences.getValue("remember_neutral").orEmpty()
    }

    override fun remember_positive(): String {
        return preferences.getValue("remember_positive").orEmpty()
    }

    override fun repeat_pin_code(): String {
        return preferences.getValue("repeat_pin_code").orEmpty()
    }

    override fun repeat_scan_or_contact_with_support(): String {
        return preferences.getValue("repeat_scan_or_contact_with_support").orEmpty()
    }

    override fun report_a_bug(): String {
        return preferences.getValue("report_a_bug").orEmpty()
    }

    override fun report_was_not_sent(): String {
        return preferences.getValue("report_was_not_sent").orEmpty()
    }

    override fun required_field(): String {
        return preferences.getValue("required_field").orEmpty()
    }

    override fun resend_time(): String {
        return preferences.getValue("resend_time").orEmpty()
    }

    /**
     * Despite the name, this clears nothing. It only reads the text stored under "reset", just
     * like the other methods.
     */
    override fun reset(): String {
        return preferences.getValue("reset").orEmpty()
    }

    override fun restore_password(): String {
        return preferences.getValue("restore_password").orEmpty()
    }

    override fun restore_password_question(): String {
        return preferences.getValue("restore_password_question").orEmpty()
    }

    override fun restore_password_success(): String {
        return preferences.getValue("restore_password_success").orEmpty()
    }

    /**
     * "restore_pay_pass" and "restore_paypass" are two distinct keys. Storing only one of them
     * leaves the other method returning an empty string.
     */
    override fun restore_pay_pass(): String {
        return preferences.getValue("restore_pay_pass").orEmpty()
    }

    override fun restore_paypass(): String {
        return preferences.getValue("restore_paypass").orEmpty()
    }

    override fun route(): String {
        return preferences.getValue("route").orEmpty()
    }

    /**
     * "rub_account" and "ruble_account" are separate keys, so renaming or filling one has no
     * effect on the other.
     */
    override fun rub_account(): String {
        return preferences.getValue("rub_account").orEmpty()
    }

    override fun ruble_account(): String {
        return preferences.getValue("ruble_account").orEmpty()
    }

    override fun russia(): String {
        return preferences.getValue("russia").orEmpty()
    }

    override fun russian(): String {
        return preferences.getValue("russian").orEmpty()
    }

    override fun s_offline(): String {
        return preferences.getValue("s_offline").orEmpty()
    }

    override fun s_online(): String {
        return preferences.getValue("s_online").orEmpty()
    }

    override fun saturday(): String {
        return preferences.getValue("saturday").orEmpty()
    }

    /**
     * This returns the string stored under "saved_pin_code" like every other method here. No PIN
     * is compared or checked in this class.
     */
    override fun saved_pin_code(): String {
        return preferences.getValue("saved_pin_code").orEmpty()
    }

    override fun scan_partner_qr_message(): String {
        return preferences.getValue("scan_partner_qr_message").orEmpty()
    }

    override fun scan_qr_code(): String {
        return preferences.getValue("scan_qr_code").orEmpty()
    }

    override fun scan_qr_partner(): String {
        return preferences.getValue("scan_qr_partner").orEmpty()
    }

    override fun search(): String {
        return preferences.getValue("search").orEmpty()
    }

    override fun sec(): String {
        return preferences.getValue("sec").orEmpty()
    }

    override fun secret_card_number(): String {
        return preferences.getValue("secret_card_number").orEmpty()
    }

    /**
     * This key is separate from "secret_card_number", and each must be present for its own method
     * to return text.
     */
    override fun secret_card_number_4_stars(): String {
        return preferences.getValue("secret_card_number_4_stars").orEmpty()
    }

    override fun secret_numbers(): String {
        return preferences.getValue("secret_numbers").orEmpty()
    }

    override fun security(): String {
        return preferences.getValue("security").orEmpty()
    }

    override fun select_favorite_shops_and_make_purchases(): String {
        return preferences.getValue("select_favorite_shops_and_make_purchases").orEmpty()
    }

    override fun select_purchase_country(): String {
        return preferences.getValue("select_purchase_country").orEmpty()
    }

    override fun select_shop(): String {
        return preferences.getValue("select_shop").orEmpty()
    }

    override fun send_another_receipt(): String {
        return preferences.getValue("send_another_receipt").orEmpty()
    }

    override fun send_new_code_question(): String {
        return preferences.getValue("send_new_code_question").orEmpty()
    }

    override fun send_qr_code_invalid_title(): String {
        return preferences.getValue("send_qr_code_invalid_title").orEmpty()
    }

    override fun send_sms_limit(): String {
        return preferences.getValue("send_sms_limit").orEmpty()
    }

    override fun send_without_partner(): String {
        return preferences.getValue("send_without_partner").orEmpty()
    }

    override fun september(): String {
        return preferences.getValue("september").orEmpty()
    }

    override fun service_text(): String {
        return preferences.getValue("service_text").orEmpty()
    }

    override fun service_title(): String {
        return preferences.getValue("service_title").orEmpty()
    }

    override fun session_expired_error(): String {
        return preferences.getValue("session_expired_error").orEmpty()
    }

    override fun settings(): String {
        return preferences.getValue("settings").orEmpty()
    }

    override fun settlement_account(): String {
        return preferences.getValue("settlement_account").orEmpty()
    }

    override fun setup(): String {
        return preferences.getValue("setup").orEmpty()
    }

    /**
     * The sex keys are read one by one. Which option to show for a stored choice is decided
     * outside this class.
     */
    override fun sex(): String {
        return preferences.getValue("sex").orEmpty()
    }

    override fun sex_female(): String {
        return preferences.getValue("sex_female").orEmpty()
    }

    override fun sex_male(): String {
        return preferences.getValue("sex_male").orEmpty()
    }

    override fun sex_not_specified(): String {
        return preferences.getValue("sex_not_specified").orEmpty()
    }

    override fun sex_other(): String {
        return preferences.getValue("sex_other").orEmpty()
    }

    override fun share(): String {
        return preferences.getValue("share").orEmpty()
    }

    override fun shop_bonus(): String {
        return preferences.getValue("shop_bonus").orEmpty()
    }

    override fun shop_connect_bonus(): String {
        return preferences.getValue("shop_connect_bonus").orEmpty()
    }

    override fun shop_country(): String {
        return preferences.getValue("shop_country").orEmpty()
    }

    /**
     * The key keeps the mixed case written here. Rewriting it in all-lowercase snake case would
     * look up a different string.
     */
    override fun shop_details_conditions_cashbackRating(): String {
        return preferences.getValue("shop_details_conditions_cashbackRating").orEmpty()
    }

    override fun shop_details_conditions_time(): String {
        return preferences.getValue("shop_details_conditions_time").orEmpty()
    }

    /**
     * As with cashbackRating, the camel-case part is part of the key, and "timeMax" is read
     * separately from "shop_details_conditions_time".
     */
    override fun shop_details_conditions_timeMax(): String {
        return preferences.getValue("shop_details_conditions_timeMax").orEmpty()
    }

    override fun shop_details_is_delivery_available(): String {
        return preferences.getValue("shop_details_is_delivery_available").orEmpty()
    }

    override fun shop_loading_error(): String {
        return preferences.getValue("shop_loading_error").orEmpty()
    }

    override fun shop_on_map(): String {
        return preferences.getValue("shop_on_map").orEmpty()
    }

    override fun shop_type(): String {
        return preferences.getValue("shop_type").orEmpty()
    }

    override fun shopping_history(): String {
        return preferences.getValue("shopping_history").orEmpty()
    }

    override fun shops(): String {
        return preferences.getValue("shops").orEmpty()
    }

    /**
     * The trailing underscore makes this a key separate from "shops". The two are read
     * independently and can hold different text.
     */
    override fun shops_(): String {
        return preferences.getValue("shops_").orEmpty()
    }

    override fun shops_categories(): String {
        return preferences.getValue("shops_categories").orEmpty()
    }

    override fun shops_in_city(): String {
        return preferences.getValue("shops_in_city").orEmpty()
    }

    override fun shops_in_country(): String {
        return preferences.getValue("shops_in_country").orEmpty()
    }

    override fun shops_not_found(): String {
        return preferences.getValue("shops_not_found").orEmpty()
    }

    override fun shops_not_found_in_this_area(): String {
        return preferences.getValue("shops_not_found_in_this_area").orEmpty()
    }

    override fun shops_on_map(): String {
        return preferences.getValue("shops_on_map").orEmpty()
    }

    override fun show_barcode(): String {
        return preferences.getValue("show_barcode").orEmpty()
    }

    override fun show_categories(): String {
        return preferences.getValue("show_categories").orEmpty()
    }

    /**
     * The few, n, one and zero forms each read their own key. This class does no count-based
     * selection, so the caller decides which form fits a given number.
     */
    override fun show_few_products(): String {
        return preferences.getValue("show_few_products").orEmpty()
    }

    override fun show_few_promotions(): String {
        return preferences.getValue("show_few_promotions").orEmpty()
    }

    override fun show_few_shops(): String {
        return preferences.getValue("show_few_shops").orEmpty()
    }

    override fun show_n_products(): String {
        return preferences.getValue("show_n_products").orEmpty()
    }

    override fun show_n_promotions(): String {
        return preferences.getValue("show_n_promotions").orEmpty()
    }

    override fun show_n_shops(): String {
        return preferences.getValue("show_n_shops").orEmpty()
    }

    override fun show_on_map(): String {
        return preferences.getValue("show_on_map").orEmpty()
    }

    /**
     * This key ends in the plural "products", while the matching keys for shops and promotions end
     * in the singular. The stored key has to use exactly this spelling or the result is empty.
     */
    override fun show_one_products(): String {
        return preferences.getValue("show_one_products").orEmpty()
    }

    override fun show_one_promotion(): String {
        return preferences.getValue("show_one_promotion").orEmpty()
    }

    override fun show_one_shop(): String {
        return preferences.getValue("show_one_shop").orEmpty()
    }

    /**
     * The zero forms are keys of their own. A count of zero gets this text only if the caller asks
     * for it, since no method here falls back from one form to another.
     */
    override fun show_zero_products(): String {
        return preferences.getValue("show_zero_products").orEmpty()
    }

    override fun show_zero_promotions(): String {
        return preferences.getValue("show_zero_promotions").orEmpty()
    }

    override fun show_zero_shops(): String {
        return preferences.getValue("show_zero_shops").orEmpty()
    }

    override fun sign_in_app(): String {
        return preferences.getValue("sign_in_app").orEmpty()
    }

    override fun sign_in_or_sign_up_by_invite(): String {
        return preferences.getValue("sign_in_or_sign_up_by_invite").orEmpty()
    }

    override fun signup_noun(): String {
        return preferences.getValue("signup_noun").orEmpty()
    }

    override fun sms_code(): String {
        return preferences.getValue("sms_code").orEmpty()
    }

    override fun socket_timeout_error(): String {
        return preferences.getValue("socket_timeout_error").orEmpty()
    }

    override fun software_contract(): String {
        return preferences.getValue("software_contract").orEmpty()
    }

    /**
     * "sort" and "to_sort" are different keys. Each returns only what is stored under its own
     * name.
     */
    override fun sort(): String {
        return preferences.getValue("sort").orEmpty()
    }

    override fun ssl_error(): String {
        return preferences.getValue("ssl_error").orEmpty()
    }

    override fun state(): String {
        return preferences.getValue("state").orEmpty()
    }

    override fun state_required_field(): String {
        return preferences.getValue("state_required_field").orEmpty()
    }

    override fun status(): String {
        return preferences.getValue("status").orEmpty()
    }

    /**
     * Each status has its own key. Nothing here maps a status value to one of these methods, so
     * that mapping lives with the caller.
     */
    override fun status_approved(): String {
        return preferences.getValue("status_approved").orEmpty()
    }

    override fun status_classic(): String {
        return preferences.getValue("status_classic").orEmpty()
    }

    override fun status_declined(): String {
        return preferences.getValue("status_declined").orEmpty()
    }

    override fun status_gold(): String {
        return preferences.getValue("status_gold").orEmpty()
    }

    override fun status_pending(): String {
        return preferences.getValue("status_pending").orEmpty()
    }

    override fun status_silver(): String {
        return preferences.getValue("status_silver").orEmpty()
    }

    override fun status_upgrade(): String {
        return preferences.getValue("status_upgrade").orEmpty()
    }

    override fun storage_permission_error(): String {
        return preferences.getValue("storage_permission_error").orEmpty()
    }

    override fun sub_license_agreement(): String {
        return preferences.getValue("sub_license_agreement").orEmpty()
    }

    /**
     * "sum", "sum_and_commission" and "summ_of_check" are three independent keys. The last is read
     * with the double "m" exactly as written, and a key spelled any other way would not be found.
     */
    override fun sum(): String {
        return preferences.getValue("sum").orEmpty()
    }

    override fun sum_and_commission(): String {
        return preferences.getValue("sum_and_commission").orEmpty()
    }

    override fun summ_of_check(): String {
        return preferences.getValue("summ_of_check").orEmpty()
    }

    override fun sunday(): String {
        return preferences.getValue("sunday").orEmpty()
    }

    override fun supported(): String {
        return preferences.getValue("supported").orEmpty()
    }

    override fun switips_card_pay(): String {
        return preferences.getValue("switips_card_pay").orEmpty()
    }

    override fun take_picture(): String {
        return preferences.getValue("take_picture").orEmpty()
    }

    override fun team_bonus(): String {
        return preferences.getValue("team_bonus").orEmpty()
    }

    override fun tech(): String {
        return preferences.getValue("tech").orEmpty()
    }

    override fun term_of_enrollment(): String {
        return preferences.getValue("term_of_enrollment").orEmpty()
    }

    override fun terminal_not_found_title(): String {
        return preferences.getValue("terminal_not_found_title").orEmpty()
    }

    override fun terms(): String {
        return preferences.getValue("terms").orEmpty()
    }

    override fun terms_of_action(): String {
        return preferences.getValue("terms_of_action").orEmpty()
    }

    override fun thanks_for_contact_to_us(): String {
        return preferences.getValue("thanks_for_contact_to_us").orEmpty()
    }

    override fun theme(): String {
        return preferences.getValue("theme").orEmpty()
    }

    override fun this_code_will_be_used_for_faster_login(): String {
        return preferences.getValue("this_code_will_be_used_for_faster_login").orEmpty()
    }

    override fun thursday(): String {
        return preferences.getValue("thursday").orEmpty()
    }

    override fun to_sort(): String {
        return preferences.getValue("to_sort").orEmpty()
    }

    override fun top10(): String {
        return preferences.getValue("top10").orEmpty()
    }

    override fun touch_the_sensor_for_auth(): String {
        return preferences.getValue("touch_the_sensor_for_auth").orEmpty()
    }

    override fun track_balance_in_personal_dashboard(): String {
        return preferences.getValue("track_balance_in_personal_dashboard").orEmpty()
    }

    override fun track_your_cashback_in_personal_dashboard(): String {
        return preferences.getValue("track_your_cashback_in_personal_dashboard").orEmpty()
    }

    override fun transaction_between_accounts(): String {
        return preferences.getValue("transaction_between_accounts").orEmpty()
    }

    override fun transaction_declined(): String {
        return preferences.getValue("transaction_declined").orEmpty()
    }

    override fun transaction_not_found(): String {
        return preferences.getValue("transaction_not_found").orEmpty()
    }

    override fun transaction_type_text(): String {
        return preferences.getValue("transaction_type_text").orEmpty()
    }

    override fun translations(): String {
        return preferences.getValue("translations").orEmpty()
    }

    override fun trip(): String {
        return preferences.getValue("trip").orEmpty()
    }

    override fun trip_to_shop(): String {
        return preferences.getValue("trip_to_shop").orEmpty()
    }

    override fun try_scan_later(): String {
        return preferences.getValue("try_scan_later").orEmpty()
    }

    override fun tuesday(): String {
        return preferences.getValue("tuesday").orEmpty()
    }

    override fun type_current_password(): String {
        return preferences.getValue("type_current_password").orEmpty()
    }

    override fun type_login_or_email(): String {
        return preferences.getValue("type_login_or_email").orEmpty()
    }

    override fun type_password(): String {
        return preferences.getValue("type_password").orEmpty()
    }

    override fun type_the_paypass_consist_of_six_digits(): String {
        return preferences.getValue("type_the_paypass_consist_of_six_digits").orEmpty()
    }

    override fun uah_account(): String {
        return preferences.getValue("uah_account").orEmpty()
    }

    override fun ukraine(): String {
        return preferences.getValue("ukraine").orEmpty()
    }

    override fun ukrainian(): String {
        return preferences.getValue("ukrainian").orEmpty()
    }

    /**
     * "unknown", "unknown_account", "unknown_error" and "unknown_status" are separate lookups. An
     * empty result from one says nothing about the others.
     */
    override fun unknown(): String {
        return preferences.getValue("unknown").orEmpty()
    }

    override fun unknown_account(): String {
        return preferences.getValue("unknown_account").orEmpty()
    }

    override fun unknown_error(): String {
        return preferences.getValue("unknown_error").orEmpty()
    }

    override fun unknown_status(): String {
        return preferences.getValue("unknown_status").orEmpty()
    }

    /**
     * This key is separate from "unknown_status". Choosing between them when no value is at hand
     * is left to the caller, because both are plain reads.
     */
    override fun unknown_status_without_value(): String {
        return preferences.getValue("unknown_status_without_value").orEmpty()
    }

    override fun unsupported(): String {
        return preferences.getValue("unsupported").orEmpty()
    }

    override fun until(): String {
        return preferences.getValue("until").orEmpty()
    }

    /**
     * Every method follows the same pattern: a fixed key literal and a single getValue call.
     * Adding a key to TranslatePersistence means adding a method here whose literal matches the
     * stored key character for character.
     */
    override fun up_to(): String {
        return preferences.getValue("up_to").orEmpty()
    }

}
