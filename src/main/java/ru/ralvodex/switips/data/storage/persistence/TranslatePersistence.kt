/*
 * Declares a contract for a store of translated text: two update methods accept nullable
 * String-to-String maps, one lookup resolves a text by an arbitrary key, and a long run of
 * parameterless getters each return one String. Every read method has a non-null String return
 * type, so an implementation has to produce some value even for text it has never received. The
 * interface holds no state and sets no call order. Whether reads reflect maps passed to the update
 * methods, and what they return before any update, is left entirely to the implementation.
 */
package ru.ralvodex.switips.data.storage.persistence

/**
 * No member has a default body, so each one is abstract. Adding a getter here breaks every
 * implementing class until that class adds the method too, and removing one breaks every caller
 * that uses it.
 */
interface TranslatePersistence {

    /**
     * Takes two independent maps of String keys to String values; either may be null. The
     * interface puts no limit on how their keys may overlap, and does not say
     * which map wins when a key appears in both. An empty map is a legal argument. Whether it
     * clears stored entries or leaves them unchanged is up to the implementation, so callers
     * should not rely on either.
     */
    fun updateTranslate(
        translateResponseInfoNM: Map<String?, String?>?,
        translate1COpersResponseInfoNM: Map<String, String>?
    )
    
    /**
     * Takes a single nullable map whose keys and values, unlike the first argument of
     * updateTranslate, are non-null Strings. The interface does not say whether these entries
     * share storage with those from updateTranslate, whether they replace or merge with earlier
     * calls, or whether getTranslateByKey can see them.
     */
    fun updateTranslateQqlErrors(
        translateResponseInfoNM: Map<String, String>?
    )

    /**
     * The key is passed in at run time, unlike every getter below, where the key is implied by the
     * method itself. The return type is non-null, so a lookup of a key absent from every map
     * passed to the update methods still has to return some String. What that String is depends on
     * the implementation, so callers should not test the result against a particular marker value.
     */
    fun getTranslateByKey(key: String): String

    /**
     * Each getter from here on takes no arguments and returns a non-null String. No value such as
     * a count, amount, date or name is passed in, so any figure shown next to one of these texts
     * has to be combined with it by the caller.
     */
    fun shops(): String
    fun welcome(): String
    fun begin(): String
    fun no_account_question(): String
    fun signup_noun(): String
    fun login_or_email(): String
    fun password(): String
    fun already_signed_up_question(): String
    fun enter_password_to_change_pay_pass(): String
    fun goto_feedback_to_restore_paypass(): String
    fun ok_understand(): String
    fun will_have_to_restart_restore_password(): String
    fun language(): String

    fun logout(): String

    fun sec(): String

    fun confirmation(): String

    fun action_ok(): String

    fun error(): String

    fun confirm_payment_message(): String

    fun send_another_receipt(): String

    fun profile_silver_text_base(): String

    fun settings(): String

    fun unknown_status_without_value(): String

    fun blocked(): String

    fun closed(): String

    fun bank_card(): String

    fun card_number(): String

    /**
     * Supplies message text only. The interface checks no input, so the digit-count test that
     * leads to showing this message is done wherever the message is used.
     */
    fun expire_should_consist_of_4_digits(): String

    fun card_number_should_contains_range_digits(): String

    fun qrcode_not_accepted_message(): String

    fun try_scan_later(): String

    fun please_contact_with_support_if_you_make_first_scan(): String

    fun operation_complete(): String

    fun offline(): String

    fun confirm_payment_resend(): String

    fun action_done(): String

    fun new_code_sent_sms(): String

    /**
     * Takes no country argument, so any country value shown with this text must be joined to it
     * outside the interface.
     */
    fun default_country_template(): String

    fun if_you_sure_try_support_please(): String

    fun use_fingerprint_login(): String

    fun fingerprint_login(): String

    fun touch_the_sensor_for_auth(): String

    fun payments(): String

    fun login(): String

    fun wrong_password(): String

    fun we_already_working_on_it_please_wait(): String

    fun internal_server_error(): String

    fun socket_timeout_error(): String

    fun pin_code(): String

    fun unknown_error(): String

    fun wrong_password_or_login(): String

    fun new_code_sent(): String

    fun balance(): String

    fun paid_funds_text(): String

    fun qrcode_cashback_message(): String

    fun withdraw_funds(): String

    fun available_balance(): String

    fun my_balance(): String

    fun restore_pay_pass(): String

    fun transaction_declined(): String

    fun email_needed(): String

    fun summ_of_check(): String

    fun reset(): String

    fun search(): String

    fun nickname(): String

    fun make_purchases(): String

    fun select_purchase_country(): String

    fun enter_confirm_code_sms(): String

    fun profile(): String

    fun my_purchases(): String

    fun favorite(): String

    fun about(): String

    fun shopping_history(): String

    fun all_shops(): String

    fun app_settings(): String

    fun feedback_for_mobile_app(): String

    fun terms(): String

    fun share(): String

    fun version(): String

    fun exit(): String

    fun fn(): String

    fun first_new(): String

    /**
     * The declaration is split across two lines but is an ordinary parameterless getter like its
     * neighbours. Kotlin treats the newline between fun and the name as whitespace.
     */
    fun
            message_not_sent(): String

    fun thanks_for_contact_to_us(): String

    fun message_sent(): String

    fun not_installed(): String

    fun not_available(): String

    fun use_phone(): String

    fun list(): String

    fun eur_account(): String

    fun uah_account(): String

    fun main(): String

    /**
     * Returns the pattern only as a String. Turning it into a formatter, and handling a value that
     * does not parse as a pattern, happen outside this interface.
     */
    fun date_pattern(): String

    fun comment(): String

    fun restore_password_success(): String

    fun operating(): String

    fun ready_for_issuance(): String

    fun balance_approved(): String

    fun annuled(): String

    fun eat(): String

    fun amount_with_commission(): String

    fun vip(): String

    fun interesting_country(): String

    fun vip_suggestions(): String

    fun rub_account(): String

    fun kzt_account(): String

    fun all_categories(): String

    fun all_categories_short(): String

    fun all(): String

    fun by_update_date(): String

    fun by_expiry_date(): String

    fun by_cashback(): String

    fun by_popularity(): String

    fun by_alpha(): String

    fun country_not_found(): String

    fun city(): String

    fun at_the_exchange_rate(): String

    fun commission(): String

    fun card_order_url_error(): String

    fun commission_1(): String

    fun and_will_be_credited_text(): String

    fun write_off_account(): String

    fun available(): String

    /**
     * Neither this getter nor max_withdraw takes or returns a number, so the withdrawal limits
     * themselves are not available through this interface.
     */
    fun min_withdraw(): String

    fun max_withdraw(): String

    fun closed_card(): String

    fun check_sample(): String

    fun check_number(): String

    fun restore_password(): String

    fun saved_pin_code(): String

    fun goto_shop(): String

    fun fourth_nulls(): String

    fun sms_code(): String

    fun up_to(): String

    fun shops_in_country(): String

    /**
     * The zero, one, few and n variants are four separate members with no count parameter. Picking
     * the right one for a given number is the caller's job, and a caller that handles only some of
     * the four will show the wrong form for the others.
     */
    fun find_zero_shops(): String

    fun find_one_shop(): String

    fun find_few_shops(): String

    fun find_n_shops(): String

    fun shops_on_map(): String

    fun find_from_search(): String

    fun actions(): String

    fun invite_friends_description(): String

    fun recommend_keep_text(): String

    fun repeat_pin_code(): String

    fun restore_paypass(): String

    fun my_location_error(): String

    fun flash_on(): String

    fun flash_off(): String

    fun filter(): String

    fun enter_login_invited(): String

    /**
     * These three getters for remaining tries take no count. The caller decides which one applies,
     * and must insert the remaining number itself if it is shown.
     */
    fun wrong_code_remained_one_try(): String

    fun wrong_code_remained_few_tries(): String

    fun wrong_code_remained_many_tries(): String

    /**
     * Starts with a capital letter, unlike most members. Kotlin allows this, but call sites must
     * match the case exactly, and a lowercase send() would be a different member.
     */
    fun Send(): String

    fun new_not_person(): String

    fun qiwi_cash(): String

    fun yandex_money(): String

    fun switips_card_pay(): String

    fun co_brand_payment(): String

    fun order_card(): String

    fun card_order(): String

    fun vouchers(): String

    fun apply_for_card(): String

    fun apply(): String

    fun my_switips_card(): String

    fun pay_out(): String

    fun will_be_open(): String

    fun from(): String

    fun promo_code_show(): String

    fun receiver_total_sum(): String

    fun receiver_commission(): String

    fun payment_dialog_title(): String

    fun payment_dialog_message(): String

    fun tech(): String

    fun order_finished(): String

    fun category(): String

    fun cashback(): String

    fun need_phone_confirm(): String

    fun convert_in(): String

    fun convert_out(): String

    fun will_be_enrolled(): String

    fun only_sale(): String

    fun scan_qr_code(): String

    fun qrcode_accepted(): String

    /**
     * Returns a String like every other getter here. It reports nothing about whether the store or
     * any map is empty.
     */
    fun empty(): String

    fun decommissioned(): String

    fun products(): String

    fun will_be_write_off(): String

    fun demo_mode(): String

    fun notification(): String

    /**
     * Shares its name with Iterator.next, but this interface does not extend Iterator. The call
     * simply returns a String and advances nothing.
     */
    fun next(): String

    /**
     * The show_*_shops variants appear in the order few, n, one, zero rather than by count. As
     * with the find_* set, the caller chooses among them by count.
     */
    fun show_few_shops(): String

    fun show_n_shops(): String

    fun show_one_shop(): String

    fun show_zero_shops(): String

    fun sort(): String

    fun email(): String

    fun website(): String

    fun address(): String

    fun cash_number(): String

    fun feedback():String

    fun install(): String

    fun sum(): String

    fun offer_consent(): String

    fun first_name(): String

    fun last_name(): String

    fun email_stub(): String

    fun password_needed(): String

    fun order_date(): String

    fun order_number(): String

    fun shop_on_map(): String

    fun term_of_enrollment(): String

    fun not_framed(): String

    fun online(): String

    fun s_online(): String

    fun offline_shops(): String

    fun offline_shop(): String

    fun s_offline(): String

    fun offline_shops_supported(): String

    fun offline_shops_unsupported(): String

    fun unsupported(): String

    fun supported(): String

    fun online_shop(): String

    fun offline_shop_dot(): String

    fun online_shop_dot(): String

    fun online_and_offline_shop(): String

    fun enrolment_account(): String

    fun invited_by(): String

    /**
     * The distance getters take no distance value, and the _2 and long_way variants are separate
     * members. Choosing between kilometres, metres or the long-way text, and inserting the number,
     * all happen in the caller.
     */
    fun distance_formater_km(): String

    fun distance_formater_m(): String

    fun distance_formater_km_2(): String

    fun distance_formater_m_2(): String

    fun distance_formater_long_way(): String

    fun distance_formater_long_way_2(): String

    fun mxn_account(): String

    fun usd_account(): String

    fun enrolment_sum(): String

    fun sum_and_commission(): String

    fun service_text(): String

    fun service_title(): String

    fun online_orders(): String

    /**
     * No time value is passed, so any remaining seconds or minutes shown with this text must be
     * formatted by the caller.
     */
    fun code_expiration_time(): String

    fun no_internet_error(): String

    fun on_map(): String

    fun old_code_obsolete_message(): String

    fun incorrect_pin_code(): String

    fun active(): String

    fun my_card(): String

    fun level_cashback(): String

    fun continue_processing(): String

    fun contact_support_text(): String

    fun check_not_yet_adopted(): String

    fun shops_not_found(): String

    fun shops_not_found_in_this_area(): String

    fun will_be_closed(): String

    fun action_cancel(): String

    fun action_confirm(): String

    fun pick_from_gallery(): String

    fun paypass(): String

    fun byn_account(): String

    fun profile_data(): String

    fun no_data(): String

    fun change_password(): String

    fun old_password(): String

    fun change_pin_code(): String

    fun phone_number(): String

    fun license_agreement(): String

    fun top10(): String

    fun add_photo_ticket(): String

    fun please_add_photo_ticket(): String

    fun order_wait_payment(): String

    fun order_declined(): String

    fun voucher_wait_payment(): String

    fun voucher_created(): String

    fun voucher_finished(): String

    fun voucher_finished_error(): String

    fun voucher_order_status(): String

    fun dear_client_message(): String

    fun send_qr_code_invalid_title(): String

    fun order_in_progress(): String

    fun qr_code_question_title(): String

    fun qr_code_question(): String

    fun all_accounts(): String

    fun withdraw_type(): String

    fun all_partner_promotions(): String

    fun demo_mode_disabled(): String

    fun here_will_be_your_cashback(): String

    fun currency_selection(): String

    fun purchase_registration(): String

    fun select_favorite_shops_and_make_purchases(): String

    fun codeword_exist(): String

    fun phone_exists(): String

    fun first_and_last_name(): String

    fun sex(): String

    fun sex_male(): String

    fun sex_female(): String

    fun sex_other(): String

    fun register_cournty(): String

    fun register_email_exist(): String

    fun register_inviter_not_found(): String

    fun register_login_exist(): String

    fun about_shop(): String

    fun birthday_date(): String

    fun not_valid_date(): String

    fun codedate_exist(): String

    fun convert_currency(): String

    fun get_promo_code(): String

    fun promotion_rules(): String

    fun gold(): String

    fun receiver_search_query_hint(): String

    fun not_found_by_query(): String

    fun kazakhstani_tenge(): String

    fun enter_shop_name(): String

    fun cash_out(): String

    fun check_sample_description(): String

    fun convert(): String

    fun withdraw_declined(): String

    fun withdraw_empty_balance_error_text(): String

    fun change_theme(): String

    /**
     * The one, few and n day forms follow the same pattern as the shop counters: three members, no
     * count parameter, with the selection made outside.
     */
    fun one_day(): String

    fun few_day(): String

    fun n_day(): String

    fun withdraw_use_website(): String

    fun contacts(): String

    fun your_status(): String

    fun status_approved(): String

    fun status_declined(): String

    fun status_pending(): String

    fun status_silver(): String

    fun number_of_check(): String

    fun status_gold(): String

    fun status(): String

    fun status_upgrade(): String

    fun transaction_not_found(): String

    fun onboading_third_page_text(): String

    fun onboardin_fourth_page_text(): String

    fun onboarding_use_service(): String

    fun transaction_type_text(): String

    fun onboardin_close(): String

    fun take_picture(): String

    fun ae_cashback_activate_text(): String

    fun enter_promocode_for_activate_promotion(): String

    fun all_promotions(): String

    fun all_purchases(): String

    fun choose_withdraw_account(): String

    fun onboarding_how_open_function(): String

    fun onboarding_first_instraction(): String

    fun onboarding_first_page_text(): String

    fun onboarding_second_instraction(): String

    fun onboarding_second_page_text(): String

    fun onboarding_third_instraction(): String

    fun onboarding_last_enter(): String

    fun onboarding_access_notification(): String

    fun onboarding_go_to_settings(): String

    fun onboarding_enable_switips(): String

    fun onboarding_download_service(): String

    fun onboarding_switips(): String

    fun onboardin_cashabak_activated(): String

    fun onboarding_activate_later(): String

    fun promo_code_save_to_profile(): String

    fun not_valid_card_number(): String

    fun no_matching_accounts(): String

    fun by_cashback_2(): String

    fun by_price_ascending(): String

    fun by_price_descending(): String

    fun for_withdraw_you_must_setup_paypass(): String

    fun deducted_from_text(): String

    fun cashback_credited_text(): String

    fun invite_friends(): String

    fun hryvnia_account(): String

    fun error_transfer_not_available(): String

    fun order_finished_error(): String

    fun already_confirmed(): String

    fun from_favorite_shops(): String

    fun beauty(): String

    fun country_word(): String

    fun promo_codes(): String

    fun purchase_shop(): String

    fun purchase_country(): String

    fun message_sent_thank_you(): String

    fun error_transfer_prop_empty(): String

    fun error_transfer_prop_validation(): String

    fun error_transfer_min_amount(): String

    fun error_transfer_paypass_invalid(): String

    fun error_user_not_found(): String

    fun error_invited_user_not_found(): String

    /**
     * From here to the end of the interface the members run in character-code order, with
     * capitalised names first. A new member keeps that order only if it is placed by the same
     * rule, though Kotlin itself does not require any order.
     */
    fun Repeat(): String

    fun UID(): String

    fun accept_license_consent(): String

    fun action_continue(): String

    fun action_copy(): String

    fun action_goto_setting(): String

    fun action_login(): String

    fun action_move(): String

    fun action_pay(): String

    fun action_repeat(): String

    fun action_restore(): String

    fun action_save(): String

    fun action_send(): String

    fun action_send_retry(): String

    fun action_sign_up(): String

    fun action_sign_up_imperative(): String

    fun action_transfer(): String

    fun add_photo(): String

    fun addresses(): String

    fun ads_consent(): String

    fun allow_location_access(): String

    fun app_about(): String

    fun append_check_photo(): String

    fun approve_paypass(): String

    /**
     * Because this block is alphabetical, month names appear as april, august, december and so on
     * rather than in calendar order. Code that needs a month by index has to map the index to the
     * right member itself.
     */
    fun april(): String

    fun are_you_sure(): String

    fun at_the_rate(): String

    fun attach_photo(): String

    fun attention(): String

    fun august(): String

    fun auto_determine(): String

    fun balance_awaiting(): String

    fun balance_cashback_date(): String

    fun balance_rejected(): String

    fun banner(): String

    fun belorussia(): String

    fun beometric_not_available(): String

    fun by_rating(): String

    fun call(): String

    fun camera_permission_error(): String

    fun card_active(): String

    fun card_annulled(): String

    fun card_blocked(): String

    fun card_closed(): String

    fun card_currency(): String

    fun card_expired(): String

    fun card_expiry(): String

    fun card_expiry_date(): String

    fun card_holder(): String

    fun card_holder_should_not_be_empty(): String

    fun card_should_be_activated(): String

    fun card_status(): String

    fun card_waits_receiving(): String

    fun cash_currency(): String

    fun cashback_amount(): String

    fun cashback_industries_time_not_pass(): String

    fun certificate_bonus(): String

    fun change_account_password(): String

    fun charging_date(): String

    fun check_not_accepted(): String

    fun choose_application_language(): String

    fun choose_theme(): String

    fun city_not_found(): String

    fun city_search(): String

    fun code_expiration_time_left(): String

    fun codes_dont_match(): String

    fun come_back(): String

    fun come_up_with_pin_code(): String

    fun confirm_not_needed(): String

    fun confirm_password(): String

    fun confirm_payment_title(): String

    fun confirm_try_limit(): String

    fun confirmation_code(): String

    fun consult_bank(): String

    fun continue_apply_for_card(): String

    fun continue_error(): String

    fun copy_card_request_number(): String

    fun copy_contact(): String

    fun copy_cv_text(): String

    fun country(): String

    fun create_qr(): String

    fun currency_converter(): String

    fun dark(): String

    fun date_and_time_of_purchase(): String

    fun date_and_time_purchase(): String

    fun date_time(): String

    fun december(): String

    fun demo_mode_logout(): String

    fun details(): String

    fun details_empty_message(): String

    fun didnt_found_partner(): String

    fun discard_message(): String

    fun do_you_want_break_short_code(): String

    fun dollar_account(): String

    fun draft(): String

    fun e_payments(): String

    fun empty_card_list(): String

    fun empty_online_orders_list(): String

    fun empty_payments(): String

    fun empty_result_error(): String

    fun empty_vouchers_list(): String

    fun english(): String

    fun enrolled(): String

    fun enter_code_sent_to_email(): String

    fun enter_correct_confirm_code(): String

    fun enter_correct_email(): String

    fun enter_correct_login(): String

    fun enter_current_pin(): String

    fun enter_fingerprint(): String

    fun enter_new_password(): String

    fun enter_pay_pass_to_continue_operation(): String

    fun enter_register_country(): String

    fun enter_short_code(): String

    fun enter_sponsor(): String

    fun error_camera_open_failure(): String

    fun error_confirm_phone_empty(): String

    fun error_confirm_phone_empty_code(): String

    fun error_confirm_phone_save_error(): String

    fun error_confirm_phone_send_sms(): String

    fun error_confirm_phone_sms_timeout_left(): String

    fun error_confirm_phone_sms_timeout_not_pass(): String

    fun error_confirm_phone_wrong_code(): String

    fun error_register_login_invalid(): String

    fun error_register_login_too_long(): String

    fun error_register_login_too_short(): String

    fun error_transfer_not_enough_balance(): String

    fun error_we_trying_to_solve_the_problem(): String

    fun error_when_getting_commissions_info(): String

    fun error_when_scan_qr(): String

    fun error_while_report_sending_try_later(): String

    fun espanol(): String

    fun euro_account(): String

    fun expired(): String

    /**
     * The expiry getters split into one, few and n forms for days, hours and minutes, nine members
     * in all, plus expiry_month_year. None takes a duration, so the caller converts a time span
     * into a unit and a plural form before picking one.
     */
    fun expiry_few_day(): String

    fun expiry_few_hour(): String

    fun expiry_few_minute(): String

    fun expiry_month_year(): String

    fun expiry_n_day(): String

    fun expiry_n_hour(): String

    fun expiry_n_minute(): String

    fun expiry_one_day(): String

    fun expiry_one_hour(): String

    fun expiry_one_minute(): String

    fun fake_bank_card_expiry(): String

    fun fake_bank_card_holder(): String

    fun fake_bank_card_number(): String

    fun fake_cash_number(): String

    fun fake_e_payment_cash_number(): String

    fun fake_phone_number(): String

    fun favorites_shops_not_found(): String

    fun february(): String

    fun filter_clear(): String

    fun fp_fpd(): String

    /**
     * Weekday names are likewise scattered alphabetically, from friday through wednesday, so code
     * that needs a day by index has to map it to the member itself.
     */
    fun friday(): String

    fun get_push(): String

    fun getting_shop_address_error(): String

    fun good_luck_with_service(): String

    fun here_will_be_your_shopping_history(): String

    fun honesty_bad(): String

    fun honesty_good(): String

    fun honesty_netural(): String

    fun input_password_first(): String

    fun invalid_confirm_code(): String

    fun invite_person_login(): String

    fun invited_user_incorrect(): String

    fun invited_user_read(): String

    fun january(): String

    fun july(): String

    fun june(): String

    fun kazakh(): String

    fun kazakhstan(): String

    /**
     * The landing_group getters form a numbered grid with gaps. Group 1 has four advantages and
     * groups 2 to 6 have three each. Only groups 3, 4 and 5 have a landing_group_N_title member,
     * so a caller that builds sections by number has to handle the missing titles and the fourth
     * advantage.
     */
    fun landing_group_1_advantage_1_description(): String

    fun landing_group_1_advantage_1_title(): String

    fun landing_group_1_advantage_2_description(): String

    fun landing_group_1_advantage_2_title(): String

    fun landing_group_1_advantage_3_description(): String

    fun landing_group_1_advantage_3_title(): String

    fun landing_group_1_advantage_4_description(): String

    fun landing_group_1_advantage_4_title(): String

    fun landing_group_2_advantage_1_description(): String

    fun landing_group_2_advantage_1_title(): String

    fun landing_group_2_advantage_2_description(): String

    fun landing_group_2_advantage_2_title(): String

    fun landing_group_2_advantage_3_description(): String

    fun landing_group_2_advantage_3_title(): String

    fun landing_group_3_advantage_1_description(): String

    fun landing_group_3_advantage_1_title(): String

    fun landing_group_3_advantage_2_description(): String

    fun landing_group_3_advantage_2_title(): String

    fun landing_group_3_advantage_3_description(): String

    fun landing_group_3_advantage_3_title(): String

    fun landing_group_3_title(): String

    fun landing_group_4_advantage_1_description(): String

    fun landing_group_4_advantage_1_title(): String

    fun landing_group_4_advantage_2_description(): String

    fun landing_group_4_advantage_2_title(): String

    fun landing_group_4_advantage_3_description(): String

    fun landing_group_4_advantage_3_title(): String

    fun landing_group_4_title(): String

    fun landing_group_5_advantage_1_description(): String

    fun landing_group_5_advantage_1_title(): String

    fun landing_group_5_advantage_2_description(): String

    fun landing_group_5_advantage_2_title(): String

    fun landing_group_5_advantage_3_description(): String

    fun landing_group_5_advantage_3_title(): String

    fun landing_group_5_title(): String

    fun landing_group_6_advantage_1_description(): String

    fun landing_group_6_advantage_1_title(): String

    fun landing_group_6_advantage_2_description(): String

    fun landing_group_6_advantage_2_title(): String

    fun landing_group_6_advantage_3_description(): String

    fun landing_group_6_advantage_3_title(): String

    fun landing_procedure_description(): String

    fun landing_procedure_title(): String

    fun license_consent(): String

    fun light(): String

    fun little_time_has_passed_to_resend_confirm_code(): String

    fun load_categories_error(): String

    fun load_countries_error(): String

    fun load_data_error(): String

    fun load_shop_error(): String

    fun load_shop_promotions_error(): String

    fun location(): String

    fun location_not_available(): String

    fun login_params(): String

    fun logout_confirm(): String

    fun main_bottom_navigation_tab_lifestyle(): String

    fun map_google_map_not_installed(): String

    fun map_need_google_map(): String

    fun march(): String

    fun may(): String

    fun mdl_account(): String

    fun monday(): String

    fun more_actions(): String

    /**
     * The more_* set has promotion and shop variants in one, few and n forms, plus a plain
     * more_shops. None takes a count.
     */
    fun more_few_promotion(): String

    fun more_few_shops(): String

    fun more_n_promotion(): String

    fun more_n_shops(): String

    fun more_one_promotion(): String

    fun more_one_shop(): String

    fun more_shops(): String

    fun my_city(): String

    fun name_surname(): String

    fun navigate_to_website(): String

    fun near_by(): String

    fun need_to_scan_qr_code_to_verify_purchase(): String

    fun need_to_setup_paypass_for_security_reasons(): String

    fun new_at_person(): String

    fun new_promotion(): String

    fun newest(): String

    fun next_to_me(): String

    fun no_code_arrived(): String

    fun november(): String

    fun number_of_access(): String

    fun october(): String

    fun onboarding_activate_text(): String

    fun onboarding_activate_text_tmp(): String

    fun only_eco(): String

    fun only_gold_status(): String

    fun only_with_image(): String

    fun open(): String

    fun open_all_subcategories(): String

    fun open_map(): String

    fun order_completed(): String

    fun order_created(): String

    fun order_partner_approved(): String

    fun order_status(): String

    fun os_language(): String

    fun other(): String

    fun other_bonus(): String

    fun parameter_wrong_format(): String

    fun password_digits_fail(): String

    fun password_digits_ok(): String

    fun password_format(): String

    fun password_latin_only_fail(): String

    fun password_latin_only_ok(): String

    /**
     * The length-range getters take no bounds, so the real minimum and maximum password lengths
     * cannot be read from this interface. The same holds for the digits and latin_only pairs,
     * where each rule has separate ok and fail texts.
     */
    fun password_length_range_fail(): String

    fun password_length_range_ok(): String

    /**
     * This and passwords_missmatch are distinct members with similar names. An implementation must
     * supply both, and nothing here requires them to return the same text.
     */
    fun passwords_do_not_match(): String

    fun passwords_missmatch(): String

    fun period(): String

    fun personal_bonus(): String

    fun phone(): String

    fun please_repeat_or_contact_with_support(): String

    fun please_set_shop_of_purchase(): String

    fun please_wait(): String

    fun plus_amount(): String

    fun price_1(): String

    fun product_name(): String

    fun promo_code_display(): String

    fun promo_codes_promotion_expired(): String

    fun promocode(): String

    fun promotion(): String

    fun promotion_type(): String

    fun promotions_not_found(): String

    fun qr_code_exists_title(): String

    fun qrcode_check_time(): String

    fun qrcode_declined(): String

    fun qrcode_not_accepted(): String

    fun qrcode_scanner(): String

    fun qrcode_scanner_enter_manual(): String

    fun qrcode_scanner_enter_manual_hint(): String

    fun qrcode_store_cashback(): String

    fun qrcode_store_name(): String

    fun qrcode_unrecognized(): String

    fun read_to_account(): String

    fun receiver_not_found(): String

    fun referral_bonus(): String

    fun region(): String

    fun remember_country(): String

    fun remember_negative(): String

    fun remember_neutral(): String

    fun remember_positive(): String

    fun repeat_scan_or_contact_with_support(): String

    fun report_a_bug(): String

    fun report_was_not_sent(): String

    fun required_field(): String

    fun resend_time(): String

    fun restore_password_question(): String

    fun route(): String

    fun ruble_account(): String

    fun russia(): String

    fun russian(): String

    fun saturday(): String

    fun scan_partner_qr_message(): String

    fun scan_qr_partner(): String

    fun secret_card_number(): String

    /**
     * Returns a fixed text and takes no card number, so this member does not mask any real number.
     * Combining it with actual digits is done by the caller.
     */
    fun secret_card_number_4_stars(): String

    fun secret_numbers(): String

    fun security(): String

    fun select_shop(): String

    fun send_new_code_question(): String

    fun send_sms_limit(): String

    fun send_without_partner(): String

    fun september(): String

    fun session_expired_error(): String

    fun settlement_account(): String

    fun setup(): String

    fun sex_not_specified(): String

    fun shop_bonus(): String

    fun shop_connect_bonus(): String

    fun shop_country(): String

    fun shop_details_conditions_cashbackRating(): String

    fun shop_details_conditions_time(): String

    fun shop_details_conditions_timeMax(): String

    fun shop_details_is_delivery_available(): String

    fun shop_loading_error(): String

    fun shop_type(): String

    /**
     * Differs from shops() only by a trailing underscore. Both are separate abstract members, and
     * each implementation must provide both.
     */
    fun shops_(): String

    fun shops_categories(): String

    fun shops_in_city(): String

    fun show_barcode(): String

    fun show_categories(): String

    /**
     * The product and promotion show_* variants come in zero, one, few and n forms. Note the
     * naming difference: show_one_products is plural, while show_one_promotion is singular, so
     * call sites must match each name exactly.
     */
    fun show_few_products(): String

    fun show_few_promotions(): String

    fun show_n_products(): String

    fun show_n_promotions(): String

    fun show_on_map(): String

    fun show_one_products(): String

    fun show_one_promotion(): String

    fun show_zero_products(): String

    fun show_zero_promotions(): String

    fun sign_in_app(): String

    fun sign_in_or_sign_up_by_invite(): String

    fun software_contract(): String

    fun ssl_error(): String

    fun state(): String

    fun state_required_field(): String

    fun status_classic(): String

    fun storage_permission_error(): String

    fun sub_license_agreement(): String

    fun sunday(): String

    fun team_bonus(): String

    fun terminal_not_found_title(): String

    fun terms_of_action(): String

    fun theme(): String

    fun this_code_will_be_used_for_faster_login(): String

    fun thursday(): String

    fun to_sort(): String

    fun track_balance_in_personal_dashboard(): String

    fun track_your_cashback_in_personal_dashboard(): String

    fun transaction_between_accounts(): String

    fun translations(): String

    fun trip(): String

    fun trip_to_shop(): String

    fun tuesday(): String

    fun type_current_password(): String

    fun type_login_or_email(): String

    fun type_password(): String

    /**
     * The six-digit length appears only in the member name. This interface enforces no rule on
     * paypass length.
     */
    fun type_the_paypass_consist_of_six_digits(): String

    fun ukraine(): String

    fun ukrainian(): String

    fun unknown(): String

    fun unknown_account(): String

    fun unknown_status(): String

    fun until(): String

    fun update_user_encrypting_error(): String

    fun updated_pin_code(): String

    fun use(): String

    fun use_fingerprint(): String

    fun use_fingerprint_dialog_title(): String

    fun use_pin_code(): String

    fun use_the_qr_scanner(): String

    fun use_the_qr_scanner_for_check_scanning(): String

    fun user_save(): String

    fun users_promotions(): String

    fun valid_thru(): String

    fun voucher_ofd_pending(): String

    fun voucher_ofd_result(): String

    fun voucher_ofd_result_error(): String

    fun wait_2(): String

    fun want_to_close_application(): String

    fun wednesday(): String

    fun weekend(): String

    fun where_found_data_of_check(): String

    fun withdraw_from(): String

    /**
     * Like min_withdraw, this returns text only. Any minimum sum shown with it has to be supplied
     * and formatted by the caller.
     */
    fun withdraw_minimal_sum(): String

    fun without_paypass_you_cant_make_withdraw(): String

    fun your_product_was_buyed_another_shop(): String

    fun your_rating(): String

    fun your_report_sent_to_support(): String

    /**
     * Last member of the alphabetical block. A member added after it still has to be supplied by
     * every implementation.
     */
    fun zip_code(): String
}
