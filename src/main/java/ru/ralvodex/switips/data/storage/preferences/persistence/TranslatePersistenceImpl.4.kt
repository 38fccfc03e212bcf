package ru.ralvodex.switips.data.storage.preferences.persistence

import ru.ralvodex.switips.data.storage.persistence.TranslatePersistence
import ru.ralvodex.switips.data.storage.preferences.AppPreferences

// Translated-text accessors that read each string by its key from the preferences store
// and fall back to an empty string when absent.
class TranslatePersistenceImpl constructor(private val preferences: AppPreferences) : TranslatePersistence {
  /**
   * Every accessor here follows one rule: the key passed to getValue is the method name, character
   * for character. A null from the store becomes "", so callers never get null. They also cannot
   * tell a missing key from a stored empty string. This class keeps no copy of any value; each
   * call goes to preferences.getValue again.
   */
  override fun not_available(): String = preferences.getValue("not_available") ?: ""
  override fun not_found_by_query(): String = preferences.getValue("not_found_by_query") ?: ""
  override fun not_framed(): String = preferences.getValue("not_framed") ?: ""
  override fun not_installed(): String = preferences.getValue("not_installed") ?: ""
  override fun not_valid_card_number(): String = preferences.getValue("not_valid_card_number") ?: ""
  override fun not_valid_date(): String = preferences.getValue("not_valid_date") ?: ""
  override fun notification(): String = preferences.getValue("notification") ?: ""
  override fun november(): String = preferences.getValue("november") ?: ""
  override fun number_of_access(): String = preferences.getValue("number_of_access") ?: ""
  override fun number_of_check(): String = preferences.getValue("number_of_check") ?: ""
  override fun october(): String = preferences.getValue("october") ?: ""
  override fun offer_consent(): String = preferences.getValue("offer_consent") ?: ""
  override fun offline(): String = preferences.getValue("offline") ?: ""
  override fun offline_shop(): String = preferences.getValue("offline_shop") ?: ""
  /**
   * "offline_shop_dot" is a separate stored string, not offline_shop's text with anything
   * appended. The two can be present or missing independently.
   */
  override fun offline_shop_dot(): String = preferences.getValue("offline_shop_dot") ?: ""
  override fun offline_shops(): String = preferences.getValue("offline_shops") ?: ""
  override fun offline_shops_supported(): String = preferences.getValue("offline_shops_supported") ?: ""
  override fun offline_shops_unsupported(): String = preferences.getValue("offline_shops_unsupported") ?: ""
  override fun ok_understand(): String = preferences.getValue("ok_understand") ?: ""
  override fun old_code_obsolete_message(): String = preferences.getValue("old_code_obsolete_message") ?: ""
  override fun old_password(): String = preferences.getValue("old_password") ?: ""
  override fun on_map(): String = preferences.getValue("on_map") ?: ""
  /**
   * The key is read exactly as written, "onboading_" prefix included. Its neighbours use
   * "onboardin_" and "onboarding_", and each prefix is a separate entry. Changing the spelling
   * here without renaming the stored key makes this call return "".
   */
  override fun onboading_third_page_text(): String = preferences.getValue("onboading_third_page_text") ?: ""
  /**
   * The key "onboardin_cashabak_activated" is matched literally. Changing its spelling to match
   * the other onboarding keys only works if the stored key is renamed the same way; otherwise this
   * call yields "".
   */
  override fun onboardin_cashabak_activated(): String = preferences.getValue("onboardin_cashabak_activated") ?: ""
  override fun onboardin_close(): String = preferences.getValue("onboardin_close") ?: ""
  override fun onboardin_fourth_page_text(): String = preferences.getValue("onboardin_fourth_page_text") ?: ""
  override fun onboarding_access_notification(): String = preferences.getValue("onboarding_access_notification") ?: ""
  override fun onboarding_activate_later(): String = preferences.getValue("onboarding_activate_later") ?: ""
  override fun onboarding_activate_text(): String = preferences.getValue("onboarding_activate_text") ?: ""
  /**
   * "onboarding_activate_text_tmp" is its own entry. When it is absent, the result is "", not the
   * text of "onboarding_activate_text".
   */
  override fun onboarding_activate_text_tmp(): String = preferences.getValue("onboarding_activate_text_tmp") ?: ""
  override fun onboarding_download_service(): String = preferences.getValue("onboarding_download_service") ?: ""
  override fun onboarding_enable_switips(): String = preferences.getValue("onboarding_enable_switips") ?: ""
  /**
   * "onboarding_first_instraction" and its second and third siblings share this exact spelling.
   * All three are read literally, so their stored keys must use it too.
   */
  override fun onboarding_first_instraction(): String = preferences.getValue("onboarding_first_instraction") ?: ""
  override fun onboarding_first_page_text(): String = preferences.getValue("onboarding_first_page_text") ?: ""
  override fun onboarding_go_to_settings(): String = preferences.getValue("onboarding_go_to_settings") ?: ""
  override fun onboarding_how_open_function(): String = preferences.getValue("onboarding_how_open_function") ?: ""
  override fun onboarding_last_enter(): String = preferences.getValue("onboarding_last_enter") ?: ""
  override fun onboarding_second_instraction(): String = preferences.getValue("onboarding_second_instraction") ?: ""
  override fun onboarding_second_page_text(): String = preferences.getValue("onboarding_second_page_text") ?: ""
  override fun onboarding_switips(): String = preferences.getValue("onboarding_switips") ?: ""
  override fun onboarding_third_instraction(): String = preferences.getValue("onboarding_third_instraction") ?: ""
  override fun onboarding_use_service(): String = preferences.getValue("onboarding_use_service") ?: ""
  override fun one_day(): String = preferences.getValue("one_day") ?: ""
  override fun online(): String = preferences.getValue("online") ?: ""
  override fun online_and_offline_shop(): String = preferences.getValue("online_and_offline_shop") ?: ""
  override fun online_orders(): String = preferences.getValue("online_orders") ?: ""
  override fun online_shop(): String = preferences.getValue("online_shop") ?: ""
  /**
   * "online_shop_dot" is read on its own, like "offline_shop_dot". It is not built from
   * online_shop's value, so the two can differ or be empty separately.
   */
  override fun online_shop_dot(): String = preferences.getValue("online_shop_dot") ?: ""
  override fun only_eco(): String = preferences.getValue("only_eco") ?: ""
  override fun only_gold_status(): String = preferences.getValue("only_gold_status") ?: ""
  override fun only_sale(): String = preferences.getValue("only_sale") ?: ""
  override fun only_with_image(): String = preferences.getValue("only_with_image") ?: ""
  override fun open(): String = preferences.getValue("open") ?: ""
  override fun open_all_subcategories(): String = preferences.getValue("open_all_subcategories") ?: ""
  override fun open_map(): String = preferences.getValue("open_map") ?: ""
  override fun operating(): String = preferences.getValue("operating") ?: ""
  override fun operation_complete(): String = preferences.getValue("operation_complete") ?: ""
  override fun order_card(): String = preferences.getValue("order_card") ?: ""
  override fun order_completed(): String = preferences.getValue("order_completed") ?: ""
  override fun order_created(): String = preferences.getValue("order_created") ?: ""
  override fun order_date(): String = preferences.getValue("order_date") ?: ""
  override fun order_declined(): String = preferences.getValue("order_declined") ?: ""
  override fun order_finished(): String = preferences.getValue("order_finished") ?: ""
  override fun order_finished_error(): String = preferences.getValue("order_finished_error") ?: ""
  override fun order_in_progress(): String = preferences.getValue("order_in_progress") ?: ""
  override fun order_number(): String = preferences.getValue("order_number") ?: ""
  override fun order_partner_approved(): String = preferences.getValue("order_partner_approved") ?: ""
  override fun order_status(): String = preferences.getValue("order_status") ?: ""
  override fun order_wait_payment(): String = preferences.getValue("order_wait_payment") ?: ""
  override fun os_language(): String = preferences.getValue("os_language") ?: ""
  override fun other(): String = preferences.getValue("other") ?: ""
  override fun other_bonus(): String = preferences.getValue("other_bonus") ?: ""
  override fun paid_funds_text(): String = preferences.getValue("paid_funds_text") ?: ""
  override fun parameter_wrong_format(): String = preferences.getValue("parameter_wrong_format") ?: ""
  override fun password(): String = preferences.getValue("password") ?: ""
  override fun password_digits_fail(): String = preferences.getValue("password_digits_fail") ?: ""
  override fun password_digits_ok(): String = preferences.getValue("password_digits_ok") ?: ""
  override fun password_format(): String = preferences.getValue("password_format") ?: ""
  override fun password_latin_only_fail(): String = preferences.getValue("password_latin_only_fail") ?: ""
  override fun password_latin_only_ok(): String = preferences.getValue("password_latin_only_ok") ?: ""
  override fun password_length_range_fail(): String = preferences.getValue("password_length_range_fail") ?: ""
  override fun password_length_range_ok(): String = preferences.getValue("password_length_range_ok") ?: ""
  override fun password_needed(): String = preferences.getValue("password_needed") ?: ""
  override fun passwords_do_not_match(): String = preferences.getValue("passwords_do_not_match") ?: ""
  /**
   * "passwords_missmatch" and "passwords_do_not_match" are two independent keys. Neither falls
   * back to the other, so either one can be empty while the other has text.
   */
  override fun passwords_missmatch(): String = preferences.getValue("passwords_missmatch") ?: ""
  override fun pay_out(): String = preferences.getValue("pay_out") ?: ""
  override fun payment_dialog_message(): String = preferences.getValue("payment_dialog_message") ?: ""
  override fun payment_dialog_title(): String = preferences.getValue("payment_dialog_title") ?: ""
  override fun payments(): String = preferences.getValue("payments") ?: ""
  override fun paypass(): String = preferences.getValue("paypass") ?: ""
  override fun period(): String = preferences.getValue("period") ?: ""
  override fun personal_bonus(): String = preferences.getValue("personal_bonus") ?: ""
  override fun phone(): String = preferences.getValue("phone") ?: ""
  override fun phone_exists(): String = preferences.getValue("phone_exists") ?: ""
  override fun phone_number(): String = preferences.getValue("phone_number") ?: ""
  override fun pick_from_gallery(): String = preferences.getValue("pick_from_gallery") ?: ""
  override fun pin_code(): String = preferences.getValue("pin_code") ?: ""
  override fun please_add_photo_ticket(): String = preferences.getValue("please_add_photo_ticket") ?: ""
  override fun please_contact_with_support_if_you_make_first_scan(): String = preferences.getValue("please_contact_with_support_if_you_make_first_scan") ?: ""
  override fun please_repeat_or_contact_with_support(): String = preferences.getValue("please_repeat_or_contact_with_support") ?: ""
  override fun please_set_shop_of_purchase(): String = preferences.getValue("please_set_shop_of_purchase") ?: ""
  override fun please_wait(): String = preferences.getValue("please_wait") ?: ""
  override fun plus_amount(): String = preferences.getValue("plus_amount") ?: ""
  /**
   * The "_1" suffix is part of the key. Only an entry stored as "price_1" is returned here.
   */
  override fun price_1(): String = preferences.getValue("price_1") ?: ""
  override fun product_name(): String = preferences.getValue("product_name") ?: ""
  override fun products(): String = preferences.getValue("products") ?: ""
  override fun profile(): String = preferences.getValue("profile") ?: ""
  override fun profile_data(): String = preferences.getValue("profile_data") ?: ""
  override fun profile_silver_text_base(): String = preferences.getValue("profile_silver_text_base") ?: ""
  override fun promo_code_display(): String = preferences.getValue("promo_code_display") ?: ""
  override fun promo_code_save_to_profile(): String = preferences.getValue("promo_code_save_to_profile") ?: ""
  override fun promo_code_show(): String = preferences.getValue("promo_code_show") ?: ""
  override fun promo_codes(): String = preferences.getValue("promo_codes") ?: ""
  override fun promo_codes_promotion_expired(): String = preferences.getValue("promo_codes_promotion_expired") ?: ""
  override fun promocode(): String = preferences.getValue("promocode") ?: ""
  override fun promotion(): String = preferences.getValue("promotion") ?: ""
  override fun promotion_rules(): String = preferences.getValue("promotion_rules") ?: ""
  override fun promotion_type(): String = preferences.getValue("promotion_type") ?: ""
  override fun promotions_not_found(): String = preferences.getValue("promotions_not_found") ?: ""
  override fun purchase_country(): String = preferences.getValue("purchase_country") ?: ""
  override fun purchase_registration(): String = preferences.getValue("purchase_registration") ?: ""
  override fun purchase_shop(): String = preferences.getValue("purchase_shop") ?: ""
  override fun qiwi_cash(): String = preferences.getValue("qiwi_cash") ?: ""
  override fun qr_code_exists_title(): String = preferences.getValue("qr_code_exists_title") ?: ""
  override fun qr_code_question(): String = preferences.getValue("qr_code_question") ?: ""
  override fun qr_code_question_title(): String = preferences.getValue("qr_code_question_title") ?: ""
  override fun qrcode_accepted(): String = preferences.getValue("qrcode_accepted") ?: ""
  override fun qrcode_cashback_message(): String = preferences.getValue("qrcode_cashback_message") ?: ""
  override fun qrcode_check_time(): String = preferences.getValue("qrcode_check_time") ?: ""
  override fun qrcode_declined(): String = preferences.getValue("qrcode_declined") ?: ""
  override fun qrcode_not_accepted(): String = preferences.getValue("qrcode_not_accepted") ?: ""
  override fun qrcode_not_accepted_message(): String = preferences.getValue("qrcode_not_accepted_message") ?: ""
  override fun qrcode_scanner(): String = preferences.getValue("qrcode_scanner") ?: ""
  override fun qrcode_scanner_enter_manual(): String = preferences.getValue("qrcode_scanner_enter_manual") ?: ""
  override fun qrcode_scanner_enter_manual_hint(): String = preferences.getValue("qrcode_scanner_enter_manual_hint") ?: ""
  override fun qrcode_store_cashback(): String = preferences.getValue("qrcode_store_cashback") ?: ""
  override fun qrcode_store_name(): String = preferences.getValue("qrcode_store_name") ?: ""
  override fun qrcode_unrecognized(): String = preferences.getValue("qrcode_unrecognized") ?: ""
  override fun read_to_account(): String = preferences.getValue("read_to_account") ?: ""
  override fun ready_for_issuance(): String = preferences.getValue("ready_for_issuance") ?: ""
  override fun receiver_commission(): String = preferences.getValue("receiver_commission") ?: ""
  override fun receiver_not_found(): String = preferences.getValue("receiver_not_found") ?: ""
  override fun receiver_search_query_hint(): String = preferences.getValue("receiver_search_query_hint") ?: ""
  override fun receiver_total_sum(): String = preferences.getValue("receiver_total_sum") ?: ""
  override fun recommend_keep_text(): String = preferences.getValue("recommend_keep_text") ?: ""
  override fun referral_bonus(): String = preferences.getValue("referral_bonus") ?: ""
  override fun region(): String = preferences.getValue("region") ?: ""
  /**
   * The key "register_cournty" is matched literally. Changing either the stored key or this string
   * without the other turns the result into "".
   */
  override fun register_cournty(): String = preferences.getValue("register_cournty") ?: ""
  override fun register_email_exist(): String = preferences.getValue("register_email_exist") ?: ""
  override fun register_inviter_not_found(): String = preferences.getValue("register_inviter_not_found") ?: ""
  override fun register_login_exist(): String = preferences.getValue("register_login_exist") ?: ""
}
