/*
 * Declares the app's text-lookup contract: one no-argument String getter per text, plus
 * setLanguage to choose the language and getTranslateByKey for keys without a dedicated getter. It
 * also declares reactive members for load state, key presence and update signals. No getter takes
 * a language or locale argument, so what each one returns can only depend on state held by the
 * implementation. Callers that keep returned strings can use observeTranslationsUpdate to know
 * when to read them again.
 */
package ru.ralvodex.switips.domain.preferences

import io.reactivex.Observable
import io.reactivex.Single

import ru.ralvodex.base.domain.entities.LceStateGeneric

/**
 * Every member is abstract with no default body, so adding a getter here forces every
 * implementation to add it before the code compiles. Each getter returns a non-null String, so an
 * implementation that lacks a translation still has to return some String value.
 */
interface TranslateModel {

    /**
     * This is the only declared member that takes a language. It returns nothing, so the interface
     * gives no way to detect an unsupported value, and the String parameter accepts any value.
     */
    fun setLanguage(language: String)

    /**
     * Repeat and Send are separate members from action_repeat and action_send, so each must be
     * implemented on its own. Callers bind to them by their exact capitalised names.
     */
    fun Repeat(): String
    fun Send(): String

    /**
     * UID sits apart from the name-ordered run that begins with about_shop. It is still a plain
     * String getter with no arguments.
     */
    fun UID(): String

    /**
     * From here the getters are listed in name order, with underscore sorting after capital
     * letters, so getTranslateByKey comes before get_promo_code. That order is where to look for a
     * member or insert a new one.
     */
    fun about_shop(): String
    fun accept_license_consent(): String
    fun action_cancel(): String
    fun action_confirm(): String
    fun action_continue(): String
    fun action_done(): String
    fun action_login(): String
    fun action_move(): String
    fun action_ok(): String
    fun action_repeat(): String
    fun action_restore(): String
    fun action_save(): String
    fun action_send(): String
    fun action_send_retry(): String
    fun action_sign_up(): String
    fun action_sign_up_imperative(): String
    fun action_transfer(): String
    fun actions(): String
    fun active(): String
    fun add_photo(): String
    fun add_photo_ticket(): String
    fun address(): String
    fun ads_consent(): String
    fun all(): String
    fun all_categories(): String
    fun all_categories_short(): String
    fun all_partner_promotions(): String
    fun all_promotions(): String
    fun all_shops(): String
    fun allow_location_access(): String
    fun already_signed_up_question(): String
    fun amount_with_commission(): String
    fun and_will_be_credited_text(): String
    fun annuled(): String
    fun app_about(): String
    fun app_settings(): String
    fun append_check_photo(): String
    fun apply(): String
    fun apply_for_card(): String
    fun approve_paypass(): String
    /**
     * Month names are separate getters scattered by the name order, with april here and january
     * much further down. Code that builds a calendar-ordered list has to call all twelve
     * explicitly.
     */
    fun april(): String
    fun are_you_sure(): String
    fun at_the_exchange_rate(): String
    fun at_the_rate(): String
    fun attach_photo(): String
    fun attention(): String
    fun august(): String
    fun auto_determine(): String
    fun available(): String
    fun available_balance(): String
    fun balance_approved(): String
    fun balance_awaiting(): String
    fun balance_rejected(): String
    fun banner(): String
    /**
     * The country getters belorussia, kazakhstan, russia and ukraine are fixed members. Supporting
     * another country means adding a member here and in each implementation.
     */
    fun belorussia(): String
    fun birthday_date(): String
    fun blocked(): String
    /**
     * The by_ getters include by_cashback and by_cashback_2 as distinct members. Each must return
     * its own String, and callers choose between them by member name.
     */
    fun by_alpha(): String
    fun by_cashback(): String
    fun by_cashback_2(): String
    fun by_expiry_date(): String
    fun by_popularity(): String
    fun by_price_ascending(): String
    fun by_price_descending(): String
    fun by_rating(): String
    fun by_update_date(): String
    /**
     * Each *_account getter is tied to one three-letter code in its name: byn, eur, kzt, mdl, mxn,
     * rub, uah and usd. No getter is parameterised by code, so a caller mapping a code to its text
     * must switch over these members or use getTranslateByKey.
     */
    fun byn_account(): String
    fun camera_permission_error(): String
    fun card_currency(): String
    fun card_expiry(): String
    fun card_holder(): String
    fun card_number(): String
    fun cash_out(): String
    fun cashback(): String
    fun cashback_credited_text(): String
    fun category(): String
    fun certificate_bonus(): String
    fun change_account_password(): String
    fun change_password(): String
    fun change_pin_code(): String
    fun choose_application_language(): String
    fun choose_withdraw_account(): String
    fun city(): String
    fun city_search(): String
    fun closed_card(): String
    fun co_brand_payment(): String
    fun code_expiration_time(): String
    fun code_expiration_time_left(): String
    fun come_up_with_pin_code(): String
    fun comment(): String
    fun commission_1(): String
    fun confirm_password(): String
    fun confirm_payment_message(): String
    fun confirm_payment_resend(): String
    fun confirm_payment_title(): String
    fun confirmation(): String
    fun confirmation_code(): String
    fun consult_bank(): String
    fun contact_support_text(): String
    fun contacts(): String
    fun convert(): String
    fun convert_in(): String
    fun convert_out(): String
    fun copy_contact(): String
    fun copy_cv_text(): String
    fun country(): String
    fun country_word(): String
    fun currency_converter(): String
    fun currency_selection(): String
    fun date_and_time_purchase(): String
    /**
     * date_pattern returns a plain String like the others, and nothing in the type checks its
     * content. A caller that uses it as a format pattern must handle a malformed value.
     */
    fun date_pattern(): String
    fun dear_client_message(): String
    fun december(): String
    fun decommissioned(): String
    fun deducted_from_text(): String
    fun default_country_template(): String
    fun demo_mode(): String
    fun demo_mode_disabled(): String
    fun details(): String
    fun didnt_found_partner(): String
    fun discard_message(): String
    fun do_you_want_break_short_code(): String
    fun draft(): String
    fun email(): String
    fun email_needed(): String
    fun email_stub(): String
    fun empty(): String
    fun empty_result_error(): String
    /**
     * The language-name getters english, espanol, kazakh, russian and ukrainian, and os_language,
     * are separate from setLanguage's String argument. Nothing here links a getter to the value
     * setLanguage expects.
     */
    fun english(): String
    fun enrolled(): String
    fun enrolment_account(): String
    fun enrolment_sum(): String
    fun enter_code_sent_to_email(): String
    fun enter_confirm_code_sms(): String
    fun enter_new_password(): String
    fun enter_password_to_change_pay_pass(): String
    fun enter_pay_pass_to_continue_operation(): String
    fun enter_shop_name(): String
    fun error(): String
    fun error_we_trying_to_solve_the_problem(): String
    fun error_when_scan_qr(): String
    fun espanol(): String
    fun eur_account(): String
    fun expired(): String
    fun favorite(): String
    fun favorites_shops_not_found(): String
    fun february(): String
    fun feedback(): String
    fun feedback_for_mobile_app(): String
    fun filter(): String
    fun filter_clear(): String
    fun find_from_search(): String
    fun fingerprint_login(): String
    fun first_and_last_name(): String
    fun first_name(): String
    fun first_new(): String
    fun fn(): String
    fun for_withdraw_you_must_setup_paypass(): String
    fun fp_fpd(): String
    fun from(): String
    fun from_favorite_shops(): String
    /**
     * This is the only lookup that takes an argument. Any key String is accepted and the return
     * type is a non-null String, so a missing key still yields some String rather than null.
     */
    fun getTranslateByKey(key: String): String
    fun get_promo_code(): String
    fun get_push(): String
    fun gold(): String
    fun goto_feedback_to_restore_paypass(): String
    fun goto_shop(): String
    fun here_will_be_your_cashback(): String
    fun here_will_be_your_shopping_history(): String
    fun input_password_first(): String
    fun invite_friends(): String
    fun invite_person_login(): String
    fun invited_by(): String
    fun january(): String
    fun july(): String
    fun june(): String
    fun kazakh(): String
    fun kazakhstan(): String
    fun kzt_account(): String

    fun language(): String
    fun last_name(): String
    fun license_agreement(): String
    fun license_consent(): String
    fun load_data_error(): String
    fun load_shop_promotions_error(): String
    fun location(): String
    fun login(): String
    fun login_params(): String
    fun logout(): String
    fun main(): String
    fun main_bottom_navigation_tab_lifestyle(): String
    fun map_google_map_not_installed(): String
    fun map_need_google_map(): String
    fun march(): String
    fun may(): String
    fun mdl_account(): String
    fun message_not_sent(): String
    fun message_sent(): String
    fun message_sent_thank_you(): String
    fun mxn_account(): String
    fun my_balance(): String
    fun my_card(): String
    fun my_location_error(): String
    fun my_purchases(): String
    fun name_surname(): String
    fun near_by(): String
    fun need_to_setup_paypass_for_security_reasons(): String
    fun new_at_person(): String
    fun new_code_sent(): String
    fun new_code_sent_sms(): String
    fun new_not_person(): String
    fun new_promotion(): String
    fun newest(): String
    fun next(): String
    fun nickname(): String
    fun no_account_question(): String
    fun no_code_arrived(): String
    fun no_matching_accounts(): String
    fun not_available(): String
    fun not_found_by_query(): String
    fun not_framed(): String
    fun not_installed(): String
    fun notification(): String
    fun november(): String
    fun number_of_check(): String
    fun october(): String
    fun offer_consent(): String
    fun offline(): String
    fun offline_shop(): String
    fun old_code_obsolete_message(): String
    fun on_map(): String
    fun online(): String
    fun online_and_offline_shop(): String
    fun online_orders(): String
    fun online_shop(): String
    fun only_eco(): String
    fun only_gold_status(): String
    fun only_sale(): String
    fun only_with_image(): String
    fun open_all_subcategories(): String
    fun operating(): String
    fun operation_complete(): String
    fun order_completed(): String
    fun order_declined(): String
    fun order_in_progress(): String
    fun os_language(): String
    fun other(): String
    fun other_bonus(): String
    fun paid_funds_text(): String
    fun parameter_wrong_format(): String
    fun password(): String
    fun pay_out(): String
    fun payment_dialog_message(): String
    fun payment_dialog_title(): String
    fun payments(): String
    fun paypass(): String
    fun period(): String
    fun personal_bonus(): String
    fun phone_number(): String
    fun pick_from_gallery(): String
    fun pin_code(): String
    fun please_add_photo_ticket(): String
    fun please_set_shop_of_purchase(): String
    fun plus_amount(): String
    fun price_1(): String
    fun products(): String
    fun profile(): String
    fun profile_data(): String
    fun promo_code_display(): String
    fun promo_code_show(): String
    fun promo_codes(): String
    fun promocode(): String
    fun promotion_rules(): String
    fun promotion_type(): String
    fun promotions_not_found(): String
    fun purchase_country(): String
    fun purchase_registration(): String
    fun purchase_shop(): String
    fun qr_code_question(): String
    fun qr_code_question_title(): String
    fun qrcode_accepted(): String
    fun qrcode_check_time(): String
    fun qrcode_not_accepted(): String
    fun qrcode_store_cashback(): String
    fun qrcode_store_name(): String
    fun read_to_account(): String
    fun receiver_search_query_hint(): String
    fun recommend_keep_text(): String
    fun referral_bonus(): String
    fun region(): String
    fun register_cournty(): String
    fun remember_negative(): String
    fun remember_neutral(): String
    fun repeat_pin_code(): String
    fun report_was_not_sent(): String
    fun required_field(): String
    fun resend_time(): String
    fun reset(): String
    fun restore_password(): String
    fun restore_password_question(): String
    /**
     * paypass, restore_pay_pass and restore_paypass are three distinct members despite their
     * similar names. Each needs its own implementation, and none falls back to another.
     */
    fun restore_pay_pass(): String
    fun restore_paypass(): String
    fun rub_account(): String
    fun russia(): String
    fun russian(): String
    fun saved_pin_code(): String
    fun scan_qr_code(): String
    fun scan_qr_partner(): String
    fun search(): String
    fun sec(): String
    fun security(): String
    fun select_purchase_country(): String
    fun send_new_code_question(): String
    fun send_without_partner(): String
    fun september(): String
    fun settings(): String
    fun settlement_account(): String
    fun setup(): String
    fun sex(): String
    fun sex_female(): String
    fun sex_male(): String
    fun sex_not_specified(): String
    fun sex_other(): String
    fun shop_bonus(): String
    fun shop_connect_bonus(): String
    fun shop_country(): String
    fun shop_details_conditions_cashbackRating(): String
    fun shop_details_conditions_time(): String
    fun shop_details_conditions_timeMax(): String
    fun shop_details_is_delivery_available(): String
    fun shop_on_map(): String
    fun shop_type(): String
    fun shopping_history(): String
    fun shops(): String
    /**
     * shops and shops_ differ only by a trailing underscore yet are separate members, so a caller
     * must name the one it means.
     */
    fun shops_(): String
    fun shops_categories(): String
    fun shops_in_city(): String
    fun shops_in_country(): String
    fun shops_not_found_in_this_area(): String
    fun show_barcode(): String
    fun show_on_map(): String
    fun show_zero_products(): String
    fun show_zero_promotions(): String
    fun show_zero_shops(): String
    fun signup_noun(): String
    fun sms_code(): String
    fun software_contract(): String
    fun sort(): String
    fun state(): String
    fun state_required_field(): String
    fun status(): String
    /**
     * The status_ getters for approved, classic, declined, gold, pending and silver are fixed
     * members. Gold also has a standalone gold getter and only_gold_status, each implemented
     * separately.
     */
    fun status_approved(): String
    fun status_classic(): String
    fun status_declined(): String
    fun status_gold(): String
    fun status_pending(): String
    fun status_silver(): String
    fun storage_permission_error(): String
    fun sum(): String
    fun switips_card_pay(): String
    fun take_picture(): String
    fun team_bonus(): String
    fun terms(): String
    fun terms_of_action(): String
    fun thanks_for_contact_to_us(): String
    fun this_code_will_be_used_for_faster_login(): String
    fun to_sort(): String
    fun touch_the_sensor_for_auth(): String
    fun transaction_between_accounts(): String
    fun transaction_type_text(): String
    fun translations(): String
    fun type_login_or_email(): String
    fun type_password(): String
    fun type_the_paypass_consist_of_six_digits(): String
    fun uah_account(): String
    fun ukraine(): String
    fun ukrainian(): String
    fun until(): String
    fun up_to(): String
    fun usd_account(): String
    fun use(): String
    fun use_fingerprint(): String
    fun use_fingerprint_login(): String
    fun use_phone(): String
    fun use_pin_code(): String
    fun users_promotions(): String
    fun vip_suggestions(): String
    fun vouchers(): String
    /**
     * The _2 suffix is part of the declared member name; this interface has no unsuffixed wait
     * getter.
     */
    fun wait_2(): String
    fun want_to_close_application(): String
    fun where_found_data_of_check(): String
    fun will_be_enrolled(): String
    fun will_be_write_off(): String
    fun will_have_to_restart_restore_password(): String
    fun withdraw_empty_balance_error_text(): String
    fun withdraw_from(): String
    fun withdraw_funds(): String
    fun withdraw_type(): String
    fun without_paypass_you_cant_make_withdraw(): String
    fun write_off_account(): String
    fun your_product_was_buyed_another_shop(): String
    fun your_rating(): String
    fun your_report_sent_to_support(): String
    fun zip_code(): String

    /**
     * Emits LceStateGeneric values whose content type is Unit and whose error type is Throwable,
     * so the stream carries status and failures but no texts. Subscribers read the texts through
     * the getters after a state change.
     */
    fun observeLoadState(): Observable<LceStateGeneric<Unit, Throwable>>

    /**
     * Unlike getTranslateByKey, this check is asynchronous. A String result from getTranslateByKey
     * alone cannot show that a key is missing, so callers needing that distinction have to
     * subscribe here first.
     */
    fun hasTranslation(key: String): Single<Boolean>

    /**
     * Emits Unit, so each event says only that an update happened, without identifying which
     * language or keys changed. Subscribers must re-read the getters or keys they use.
     */
    fun observeTranslationsUpdate(): Observable<Unit>
}
