/*
 * Maps several hundred fixed text keys to strings held in AppPreferences, serves them through one
 * getter per key, and refreshes them from server maps. Each named getter passes a string literal
 * to preferences.getValue and turns a null result into an empty string, so callers cannot tell a
 * missing key from one stored as empty. updateTranslate writes every fixed key from its first map,
 * falling back to an empty string, then writes each entry of its second map under a lowercased
 * key, which wins any clash. updateTranslateQqlErrors stores entries the same lowercased way.
 * getTranslateByKey reads any key exactly as given.
 */
package ru.ralvodex.switips.data.storage.preferences.persistence

import java.util.Locale
import ru.ralvodex.switips.data.storage.persistence.TranslatePersistence
import ru.ralvodex.switips.data.storage.preferences.AppPreferences

// Reads translated UI strings from app preferences, returning an empty string
// when a key has no stored value.
class TranslatePersistenceImpl constructor(
  private val preferences: AppPreferences
): TranslatePersistence {

  /**
   * Reads the key "Repeat" with its capital letter. The fixed block of updateTranslate stores this
   * key from the first map. The lowercasing loops store a server key "Repeat" as "repeat", a
   * separate entry that this getter never reads. The getters action_repeat and repeat_pin_code
   * each read a key of their own and share nothing with this one.
   */
  override fun Repeat(): String = preferences.getValue("Repeat") ?: ""

  /**
   * Same capitalised-key case as Repeat: only the first map of updateTranslate fills "Send",
   * because any lowercased write lands on "send" instead. The key is also distinct from
   * "action_send" and "action_send_retry", which have their own getters and their own saveValue
   * calls, so none of them falls back to another.
   */
  override fun Send(): String = preferences.getValue("Send") ?: ""

  /**
   * "UID" is stored in upper case, so only the first map of updateTranslate sets it. A second-map
   * or error-map entry named "UID" is saved as "uid" and leaves the value returned here unchanged.
   */
  override fun UID(): String = preferences.getValue("UID") ?: ""

  /**
   * When a key is absent from preferences, getValue yields null and the elvis turns it into an
   * empty string. After updateTranslate has run with a first map that lacks "about", the stored
   * value is itself an empty string, so this returns "" in both cases and any text stored before
   * that update is gone.
   */
  override fun about(): String = preferences.getValue("about") ?: ""

  /**
   * "about_shop" and "about" are independent keys. getValue matches the whole key string, so
   * storing one never changes the other, and neither falls back to the other when empty.
   */
  override fun about_shop(): String = preferences.getValue("about_shop") ?: ""

  /**
   * The key is the literal method name. Renaming only the method keeps the stored key. Changing
   * only the literal makes the getter read an entry that updateTranslate no longer writes, unless
   * the matching saveValue call is changed to the same string.
   */
  override fun accept_license_consent(): String = preferences.getValue("accept_license_consent") ?: ""

  /**
   * The action_ keys are written together near the top of updateTranslate. A second-map entry such
   * as "Action_Cancel" is lowercased to "action_cancel" after those writes and then replaces the
   * value read here.
   */
  override fun action_cancel(): String = preferences.getValue("action_cancel") ?: ""

  override fun action_confirm(): String = preferences.getValue("action_confirm") ?: ""

  override fun action_continue(): String = preferences.getValue("action_continue") ?: ""

  override fun action_copy(): String = preferences.getValue("action_copy") ?: ""

  override fun action_done(): String = preferences.getValue("action_done") ?: ""

  /**
   * Written among the later entries of updateTranslate rather than with the other action_ keys.
   * Its place in that list does not change the result, because after the fixed block only a
   * lowercased entry from the second map can replace it.
   */
  override fun action_goto_setting(): String = preferences.getValue("action_goto_setting") ?: ""

  override fun action_login(): String = preferences.getValue("action_login") ?: ""

  override fun action_move(): String = preferences.getValue("action_move") ?: ""

  override fun action_ok(): String = preferences.getValue("action_ok") ?: ""

  override fun action_pay(): String = preferences.getValue("action_pay") ?: ""

  override fun action_repeat(): String = preferences.getValue("action_repeat") ?: ""

  override fun action_restore(): String = preferences.getValue("action_restore") ?: ""

  override fun action_save(): String = preferences.getValue("action_save") ?: ""

  override fun action_send(): String = preferences.getValue("action_send") ?: ""

  override fun action_send_retry(): String = preferences.getValue("action_send_retry") ?: ""

  override fun action_sign_up(): String = preferences.getValue("action_sign_up") ?: ""

  /**
   * "action_sign_up" and "action_sign_up_imperative" are separate stored entries with separate
   * writes. A first map holding only one of them leaves the other as "" after updateTranslate.
   */
  override fun action_sign_up_imperative(): String = preferences.getValue("action_sign_up_imperative") ?: ""

  override fun action_transfer(): String = preferences.getValue("action_transfer") ?: ""

  /**
   * "actions" and the action_ keys are distinct strings. A lookup never matches on a prefix, only
   * on the whole key passed to getValue.
   */
  override fun actions(): String = preferences.getValue("actions") ?: ""

  override fun active(): String = preferences.getValue("active") ?: ""

  override fun add_photo(): String = preferences.getValue("add_photo") ?: ""

  override fun add_photo_ticket(): String = preferences.getValue("add_photo_ticket") ?: ""

  override fun address(): String = preferences.getValue("address") ?: ""

  override fun addresses(): String = preferences.getValue("addresses") ?: ""

  /**
   * One of three consent keys, with "license_consent" and "offer_consent", each written from the
   * first map on its own. "accept_license_consent" is a fourth, separate key with its own getter.
   */
  override fun ads_consent(): String = preferences.getValue("ads_consent") ?: ""

  override fun ae_cashback_activate_text(): String = preferences.getValue("ae_cashback_activate_text") ?: ""

  override fun all(): String = preferences.getValue("all") ?: ""

  override fun all_accounts(): String = preferences.getValue("all_accounts") ?: ""

  override fun all_categories(): String = preferences.getValue("all_categories") ?: ""

  /**
   * A separate key from "all_categories". Each comes from its own entry in the first map, so one
   * can be empty while the other holds text.
   */
  override fun all_categories_short(): String = preferences.getValue("all_categories_short") ?: ""

  override fun all_partner_promotions(): String = preferences.getValue("all_partner_promotions") ?: ""

  override fun all_promotions(): String = preferences.getValue("all_promotions") ?: ""

  override fun all_purchases(): String = preferences.getValue("all_purchases") ?: ""

  override fun all_shops(): String = preferences.getValue("all_shops") ?: ""

  override fun allow_location_access(): String = preferences.getValue("allow_location_access") ?: ""

  override fun already_confirmed(): String = preferences.getValue("already_confirmed") ?: ""

  override fun already_signed_up_question(): String = preferences.getValue("already_signed_up_question") ?: ""

  override fun amount_with_commission(): String = preferences.getValue("amount_with_commission") ?: ""

  override fun and_will_be_credited_text(): String = preferences.getValue("and_will_be_credited_text") ?: ""

  /**
   * Reads the key spelled "annuled", the same spelling updateTranslate writes. card_annulled reads
   * the different key "card_annulled". A server entry reaches this getter only if its key, after
   * any lowercasing, equals "annuled" exactly.
   */
  override fun annuled(): String = preferences.getValue("annuled") ?: ""

  override fun app_about(): String = preferences.getValue("app_about") ?: ""

  override fun app_settings(): String = preferences.getValue("app_settings") ?: ""

  override fun append_check_photo(): String = preferences.getValue("append_check_photo") ?: ""

  override fun apply(): String = preferences.getValue("apply") ?: ""

  override fun apply_for_card(): String = preferences.getValue("apply_for_card") ?: ""

  override fun approve_paypass(): String = preferences.getValue("approve_paypass") ?: ""

  /**
   * Month names are kept under lowercase English keys from "january" to "december".
   * updateTranslate writes each one separately, and this class only returns the stored text
   * without joining it to any date.
   */
  override fun april(): String = preferences.getValue("april") ?: ""

  override fun are_you_sure(): String = preferences.getValue("are_you_sure") ?: ""

  override fun at_the_exchange_rate(): String = preferences.getValue("at_the_exchange_rate") ?: ""

  override fun at_the_rate(): String = preferences.getValue("at_the_rate") ?: ""

  override fun attach_photo(): String = preferences.getValue("attach_photo") ?: ""

  override fun attention(): String = preferences.getValue("attention") ?: ""

  override fun august(): String = preferences.getValue("august") ?: ""

  override fun auto_determine(): String = preferences.getValue("auto_determine") ?: ""

  override fun available(): String = preferences.getValue("available") ?: ""

  override fun available_balance(): String = preferences.getValue("available_balance") ?: ""

  /**
   * An entry "Balance" in the second map of updateTranslate lowercases to this key and overrides
   * the first map's value. updateTranslateQqlErrors can replace it the same way when called later,
   * because it writes to the same preferences.
   */
  override fun balance(): String = preferences.getValue("balance") ?: ""

  /**
   * balance_approved, balance_awaiting and balance_rejected are written one after another from the
   * first map. "balance_cashback_date" is saved much later in updateTranslate, but as a separate
   * key it is not affected by that order.
   */
  override fun balance_approved(): String = preferences.getValue("balance_approved") ?: ""

  override fun balance_awaiting(): String = preferences.getValue("balance_awaiting") ?: ""

  override fun balance_cashback_date(): String = preferences.getValue("balance_cashback_date") ?: ""

  override fun balance_rejected(): String = preferences.getValue("balance_rejected") ?: ""

  override fun bank_card(): String = preferences.getValue("bank_card") ?: ""

  override fun banner(): String = preferences.getValue("banner") ?: ""

  override fun beauty(): String = preferences.getValue("beauty") ?: ""

  override fun begin(): String = preferences.getValue("begin") ?: ""

  override fun belorussia(): String = preferences.getValue("belorussia") ?: ""

  /**
   * Key spelled "beometric_not_available". Lookups are exact, so a server entry reaches it only if
   * its key equals this string after the lowercasing loops; the first map must use this spelling
   * as it stands.
   */
  override fun beometric_not_available(): String = preferences.getValue("beometric_not_available") ?: ""

  override fun birthday_date(): String = preferences.getValue("birthday_date") ?: ""

  override fun blocked(): String = preferences.getValue("blocked") ?: ""

  override fun by_alpha(): String = preferences.getValue("by_alpha") ?: ""

  override fun by_cashback(): String = preferences.getValue("by_cashback") ?: ""

  /**
   * The fixed block of updateTranslate has no saveValue for "by_cashback_2"; it writes
   * "by_cashback" instead. This key gets text only from a lowercased entry of the second map or of
   * updateTranslateQqlErrors, and until then getValue yields null and this returns "".
   */
  override fun by_cashback_2(): String = preferences.getValue("by_cashback_2") ?: ""

  override fun by_expiry_date(): String = preferences.getValue("by_expiry_date") ?: ""

  override fun by_popularity(): String = preferences.getValue("by_popularity") ?: ""

  /**
   * Neither "by_price_ascending" nor "by_price_descending" appears in the fixed block of
   * updateTranslate. Both are filled only through the lowercasing loops, so an entry
   * "By_Price_Ascending" would be stored here.
   */
  override fun by_price_ascending(): String = preferences.getValue("by_price_ascending") ?: ""

  override fun by_price_descending(): String = preferences.getValue("by_price_descending") ?: ""

  override fun by_rating(): String = preferences.getValue("by_rating") ?: ""

  override fun by_update_date(): String = preferences.getValue("by_update_date") ?: ""

  /**
   * One of many currency-named account keys. "byn_account" has its own write in updateTranslate
   * and shares no value with rub_account, usd_account or the other account keys.
   */
  override fun byn_account(): String = preferences.getValue("byn_account") ?: ""

  override fun call(): String = preferences.getValue("call") ?: ""

  override fun camera_permission_error(): String = preferences.getValue("camera_permission_error") ?: ""

  override fun card_active(): String = preferences.getValue("card_active") ?: ""

  /**
   * "card_annulled" and "annuled" are two keys. A value set for one does not appear through the
   * other getter.
   */
  override fun card_annulled(): String = preferences.getValue("card_annulled") ?: ""

  override fun card_blocked(): String = preferences.getValue("card_blocked") ?: ""

  override fun card_closed(): String = preferences.getValue("card_closed") ?: ""

  override fun card_currency(): String = preferences.getValue("card_currency") ?: ""

  override fun card_expired(): String = preferences.getValue("card_expired") ?: ""

  /**
   * "card_expiry" and "card_expiry_date" are two keys, each with its own write, and
   * "fake_bank_card_expiry" is a third. None falls back to another when empty.
   */
  override fun card_expiry(): String = preferences.getValue("card_expiry") ?: ""

  override fun card_expiry_date(): String = preferences.getValue("card_expiry_date") ?: ""

  override fun card_holder(): String = preferences.getValue("card_holder") ?: ""

  override fun card_holder_should_not_be_empty(): String = preferences.getValue("card_holder_should_not_be_empty") ?: ""

  override fun card_number(): String = preferences.getValue("card_number") ?: ""

  override fun card_number_should_contains_range_digits(): String = preferences.getValue("card_number_should_contains_range_digits") ?: ""

  override fun card_order(): String = preferences.getValue("card_order") ?: ""

  override fun card_order_url_error(): String = preferences.getValue("card_order_url_error") ?: ""

  override fun card_should_be_activated(): String = preferences.getValue("card_should_be_activated") ?: ""

  override fun card_status(): String = preferences.getValue("card_status") ?: ""

  override fun card_waits_receiving(): String = preferences.getValue("card_waits_receiving") ?: ""

  /**
   * Read by the plain key "cash_currency"; it is written from the first map near the withdraw and
   * paypass entries, and its position there has no effect on the stored value.
   */
  override fun cash_currency(): String = preferences.getValue("cash_currency") ?: ""

  override fun cash_number(): String = preferences.getValue("cash_number") ?: ""

  override fun cash_out(): String = preferences.getValue("cash_out") ?: ""

  override fun cashback(): String = preferences.getValue("cashback") ?: ""

  override fun cashback_amount(): String = preferences.getValue("cashback_amount") ?: ""

  override fun cashback_credited_text(): String = preferences.getValue("cashback_credited_text") ?: ""

  override fun cashback_industries_time_not_pass(): String = preferences.getValue("cashback_industries_time_not_pass") ?: ""

  override fun category(): String = preferences.getValue("category") ?: ""

  override fun certificate_bonus(): String = preferences.getValue("certificate_bonus") ?: ""

  override fun change_account_password(): String = preferences.getValue("change_account_password") ?: ""

  override fun change_password(): String = preferences.getValue("change_password") ?: ""

  override fun change_pin_code(): String = preferences.getValue("change_pin_code") ?: ""

  override fun change_theme(): String = preferences.getValue("change_theme") ?: ""

  override fun charging_date(): String = preferences.getValue("charging_date") ?: ""

  override fun check_not_accepted(): String = preferences.getValue("check_not_accepted") ?: ""

  override fun check_not_yet_adopted(): String = preferences.getValue("check_not_yet_adopted") ?: ""

  override fun check_number(): String = preferences.getValue("check_number") ?: ""

  override fun check_sample(): String = preferences.getValue("check_sample") ?: ""

  override fun check_sample_description(): String = preferences.getValue("check_sample_description") ?: ""

  override fun choose_application_language(): String = preferences.getValue("choose_application_language") ?: ""

  override fun choose_theme(): String = preferences.getValue("choose_theme") ?: ""

  override fun choose_withdraw_account(): String = preferences.getValue("choose_withdraw_account") ?: ""

  override fun city(): String = preferences.getValue("city") ?: ""

  override fun city_not_found(): String = preferences.getValue("city_not_found") ?: ""

  override fun city_search(): String = preferences.getValue("city_search") ?: ""

  override fun closed(): String = preferences.getValue("closed") ?: ""

  override fun closed_card(): String = preferences.getValue("closed_card") ?: ""

  override fun co_brand_payment(): String = preferences.getValue("co_brand_payment") ?: ""

  /**
   * "code_expiration_time" and "code_expiration_time_left" are returned as stored text. No time
   * value is computed or inserted in this class.
   */
  override fun code_expiration_time(): String = preferences.getValue("code_expiration_time") ?: ""

  override fun code_expiration_time_left(): String = preferences.getValue("code_expiration_time_left") ?: ""

  override fun codedate_exist(): String = preferences.getValue("codedate_exist") ?: ""

  override fun codes_dont_match(): String = preferences.getValue("codes_dont_match") ?: ""

  override fun codeword_exist(): String = preferences.getValue("codeword_exist") ?: ""

  override fun come_back(): String = preferences.getValue("come_back") ?: ""

  override fun come_up_with_pin_code(): String = preferences.getValue("come_up_with_pin_code") ?: ""

  override fun comment(): String = preferences.getValue("comment") ?: ""

  override fun commission(): String = preferences.getValue("commission") ?: ""

  /**
   * updateTranslate writes "commission" but not "commission_1". This getter returns text only
   * after a lowercased server entry with the key "commission_1" has been saved.
   */
  override fun commission_1(): String = preferences.getValue("commission_1") ?: ""

  override fun confirm_not_needed(): String = preferences.getValue("confirm_not_needed") ?: ""

  override fun confirm_password(): String = preferences.getValue("confirm_password") ?: ""

  override fun confirm_payment_message(): String = preferences.getValue("confirm_payment_message") ?: ""

  override fun confirm_payment_resend(): String = preferences.getValue("confirm_payment_resend") ?: ""

  override fun confirm_payment_title(): String = preferences.getValue("confirm_payment_title") ?: ""

  override fun confirm_try_limit(): String = preferences.getValue("confirm_try_limit") ?: ""

  override fun confirmation(): String = preferences.getValue("confirmation") ?: ""

  override fun confirmation_code(): String = preferences.getValue("confirmation_code") ?: ""

  override fun consult_bank(): String = preferences.getValue("consult_bank") ?: ""

  override fun contact_support_text(): String = preferences.getValue("contact_support_text") ?: ""

  override fun contacts(): String = preferences.getValue("contacts") ?: ""

  override fun continue_apply_for_card(): String = preferences.getValue("continue_apply_for_card") ?: ""

  override fun continue_error(): String = preferences.getValue("continue_error") ?: ""

  override fun continue_processing(): String = preferences.getValue("continue_processing") ?: ""

  /**
   * Last getter in this group that states its String return type. The group below omits the type,
   * and Kotlin infers String from the elvis with "".
   */
  override fun convert(): String = preferences.getValue("convert") ?: ""

    /**
     * Has no override modifier, so it belongs to this class alone and is reachable only through a
     * TranslatePersistenceImpl reference. The fixed block of updateTranslate never writes
     * "connection_error", so the value comes only from a lowercased entry of the second map or of
     * updateTranslateQqlErrors.
     */
    fun connection_error() = preferences.getValue("connection_error") ?: ""
    /**
     * "convert_currency", "convert_in" and "convert_out" are three separate entries, and "convert"
     * above is a fourth. Each is filled by its own saveValue call from the first map.
     */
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
     * Two keys that differ only by "of": "date_and_time_of_purchase" and "date_and_time_purchase".
     * updateTranslate writes both separately, so they can hold different text.
     */
    override fun date_and_time_of_purchase() = preferences.getValue("date_and_time_of_purchase") ?: ""
    override fun date_and_time_purchase() = preferences.getValue("date_and_time_purchase") ?: ""
    /**
     * Returns whatever pattern text the server sent, with no validation here. When nothing is
     * stored the result is "", not a default pattern.
     */
    override fun date_pattern() = preferences.getValue("date_pattern") ?: ""
    override fun date_time() = preferences.getValue("date_time") ?: ""
    override fun dear_client_message() = preferences.getValue("dear_client_message") ?: ""
    override fun december() = preferences.getValue("december") ?: ""
    /**
     * The fixed block of updateTranslate has no saveValue for "decommissioned", so this returns ""
     * until a lowercased server entry with that key is stored.
     */
    override fun decommissioned() = preferences.getValue("decommissioned") ?: ""
    override fun deducted_from_text() = preferences.getValue("deducted_from_text") ?: ""
    override fun default_country_template() = preferences.getValue("default_country_template") ?: ""
    override fun demo_mode() = preferences.getValue("demo_mode") ?: ""
    override fun demo_mode_disabled() = preferences.getValue("demo_mode_disabled") ?: ""
    override fun demo_mode_logout() = preferences.getValue("demo_mode_logout") ?: ""
    override fun details() = preferences.getValue("details") ?: ""
    override fun details_empty_message() = preferences.getValue("details_empty_message") ?: ""
    override fun didnt_found_partner() = preferences.getValue("didnt_found_partner") ?: ""
    override fun discard_message() = preferences.getValue("discard_message") ?: ""
    /**
     * The six distance_formater keys, three plain and three ending in "_2", are written as
     * separate entries by updateTranslate. This getter returns the stored text without inserting
     * any number.
     */
    override fun distance_formater_km() = preferences.getValue("distance_formater_km") ?: ""
    override fun distance_formater_km_2() = preferences.getValue("distance_formater_km_2") ?: ""
    override fun distance_formater_long_way() = preferences.getValue("distance_formater_long_way") ?: ""
    override fun distance_formater_long_way_2() = preferences.getValue("distance_formater_long_way_2") ?: ""
    override fun distance_formater_m() = preferences.getValue("distance_formater_m") ?: ""
    override fun distance_formater_m_2() = preferences.getValue("distance_formater_m_2") ?: ""
    override fun do_you_want_break_short_code() = preferences.getValue("do_you_want_break_short_code") ?: ""
    /**
     * "dollar_account" and "usd_account" are separate keys with their own getters and their own
     * saveValue calls; one does not mirror the other.
     */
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
    override fun english() = preferences.getValue("english") ?: ""
    /**
     * The fixed block writes "will_be_enrolled" but no key "enrolled" on its own. This value comes
     * only from the lowercasing loops.
     */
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
    /**
     * No saveValue in the fixed block of updateTranslate uses "enter_login_invited", so this
     * returns "" until the second map or the error map supplies it.
     */
    override fun enter_login_invited() = preferences.getValue("enter_login_invited") ?: ""
    override fun enter_new_password() = preferences.getValue("enter_new_password") ?: ""
    override fun enter_password_to_change_pay_pass() = preferences.getValue("enter_password_to_change_pay_pass") ?: ""
    override fun enter_pay_pass_to_continue_operation() = preferences.getValue("enter_pay_pass_to_continue_operation") ?: ""
    override fun enter_promocode_for_activate_promotion() = preferences.getValue("enter_promocode_for_activate_promotion") ?: ""
    override fun enter_register_country() = preferences.getValue("enter_register_country") ?: ""
    override fun enter_shop_name() = preferences.getValue("enter_shop_name") ?: ""
    override fun enter_short_code() = preferences.getValue("enter_short_code") ?: ""
    override fun enter_sponsor() = preferences.getValue("enter_sponsor") ?: ""
    /**
     * A server entry "ERROR" or "Error" from either lowercasing loop is stored under this key and
     * replaces the text written from the first map.
     */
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
     * updateTranslate writes "russian", "english", "ukrainian" and "kazakh" from the first map but
     * has no saveValue for "espanol". This key is filled only by a lowercased entry.
     */
    override fun espanol() = preferences.getValue("espanol") ?: ""
    /**
     * "eur_account" and "euro_account" are two keys, each written separately. A caller gets text
     * only from the one it asks for.
     */
    override fun eur_account() = preferences.getValue("eur_account") ?: ""
    override fun euro_account() = preferences.getValue("euro_account") ?: ""
    override fun exit() = preferences.getValue("exit") ?: ""
    override fun expire_should_consist_of_4_digits() = preferences.getValue("expire_should_consist_of_4_digits") ?: ""
    override fun expired() = preferences.getValue("expired") ?: ""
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
    override fun fake_bank_card_expiry() = preferences.getValue("fake_bank_card_expiry") ?: ""
    override fun fake_bank_card_holder() = preferences.getValue("fake_bank_card_holder") ?: ""
    override fun fake_bank_card_number() = preferences.getValue("fake_bank_card_number") ?: ""
    /**
     * The fake_ keys are plain stored texts read like any other. This class neither generates nor
     * checks any number format for them.
     */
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
    /**
     * Reads the key "fn", written from the first map of updateTranslate next to "fp_fpd".
     */
    override fun fn() = preferences.getValue("fn") ?: ""
    override fun for_withdraw_you_must_setup_paypass() = preferences.getValue("for_withdraw_you_must_setup_paypass") ?: ""
    override fun fourth_nulls() = preferences.getValue("fourth_nulls") ?: ""
    override fun fp_fpd() = preferences.getValue("fp_fpd") ?: ""
    override fun friday() = preferences.getValue("friday") ?: ""
    /**
     * The fixed block writes "withdraw_from" and "from_favorite_shops" but no key "from". A
     * second-map entry "From" lowercases to this key and is the only shown way it gets a value.
     */
    override fun from() = preferences.getValue("from") ?: ""
    override fun from_favorite_shops() = preferences.getValue("from_favorite_shops") ?: ""
    /**
     * Looks up any caller-supplied key without changing its case. Keys saved by the lowercasing
     * loops match only when the caller passes them in lowercase: after a second-map entry
     * "Promo_Title" is stored as "promo_title", asking for "Promo_Title" returns "". Mixed-case
     * fixed keys such as "UID" must likewise be passed exactly.
     */
    override fun getTranslateByKey(key: String): String {
        return preferences.getValue(key) ?: ""
    }
    override fun get_promo_code() = preferences.getValue("get_promo_code") ?: ""
    override fun get_push() = preferences.getValue("get_push") ?: ""
    override fun getting_shop_address_error() = preferences.getValue("getting_shop_address_error") ?: ""
    /**
     * "gold" and "status_gold" are two keys written separately. A value for one is not visible
     * through the other getter.
     */
    override fun gold() = preferences.getValue("gold") ?: ""

  /**
   * Block-body form of the same lookup used by the one-line getters above. The null case is
   * handled the same way, and the choice of form changes nothing for callers.
   */
  override fun good_luck_with_service(): String {
    return preferences.getValue("good_luck_with_service") ?: ""
  }

  override fun goto_feedback_to_restore_paypass(): String {
    return preferences.getValue("goto_feedback_to_restore_paypass") ?: ""
  }

  override fun goto_shop(): String {
    return preferences.getValue("goto_shop") ?: ""
  }

  override fun here_will_be_your_cashback(): String {
    return preferences.getValue("here_will_be_your_cashback") ?: ""
  }

  override fun here_will_be_your_shopping_history(): String {
    return preferences.getValue("here_will_be_your_shopping_history") ?: ""
  }

  override fun honesty_bad(): String {
    return preferences.getValue("honesty_bad") ?: ""
  }

  override fun honesty_good(): String {
    return preferences.getValue("honesty_good") ?: ""
  }

  /**
   * Reads "honesty_netural" spelled as updateTranslate writes it, next to "honesty_good" and
   * "honesty_bad". A lowercased server key must equal this spelling to reach it.
   */
  override fun honesty_netural(): String {
    return preferences.getValue("honesty_netural") ?: ""
  }

  /**
   * "hryvnia_account" and "uah_account" are separate keys, each with its own saveValue call in
   * updateTranslate.
   */
  override fun hryvnia_account(): String {
    return preferences.getValue("hryvnia_account") ?: ""
  }

  override fun if_you_sure_try_support_please(): String {
    return preferences.getValue("if_you_sure_try_support_please") ?: ""
  }

  override fun incorrect_pin_code(): String {
    return preferences.getValue("incorrect_pin_code") ?: ""
  }

  override fun input_password_first(): String {
    return preferences.getValue("input_password_first") ?: ""
  }

  override fun install(): String {
    return preferences.getValue("install") ?: ""
  }

  override fun interesting_country(): String {
    return preferences.getValue("interesting_country") ?: ""
  }

  override fun internal_server_error(): String {
    return preferences.getValue("internal_server_error") ?: ""
  }

  override fun invalid_confirm_code(): String {
    return preferences.getValue("invalid_confirm_code") ?: ""
  }

  override fun invite_friends(): String {
    return preferences.getValue("invite_friends") ?: ""
  }

  override fun invite_friends_description(): String {
    return preferences.getValue("invite_friends_description") ?: ""
  }

  override fun invite_person_login(): String {
    return preferences.getValue("invite_person_login") ?: ""
  }

  override fun invited_by(): String {
    return preferences.getValue("invited_by") ?: ""
  }

  override fun invited_user_incorrect(): String {
    return preferences.getValue("invited_user_incorrect") ?: ""
  }

  override fun invited_user_read(): String {
    return preferences.getValue("invited_user_read") ?: ""
  }

  override fun january(): String {
    return preferences.getValue("january") ?: ""
  }

  override fun july(): String {
    return preferences.getValue("july") ?: ""
  }

  override fun june(): String {
    return preferences.getValue("june") ?: ""
  }

  override fun kazakh(): String {
    return preferences.getValue("kazakh") ?: ""
  }

  override fun kazakhstan(): String {
    return preferences.getValue("kazakhstan") ?: ""
  }

  /**
   * "kazakhstani_tenge" and "kzt_account" are separate keys. updateTranslate writes them in
   * different places of its list, which has no effect because neither key is written twice there.
   */
  override fun kazakhstani_tenge(): String {
    return preferences.getValue("kazakhstani_tenge") ?: ""
  }

  override fun kzt_account(): String {
    return preferences.getValue("kzt_account") ?: ""
  }

  /**
   * Landing texts are addressed by group and advantage number in the key. Group 1 has four
   * advantages, groups 2 to 6 have three each, and groups 3, 4 and 5 also have a title key; every
   * one of these keys is written from the first map.
   */
  override fun landing_group_1_advantage_1_description(): String {
    return preferences.getValue("landing_group_1_advantage_1_description") ?: ""
  }

  override fun landing_group_1_advantage_1_title(): String {
    return preferences.getValue("landing_group_1_advantage_1_title") ?: ""
  }

  override fun landing_group_1_advantage_2_description(): String {
    return preferences.getValue("landing_group_1_advantage_2_description") ?: ""
  }

  override fun landing_group_1_advantage_2_title(): String {
    return preferences.getValue("landing_group_1_advantage_2_title") ?: ""
  }

  override fun landing_group_1_advantage_3_description(): String {
    return preferences.getValue("landing_group_1_advantage_3_description") ?: ""
  }

  override fun landing_group_1_advantage_3_title(): String {
    return preferences.getValue("landing_group_1_advantage_3_title") ?: ""
  }

  override fun landing_group_1_advantage_4_description(): String {
    return preferences.getValue("landing_group_1_advantage_4_description") ?: ""
  }

  override fun landing_group_1_advantage_4_title(): String {
    return preferences.getValue("landing_group_1_advantage_4_title") ?: ""
  }

  override fun landing_group_2_advantage_1_description(): String {
    return preferences.getValue("landing_group_2_advantage_1_description") ?: ""
  }

  override fun landing_group_2_advantage_1_title(): String {
    return preferences.getValue("landing_group_2_advantage_1_title") ?: ""
  }

  override fun landing_group_2_advantage_2_description(): String {
    return preferences.getValue("landing_group_2_advantage_2_description") ?: ""
  }

  override fun landing_group_2_advantage_2_title(): String {
    return preferences.getValue("landing_group_2_advantage_2_title") ?: ""
  }

  override fun landing_group_2_advantage_3_description(): String {
    return preferences.getValue("landing_group_2_advantage_3_description") ?: ""
  }

  override fun landing_group_2_advantage_3_title(): String {
    return preferences.getValue("landing_group_2_advantage_3_title") ?: ""
  }

  override fun landing_group_3_advantage_1_description(): String {
    return preferences.getValue("landing_group_3_advantage_1_description") ?: ""
  }

  override fun landing_group_3_advantage_1_title(): String {
    return preferences.getValue("landing_group_3_advantage_1_title") ?: ""
  }

  override fun landing_group_3_advantage_2_description(): String {
    return preferences.getValue("landing_group_3_advantage_2_description") ?: ""
  }

  override fun landing_group_3_advantage_2_title(): String {
    return preferences.getValue("landing_group_3_advantage_2_title") ?: ""
  }

  override fun landing_group_3_advantage_3_description(): String {
    return preferences.getValue("landing_group_3_advantage_3_description") ?: ""
  }

  override fun landing_group_3_advantage_3_title(): String {
    return preferences.getValue("landing_group_3_advantage_3_title") ?: ""
  }

  /**
   * In updateTranslate this key is saved between two group 2 entries. That position does not
   * matter, because it is a distinct key and the fixed writes do not depend on one another.
   */
  override fun landing_group_3_title(): String {
    return preferences.getValue("landing_group_3_title") ?: ""
  }

  override fun landing_group_4_advantage_1_description(): String {
    return preferences.getValue("landing_group_4_advantage_1_description") ?: ""
  }

  override fun landing_group_4_advantage_1_title(): String {
    return preferences.getValue("landing_group_4_advantage_1_title") ?: ""
  }

  override fun landing_group_4_advantage_2_description(): String {
    return preferences.getValue("landing_group_4_advantage_2_description") ?: ""
  }

  override fun landing_group_4_advantage_2_title(): String {
    return preferences.getValue("landing_group_4_advantage_2_title") ?: ""
  }

  override fun landing_group_4_advantage_3_description(): String {
    return preferences.getValue("landing_group_4_advantage_3_description") ?: ""
  }

  override fun landing_group_4_advantage_3_title(): String {
    return preferences.getValue("landing_group_4_advantage_3_title") ?: ""
  }

  override fun landing_group_4_title(): String {
    return preferences.getValue("landing_group_4_title") ?: ""
  }

  override fun landing_group_5_advantage_1_description(): String {
    return preferences.getValue("landing_group_5_advantage_1_description") ?: ""
  }

  override fun landing_group_5_advantage_1_title(): String {
    return preferences.getValue("landing_group_5_advantage_1_title") ?: ""
  }

  override fun landing_group_5_advantage_2_description(): String {
    return preferences.getValue("landing_group_5_advantage_2_description") ?: ""
  }

  override fun landing_group_5_advantage_2_title(): String {
    return preferences.getValue("landing_group_5_advantage_2_title") ?: ""
  }

  override fun landing_group_5_advantage_3_description(): String {
    return preferences.getValue("landing_group_5_advantage_3_description") ?: ""
  }

  override fun landing_group_5_advantage_3_title(): String {
    return preferences.getValue("landing_group_5_advantage_3_title") ?: ""
  }

  override fun landing_group_5_title(): String {
    return preferences.getValue("landing_group_5_title") ?: ""
  }

  override fun landing_group_6_advantage_1_description(): String {
    return preferences.getValue("landing_group_6_advantage_1_description") ?: ""
  }

  override fun landing_group_6_advantage_1_title(): String {
    return preferences.getValue("landing_group_6_advantage_1_title") ?: ""
  }

  override fun landing_group_6_advantage_2_description(): String {
    return preferences.getValue("landing_group_6_advantage_2_description") ?: ""
  }

  override fun landing_group_6_advantage_2_title(): String {
    return preferences.getValue("landing_group_6_advantage_2_title") ?: ""
  }

  override fun landing_group_6_advantage_3_description(): String {
    return preferences.getValue("landing_group_6_advantage_3_description") ?: ""
  }

  override fun landing_group_6_advantage_3_title(): String {
    return preferences.getValue("landing_group_6_advantage_3_title") ?: ""
  }

  override fun landing_procedure_description(): String {
    return preferences.getValue("landing_procedure_description") ?: ""
  }

  override fun landing_procedure_title(): String {
    return preferences.getValue("landing_procedure_title") ?: ""
  }

  override fun language(): String {
    return preferences.getValue("language") ?: ""
  }

  override fun last_name(): String {
    return preferences.getValue("last_name") ?: ""
  }

  /**
   * The fixed block of updateTranslate has no saveValue for "level_cashback". This returns ""
   * until a lowercased entry supplies the key.
   */
  override fun level_cashback(): String {
    return preferences.getValue("level_cashback") ?: ""
  }

  override fun license_agreement(): String {
    return preferences.getValue("license_agreement") ?: ""
  }

  override fun license_consent(): String {
    return preferences.getValue("license_consent") ?: ""
  }

  override fun light(): String {
    return preferences.getValue("light") ?: ""
  }

  override fun list(): String {
    return preferences.getValue("list") ?: ""
  }

  override fun little_time_has_passed_to_resend_confirm_code(): String {
    return preferences.getValue("little_time_has_passed_to_resend_confirm_code") ?: ""
  }

  override fun load_categories_error(): String {
    return preferences.getValue("load_categories_error") ?: ""
  }

  override fun load_countries_error(): String {
    return preferences.getValue("load_countries_error") ?: ""
  }

  override fun load_data_error(): String {
    return preferences.getValue("load_data_error") ?: ""
  }

  override fun load_shop_error(): String {
    return preferences.getValue("load_shop_error") ?: ""
  }

  override fun load_shop_promotions_error(): String {
    return preferences.getValue("load_shop_promotions_error") ?: ""
  }

  override fun location(): String {
    return preferences.getValue("location") ?: ""
  }

  override fun location_not_available(): String {
    return preferences.getValue("location_not_available") ?: ""
  }

  override fun login(): String {
    return preferences.getValue("login") ?: ""
  }

  override fun login_or_email(): String {
    return preferences.getValue("login_or_email") ?: ""
  }

  override fun login_params(): String {
    return preferences.getValue("login_params") ?: ""
  }

  override fun logout(): String {
    return preferences.getValue("logout") ?: ""
  }

  override fun logout_confirm(): String {
    return preferences.getValue("logout_confirm") ?: ""
  }

  /**
   * An instance method with no parameters that returns a String, so it is an ordinary getter for
   * the key "main" and not a program entry point.
   */
  override fun main(): String {
    return preferences.getValue("main") ?: ""
  }

  override fun main_bottom_navigation_tab_lifestyle(): String {
    return preferences.getValue("main_bottom_navigation_tab_lifestyle") ?: ""
  }

  override fun make_purchases(): String {
    return preferences.getValue("make_purchases") ?: ""
  }

  /**
   * "map_google_map_not_installed" and "not_installed" are separate keys with their own writes,
   * and "map_need_google_map" is a third.
   */
  override fun map_google_map_not_installed(): String {
    return preferences.getValue("map_google_map_not_installed") ?: ""
  }

  override fun map_need_google_map(): String {
    return preferences.getValue("map_need_google_map") ?: ""
  }

  override fun march(): String {
    return preferences.getValue("march") ?: ""
  }

  override fun max_withdraw(): String {
    return preferences.getValue("max_withdraw") ?: ""
  }

  override fun may(): String {
    return preferences.getValue("may") ?: ""
  }

  override fun mdl_account(): String {
    return preferences.getValue("mdl_account") ?: ""
  }

  override fun message_not_sent(): String {
    return preferences.getValue("message_not_sent") ?: ""
  }

  override fun message_sent(): String {
    return preferences.getValue("message_sent") ?: ""
  }

  override fun message_sent_thank_you(): String {
    return preferences.getValue("message_sent_thank_you") ?: ""
  }

  override fun min_withdraw(): String {
    return preferences.getValue("min_withdraw") ?: ""
  }

  override fun monday(): String {
    return preferences.getValue("monday") ?: ""
  }

  override fun more_actions(): String {
    return preferences.getValue("more_actions") ?: ""
  }

  /**
   * The more_ keys come in one, few and n forms for shops and promotions. This class only returns
   * the stored form, and no count is chosen here.
   */
  override fun more_few_promotion(): String {
    return preferences.getValue("more_few_promotion") ?: ""
  }

  override fun more_few_shops(): String {
    return preferences.getValue("more_few_shops") ?: ""
  }

  override fun more_n_promotion(): String {
    return preferences.getValue("more_n_promotion") ?: ""
  }

  override fun more_n_shops(): String {
    return preferences.getValue("more_n_shops") ?: ""
  }

  override fun more_one_promotion(): String {
    return preferences.getValue("more_one_promotion") ?: ""
  }

  override fun more_one_shop(): String {
    return preferences.getValue("more_one_shop") ?: ""
  }

  override fun more_shops(): String {
    return preferences.getValue("more_shops") ?: ""
  }

  override fun mxn_account(): String {
    return preferences.getValue("mxn_account") ?: ""
  }

  override fun my_balance(): String {
    return preferences.getValue("my_balance") ?: ""
  }

  override fun my_card(): String {
    return preferences.getValue("my_card") ?: ""
  }

  override fun my_city(): String {
    return preferences.getValue("my_city") ?: ""
  }

  override fun my_location_error(): String {
    return preferences.getValue("my_location_error") ?: ""
  }

  override fun my_purchases(): String {
    return preferences.getValue("my_purchases") ?: ""
  }

  override fun my_switips_card(): String {
    return preferences.getValue("my_switips_card") ?: ""
  }

  /**
   * "n_day" is one of three day-count forms with "one_day" and "few_day", each written separately.
   * The expiry_ keys are another, independent set.
   */
  override fun n_day(): String {
    return preferences.getValue("n_day") ?: ""
  }

  override fun name_surname(): String {
    return preferences.getValue("name_surname") ?: ""
  }

  override fun navigate_to_website(): String {
    return preferences.getValue("navigate_to_website") ?: ""
  }

  override fun near_by(): String {
    return preferences.getValue("near_by") ?: ""
  }

  override fun need_phone_confirm(): String {
    return preferences.getValue("need_phone_confirm") ?: ""
  }

  override fun need_to_scan_qr_code_to_verify_purchase(): String {
    return preferences.getValue("need_to_scan_qr_code_to_verify_purchase") ?: ""
  }

  override fun need_to_setup_paypass_for_security_reasons(): String {
    return preferences.getValue("need_to_setup_paypass_for_security_reasons") ?: ""
  }

  override fun new_at_person(): String {
    return preferences.getValue("new_at_person") ?: ""
  }

  override fun new_code_sent(): String {
    return preferences.getValue("new_code_sent") ?: ""
  }

  override fun new_code_sent_sms(): String {
    return preferences.getValue("new_code_sent_sms") ?: ""
  }

  override fun new_not_person(): String {
    return preferences.getValue("new_not_person") ?: ""
  }

  override fun new_promotion(): String {
    return preferences.getValue("new_promotion") ?: ""
  }

  override fun newest(): String {
    return preferences.getValue("newest") ?: ""
  }

  override fun next(): String {
    return preferences.getValue("next") ?: ""
  }

  override fun next_to_me(): String {
    return preferences.getValue("next_to_me") ?: ""
  }

  /**
   * The fixed block of updateTranslate has no saveValue for "nickname". The value comes only from
   * a lowercased server entry.
   */
  override fun nickname(): String {
    return preferences.getValue("nickname") ?: ""
  }

  override fun no_account_question(): String {
    return preferences.getValue("no_account_question") ?: ""
  }

  override fun no_code_arrived(): String {
    return preferences.getValue("no_code_arrived") ?: ""
  }

  override fun no_data(): String {
    return preferences.getValue("no_data") ?: ""
  }

  override fun no_internet_error(): String {
    return preferences.getValue("no_internet_error") ?: ""
  }

  /**
   * Not written by the fixed block of updateTranslate, so this returns "" until one of the
   * lowercasing loops stores "no_matching_accounts".
   */
  override fun no_matching_accounts(): String {
    return preferences.getValue("no_matching_accounts") ?: ""
  }

  /**
   * One-line getters with an explicit String type start here. They behave exactly like the
   * block-body getters above.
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
  override fun offline_shop_dot(): String = preferences.getValue("offline_shop_dot") ?: ""
  override fun offline_shops(): String = preferences.getValue("offline_shops") ?: ""
  override fun offline_shops_supported(): String = preferences.getValue("offline_shops_supported") ?: ""
  override fun offline_shops_unsupported(): String = preferences.getValue("offline_shops_unsupported") ?: ""
  override fun ok_understand(): String = preferences.getValue("ok_understand") ?: ""
  override fun old_code_obsolete_message(): String = preferences.getValue("old_code_obsolete_message") ?: ""
  override fun old_password(): String = preferences.getValue("old_password") ?: ""
  override fun on_map(): String = preferences.getValue("on_map") ?: ""
  /**
   * Keys in this onboarding group use the spellings "onboading", "onboardin" and "onboarding" as
   * written by updateTranslate. Each getter must keep its exact spelling to match the stored key.
   */
  override fun onboading_third_page_text(): String = preferences.getValue("onboading_third_page_text") ?: ""
  override fun onboardin_cashabak_activated(): String = preferences.getValue("onboardin_cashabak_activated") ?: ""
  override fun onboardin_close(): String = preferences.getValue("onboardin_close") ?: ""
  override fun onboardin_fourth_page_text(): String = preferences.getValue("onboardin_fourth_page_text") ?: ""
  override fun onboarding_access_notification(): String = preferences.getValue("onboarding_access_notification") ?: ""
  override fun onboarding_activate_later(): String = preferences.getValue("onboarding_activate_later") ?: ""
  override fun onboarding_activate_text(): String = preferences.getValue("onboarding_activate_text") ?: ""
  override fun onboarding_activate_text_tmp(): String = preferences.getValue("onboarding_activate_text_tmp") ?: ""
  override fun onboarding_download_service(): String = preferences.getValue("onboarding_download_service") ?: ""
  override fun onboarding_enable_switips(): String = preferences.getValue("onboarding_enable_switips") ?: ""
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
  override fun online_shop_dot(): String = preferences.getValue("online_shop_dot") ?: ""
  /**
   * The fixed block writes "only_gold_status" but has no saveValue for "only_eco", "only_sale" or
   * "only_with_image". Those three are filled only through the lowercasing loops.
   */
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
  /**
   * "passwords_do_not_match" and "passwords_missmatch" are two keys, each with its own write. They
   * can carry different text, and neither replaces the other when empty.
   */
  override fun passwords_do_not_match(): String = preferences.getValue("passwords_do_not_match") ?: ""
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
   * No saveValue in the fixed block uses "price_1", so this value comes only from a lowercased
   * entry of the second map or of the error map.
   */
  override fun price_1(): String = preferences.getValue("price_1") ?: ""
  override fun product_name(): String = preferences.getValue("product_name") ?: ""
  override fun products(): String = preferences.getValue("products") ?: ""
  override fun profile(): String = preferences.getValue("profile") ?: ""
  override fun profile_data(): String = preferences.getValue("profile_data") ?: ""
  /**
   * "profile_silver_text_base" is not written by the fixed block of updateTranslate. The getter
   * returns "" until a lowercased server entry with this key is stored.
   */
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
   * Reads "register_cournty" spelled as updateTranslate stores it. A server entry must use this
   * spelling, after any lowercasing, to reach the getter.
   */
  override fun register_cournty(): String = preferences.getValue("register_cournty") ?: ""
  override fun register_email_exist(): String = preferences.getValue("register_email_exist") ?: ""
  override fun register_inviter_not_found(): String = preferences.getValue("register_inviter_not_found") ?: ""
  override fun register_login_exist(): String = preferences.getValue("register_login_exist") ?: ""

    override fun remember_country(): String {
        // orEmpty() returns "" for null, the same result as the elvis form used elsewhere, so the
        // getters written this way behave identically.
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
     * The fixed block of updateTranslate has no saveValue for "reset". This returns "" until one
     * of the lowercasing loops stores that key.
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
     * "restore_pay_pass" and "restore_paypass" are two keys written separately by updateTranslate.
     * Text set for one does not show through the other getter.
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
     * "rub_account" and "ruble_account" are separate keys with separate writes, both in the fixed
     * block.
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

    /**
     * "s_offline" is its own key, separate from "offline" and "offline_shop". Each one is written
     * from the first map on its own.
     */
    override fun s_offline(): String {
        return preferences.getValue("s_offline").orEmpty()
    }

    override fun s_online(): String {
        return preferences.getValue("s_online").orEmpty()
    }

    override fun saturday(): String {
        return preferences.getValue("saturday").orEmpty()
    }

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
     * The key contains a capital R and is written with that exact case from the first map. The
     * lowercasing loops would store a server entry of the same name as
     * "shop_details_conditions_cashbackrating", which this getter does not read.
     */
    override fun shop_details_conditions_cashbackRating(): String {
        return preferences.getValue("shop_details_conditions_cashbackRating").orEmpty()
    }

    override fun shop_details_conditions_time(): String {
        return preferences.getValue("shop_details_conditions_time").orEmpty()
    }

    /**
     * Capital M in "timeMax", the same situation as the cashbackRating key. Only the first map of
     * updateTranslate sets it, because a lowercased write goes to
     * "shop_details_conditions_timemax".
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
     * "shops_", with a trailing underscore, is a key of its own and distinct from "shops". Both
     * are written one after the other in updateTranslate.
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
     * Products, promotions and shops each have zero, one, few and n forms of the show_ key. This
     * class returns the stored form and does not pick one by count.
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

    override fun show_one_products(): String {
        return preferences.getValue("show_one_products").orEmpty()
    }

    override fun show_one_promotion(): String {
        return preferences.getValue("show_one_promotion").orEmpty()
    }

    override fun show_one_shop(): String {
        return preferences.getValue("show_one_shop").orEmpty()
    }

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

    override fun sort(): String {
        return preferences.getValue("sort").orEmpty()
    }

    override fun ssl_error(): String {
        return preferences.getValue("ssl_error").orEmpty()
    }

    /**
     * The fixed block writes "state_required_field" but no key "state" on its own. This value
     * comes only from a lowercased server entry.
     */
    override fun state(): String {
        return preferences.getValue("state").orEmpty()
    }

    override fun state_required_field(): String {
        return preferences.getValue("state_required_field").orEmpty()
    }

    override fun status(): String {
        return preferences.getValue("status").orEmpty()
    }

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

    /**
     * Key "top10" holds a digit. Lowercasing leaves digits unchanged, so a second-map entry
     * "TOP10" is stored under this same key.
     */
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

    /**
     * Reads the key "translations" as one more stored text. It is written from the first map like
     * any other fixed key, and no other key's value is derived from it here.
     */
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
     * The fixed block of updateTranslate has no saveValue for "up_to". This returns "" until a
     * lowercased entry supplies it.
     */
    override fun up_to(): String {
        return preferences.getValue("up_to").orEmpty()
    }

  /**
   * Overwrites every fixed key from the first map with one saveValue per key. A null first map
   * still runs each call and stores "" under all of them. A missing key or a null value stores ""
   * for that key, so stale text is cleared rather than kept. For example, a first map of {"login"
   * to "Login"} leaves "Login" under login and "" under password. Keys of the first map that are
   * not named here are never read.
   */
  override fun updateTranslate(translateResponseInfoNM: Map<String?, String?>?, translate1COpersResponseInfoNM: Map<String, String>?) {
    // Map<String?, String?> lets the server map hold null values. The elvis turns a null value and
    // an absent key alike into "".
    preferences.saveValue("login_or_email", translateResponseInfoNM?.get("login_or_email") ?: "")
    preferences.saveValue("login", translateResponseInfoNM?.get("login") ?: "")
    preferences.saveValue("UID", translateResponseInfoNM?.get("UID") ?: "")
    preferences.saveValue("password", translateResponseInfoNM?.get("password") ?: "")
    preferences.saveValue("email", translateResponseInfoNM?.get("email") ?: "")
    preferences.saveValue("invite_person_login", translateResponseInfoNM?.get("invite_person_login") ?: "")
    preferences.saveValue("register_cournty", translateResponseInfoNM?.get("register_cournty") ?: "")
    preferences.saveValue("action_ok", translateResponseInfoNM?.get("action_ok") ?: "")
    preferences.saveValue("action_login", translateResponseInfoNM?.get("action_login") ?: "")
    preferences.saveValue("action_restore", translateResponseInfoNM?.get("action_restore") ?: "")
    preferences.saveValue("action_sign_up_imperative", translateResponseInfoNM?.get("action_sign_up_imperative") ?: "")
    preferences.saveValue("action_sign_up", translateResponseInfoNM?.get("action_sign_up") ?: "")
    preferences.saveValue("action_cancel", translateResponseInfoNM?.get("action_cancel") ?: "")
    preferences.saveValue("action_send", translateResponseInfoNM?.get("action_send") ?: "")
    preferences.saveValue("action_pay", translateResponseInfoNM?.get("action_pay") ?: "")
    preferences.saveValue("action_transfer", translateResponseInfoNM?.get("action_transfer") ?: "")
    preferences.saveValue("action_done", translateResponseInfoNM?.get("action_done") ?: "")
    preferences.saveValue("action_send_retry", translateResponseInfoNM?.get("action_send_retry") ?: "")
    preferences.saveValue("action_continue", translateResponseInfoNM?.get("action_continue") ?: "")
    preferences.saveValue("action_confirm", translateResponseInfoNM?.get("action_confirm") ?: "")
    preferences.saveValue("action_save", translateResponseInfoNM?.get("action_save") ?: "")
    preferences.saveValue("action_repeat", translateResponseInfoNM?.get("action_repeat") ?: "")
    preferences.saveValue("action_copy", translateResponseInfoNM?.get("action_copy") ?: "")
    // An error text written here can still be replaced by updateTranslateQqlErrors. That method
    // saves lowercased keys to the same preferences, so it overwrites "unknown_error" when it
    // sends that key and runs afterwards.
    preferences.saveValue("unknown_error", translateResponseInfoNM?.get("unknown_error") ?: "")
    preferences.saveValue("ssl_error", translateResponseInfoNM?.get("ssl_error") ?: "")
    preferences.saveValue("no_internet_error", translateResponseInfoNM?.get("no_internet_error") ?: "")
    preferences.saveValue("socket_timeout_error", translateResponseInfoNM?.get("socket_timeout_error") ?: "")
    preferences.saveValue("session_expired_error", translateResponseInfoNM?.get("session_expired_error") ?: "")
    preferences.saveValue("restore_password_question", translateResponseInfoNM?.get("restore_password_question") ?: "")
    preferences.saveValue("no_account_question", translateResponseInfoNM?.get("no_account_question") ?: "")
    preferences.saveValue("already_signed_up_question", translateResponseInfoNM?.get("already_signed_up_question") ?: "")
    preferences.saveValue("email_needed", translateResponseInfoNM?.get("email_needed") ?: "")
    preferences.saveValue("password_needed", translateResponseInfoNM?.get("password_needed") ?: "")
    preferences.saveValue("demo_mode", translateResponseInfoNM?.get("demo_mode") ?: "")
    preferences.saveValue("demo_mode_logout", translateResponseInfoNM?.get("demo_mode_logout") ?: "")
    preferences.saveValue("demo_mode_disabled", translateResponseInfoNM?.get("demo_mode_disabled") ?: "")
    preferences.saveValue("error", translateResponseInfoNM?.get("error") ?: "")
    preferences.saveValue("balance", translateResponseInfoNM?.get("balance") ?: "")
    preferences.saveValue("shops", translateResponseInfoNM?.get("shops") ?: "")
    // The trailing underscore makes "shops_" a separate key from "shops" just above. Both reads
    // from the first map are independent.
    preferences.saveValue("shops_", translateResponseInfoNM?.get("shops_") ?: "")
    preferences.saveValue("profile", translateResponseInfoNM?.get("profile") ?: "")
    preferences.saveValue("my_card", translateResponseInfoNM?.get("my_card") ?: "")
    preferences.saveValue("vouchers", translateResponseInfoNM?.get("vouchers") ?: "")
    preferences.saveValue("online_orders", translateResponseInfoNM?.get("online_orders") ?: "")
    preferences.saveValue("cash_out", translateResponseInfoNM?.get("cash_out") ?: "")
    preferences.saveValue("payments", translateResponseInfoNM?.get("payments") ?: "")
    preferences.saveValue("deducted_from_text", translateResponseInfoNM?.get("deducted_from_text") ?: "")
    preferences.saveValue("and_will_be_credited_text", translateResponseInfoNM?.get("and_will_be_credited_text") ?: "")
    preferences.saveValue("settlement_account", translateResponseInfoNM?.get("settlement_account") ?: "")
    preferences.saveValue("at_the_rate", translateResponseInfoNM?.get("at_the_rate") ?: "")
    preferences.saveValue("translations", translateResponseInfoNM?.get("translations") ?: "")
    preferences.saveValue("transaction_between_accounts", translateResponseInfoNM?.get("transaction_between_accounts") ?: "")
    preferences.saveValue("receiver_search_query_hint", translateResponseInfoNM?.get("receiver_search_query_hint") ?: "")
    preferences.saveValue("read_to_account", translateResponseInfoNM?.get("read_to_account") ?: "")
    // Saved under the capitalised key "Repeat". The lowercasing loops in this class cannot reach
    // this entry, because they write "repeat".
    preferences.saveValue("Repeat", translateResponseInfoNM?.get("Repeat") ?: "")
    preferences.saveValue("required_field", translateResponseInfoNM?.get("required_field") ?: "")
    preferences.saveValue("state_required_field", translateResponseInfoNM?.get("state_required_field") ?: "")
    preferences.saveValue("balance_awaiting", translateResponseInfoNM?.get("balance_awaiting") ?: "")
    preferences.saveValue("balance_approved", translateResponseInfoNM?.get("balance_approved") ?: "")
    preferences.saveValue("balance_rejected", translateResponseInfoNM?.get("balance_rejected") ?: "")
    preferences.saveValue("empty_vouchers_list", translateResponseInfoNM?.get("empty_vouchers_list") ?: "")
    preferences.saveValue("empty_online_orders_list", translateResponseInfoNM?.get("empty_online_orders_list") ?: "")
    preferences.saveValue("cashback_amount", translateResponseInfoNM?.get("cashback_amount") ?: "")
    preferences.saveValue("plus_amount", translateResponseInfoNM?.get("plus_amount") ?: "")
    preferences.saveValue("status_approved", translateResponseInfoNM?.get("status_approved") ?: "")
    preferences.saveValue("status_pending", translateResponseInfoNM?.get("status_pending") ?: "")
    preferences.saveValue("status_declined", translateResponseInfoNM?.get("status_declined") ?: "")
    preferences.saveValue("qrcode_scanner", translateResponseInfoNM?.get("qrcode_scanner") ?: "")
    preferences.saveValue("qrcode_scanner_enter_manual", translateResponseInfoNM?.get("qrcode_scanner_enter_manual") ?: "")
    preferences.saveValue("qrcode_scanner_enter_manual_hint", translateResponseInfoNM?.get("qrcode_scanner_enter_manual_hint") ?: "")
    preferences.saveValue("date_and_time_of_purchase", translateResponseInfoNM?.get("date_and_time_of_purchase") ?: "")
    preferences.saveValue("number_of_check", translateResponseInfoNM?.get("number_of_check") ?: "")
    preferences.saveValue("summ_of_check", translateResponseInfoNM?.get("summ_of_check") ?: "")
    preferences.saveValue("fn", translateResponseInfoNM?.get("fn") ?: "")
    preferences.saveValue("fp_fpd", translateResponseInfoNM?.get("fp_fpd") ?: "")
    preferences.saveValue("where_found_data_of_check", translateResponseInfoNM?.get("where_found_data_of_check") ?: "")
    preferences.saveValue("please_set_shop_of_purchase", translateResponseInfoNM?.get("please_set_shop_of_purchase") ?: "")
    preferences.saveValue("please_add_photo_ticket", translateResponseInfoNM?.get("please_add_photo_ticket") ?: "")
    preferences.saveValue("please_wait", translateResponseInfoNM?.get("please_wait") ?: "")
    preferences.saveValue("show_on_map", translateResponseInfoNM?.get("show_on_map") ?: "")
    preferences.saveValue("find_from_search", translateResponseInfoNM?.get("find_from_search") ?: "")
    preferences.saveValue("purchase_shop", translateResponseInfoNM?.get("purchase_shop") ?: "")
    preferences.saveValue("didnt_found_partner", translateResponseInfoNM?.get("didnt_found_partner") ?: "")
    preferences.saveValue("your_product_was_buyed_another_shop", translateResponseInfoNM?.get("your_product_was_buyed_another_shop") ?: "")
    preferences.saveValue("send_without_partner", translateResponseInfoNM?.get("send_without_partner") ?: "")
    preferences.saveValue("product_name", translateResponseInfoNM?.get("product_name") ?: "")
    preferences.saveValue("ok_understand", translateResponseInfoNM?.get("ok_understand") ?: "")
    preferences.saveValue("recommend_keep_text", translateResponseInfoNM?.get("recommend_keep_text") ?: "")
    preferences.saveValue("contact_support_text", translateResponseInfoNM?.get("contact_support_text") ?: "")
    preferences.saveValue("check_sample", translateResponseInfoNM?.get("check_sample") ?: "")
    preferences.saveValue("check_sample_description", translateResponseInfoNM?.get("check_sample_description") ?: "")
    preferences.saveValue("qrcode_cashback_message", translateResponseInfoNM?.get("qrcode_cashback_message") ?: "")
    preferences.saveValue("error_camera_open_failure", translateResponseInfoNM?.get("error_camera_open_failure") ?: "")
    preferences.saveValue("qrcode_declined", translateResponseInfoNM?.get("qrcode_declined") ?: "")
    preferences.saveValue("qrcode_unrecognized", translateResponseInfoNM?.get("qrcode_unrecognized") ?: "")
    preferences.saveValue("qrcode_accepted", translateResponseInfoNM?.get("qrcode_accepted") ?: "")
    preferences.saveValue("qrcode_not_accepted", translateResponseInfoNM?.get("qrcode_not_accepted") ?: "")
    preferences.saveValue("qrcode_check_time", translateResponseInfoNM?.get("qrcode_check_time") ?: "")
    preferences.saveValue("qrcode_not_accepted_message", translateResponseInfoNM?.get("qrcode_not_accepted_message") ?: "")
    preferences.saveValue("qrcode_store_name", translateResponseInfoNM?.get("qrcode_store_name") ?: "")
    preferences.saveValue("qrcode_store_cashback", translateResponseInfoNM?.get("qrcode_store_cashback") ?: "")
    // Saved next to withdraw_funds and withdraw_use_website. Other withdraw_ keys such as
    // withdraw_type and withdraw_declined are written further down, which does not change their
    // stored values.
    preferences.saveValue("withdraw_minimal_sum", translateResponseInfoNM?.get("withdraw_minimal_sum") ?: "")
    preferences.saveValue("withdraw_funds", translateResponseInfoNM?.get("withdraw_funds") ?: "")
    preferences.saveValue("withdraw_use_website", translateResponseInfoNM?.get("withdraw_use_website") ?: "")
    preferences.saveValue("navigate_to_website", translateResponseInfoNM?.get("navigate_to_website") ?: "")
    preferences.saveValue("invite_friends_description", translateResponseInfoNM?.get("invite_friends_description") ?: "")
    preferences.saveValue("invite_friends", translateResponseInfoNM?.get("invite_friends") ?: "")
    preferences.saveValue("email_stub", translateResponseInfoNM?.get("email_stub") ?: "")
    preferences.saveValue("first_name", translateResponseInfoNM?.get("first_name") ?: "")
    preferences.saveValue("last_name", translateResponseInfoNM?.get("last_name") ?: "")
    preferences.saveValue("change_theme", translateResponseInfoNM?.get("change_theme") ?: "")
    preferences.saveValue("feedback", translateResponseInfoNM?.get("feedback") ?: "")
    preferences.saveValue("about", translateResponseInfoNM?.get("about") ?: "")
    preferences.saveValue("logout", translateResponseInfoNM?.get("logout") ?: "")
    preferences.saveValue("exit", translateResponseInfoNM?.get("exit") ?: "")
    preferences.saveValue("logout_confirm", translateResponseInfoNM?.get("logout_confirm") ?: "")
    preferences.saveValue("feedback_for_mobile_app", translateResponseInfoNM?.get("feedback_for_mobile_app") ?: "")
    preferences.saveValue("comment", translateResponseInfoNM?.get("comment") ?: "")
    preferences.saveValue("message_sent", translateResponseInfoNM?.get("message_sent") ?: "")
    preferences.saveValue("message_not_sent", translateResponseInfoNM?.get("message_not_sent") ?: "")
    preferences.saveValue("message_sent_thank_you", translateResponseInfoNM?.get("message_sent_thank_you") ?: "")
    preferences.saveValue("license_consent", translateResponseInfoNM?.get("license_consent") ?: "")
    preferences.saveValue("offer_consent", translateResponseInfoNM?.get("offer_consent") ?: "")
    preferences.saveValue("ads_consent", translateResponseInfoNM?.get("ads_consent") ?: "")
    preferences.saveValue("signup_noun", translateResponseInfoNM?.get("signup_noun") ?: "")
    preferences.saveValue("enter_correct_email", translateResponseInfoNM?.get("enter_correct_email") ?: "")
    preferences.saveValue("enter_correct_login", translateResponseInfoNM?.get("enter_correct_login") ?: "")
    preferences.saveValue("password_length_range_ok", translateResponseInfoNM?.get("password_length_range_ok") ?: "")
    preferences.saveValue("password_length_range_fail", translateResponseInfoNM?.get("password_length_range_fail") ?: "")
    preferences.saveValue("password_latin_only_ok", translateResponseInfoNM?.get("password_latin_only_ok") ?: "")
    preferences.saveValue("enter_register_country", translateResponseInfoNM?.get("enter_register_country") ?: "")
    preferences.saveValue("password_latin_only_fail", translateResponseInfoNM?.get("password_latin_only_fail") ?: "")
    preferences.saveValue("password_digits_ok", translateResponseInfoNM?.get("password_digits_ok") ?: "")
    preferences.saveValue("password_digits_fail", translateResponseInfoNM?.get("password_digits_fail") ?: "")
    preferences.saveValue("accept_license_consent", translateResponseInfoNM?.get("accept_license_consent") ?: "")
    preferences.saveValue("restore_password", translateResponseInfoNM?.get("restore_password") ?: "")
    preferences.saveValue("use_phone", translateResponseInfoNM?.get("use_phone") ?: "")
    preferences.saveValue("enter_confirm_code_sms", translateResponseInfoNM?.get("enter_confirm_code_sms") ?: "")
    preferences.saveValue("enter_code_sent_to_email", translateResponseInfoNM?.get("enter_code_sent_to_email") ?: "")
    preferences.saveValue("confirmation_code", translateResponseInfoNM?.get("confirmation_code") ?: "")
    preferences.saveValue("no_code_arrived", translateResponseInfoNM?.get("no_code_arrived") ?: "")
    preferences.saveValue("enter_correct_confirm_code", translateResponseInfoNM?.get("enter_correct_confirm_code") ?: "")
    preferences.saveValue("send_new_code_question", translateResponseInfoNM?.get("send_new_code_question") ?: "")
    preferences.saveValue("old_code_obsolete_message", translateResponseInfoNM?.get("old_code_obsolete_message") ?: "")
    preferences.saveValue("new_code_sent", translateResponseInfoNM?.get("new_code_sent") ?: "")
    preferences.saveValue("new_code_sent_sms", translateResponseInfoNM?.get("new_code_sent_sms") ?: "")
    preferences.saveValue("enter_new_password", translateResponseInfoNM?.get("enter_new_password") ?: "")
    preferences.saveValue("confirm_password", translateResponseInfoNM?.get("confirm_password") ?: "")
    preferences.saveValue("restore_password_success", translateResponseInfoNM?.get("restore_password_success") ?: "")
    preferences.saveValue("are_you_sure", translateResponseInfoNM?.get("are_you_sure") ?: "")
    preferences.saveValue("will_have_to_restart_restore_password", translateResponseInfoNM?.get("will_have_to_restart_restore_password") ?: "")
    preferences.saveValue("passwords_do_not_match", translateResponseInfoNM?.get("passwords_do_not_match") ?: "")
    preferences.saveValue("interesting_country", translateResponseInfoNM?.get("interesting_country") ?: "")
    preferences.saveValue("load_countries_error", translateResponseInfoNM?.get("load_countries_error") ?: "")
    preferences.saveValue("list", translateResponseInfoNM?.get("list") ?: "")
    preferences.saveValue("on_map", translateResponseInfoNM?.get("on_map") ?: "")
    preferences.saveValue("search", translateResponseInfoNM?.get("search") ?: "")
    preferences.saveValue("favorite", translateResponseInfoNM?.get("favorite") ?: "")
    preferences.saveValue("promotion", translateResponseInfoNM?.get("promotion") ?: "")
    preferences.saveValue("top10", translateResponseInfoNM?.get("top10") ?: "")
    preferences.saveValue("vip", translateResponseInfoNM?.get("vip") ?: "")
    preferences.saveValue("load_shop_error", translateResponseInfoNM?.get("load_shop_error") ?: "")
    preferences.saveValue("shops_categories", translateResponseInfoNM?.get("shops_categories") ?: "")
    preferences.saveValue("load_categories_error", translateResponseInfoNM?.get("load_categories_error") ?: "")
    preferences.saveValue("enter_shop_name", translateResponseInfoNM?.get("enter_shop_name") ?: "")
    preferences.saveValue("not_found_by_query", translateResponseInfoNM?.get("not_found_by_query") ?: "")
    preferences.saveValue("filter", translateResponseInfoNM?.get("filter") ?: "")
    preferences.saveValue("filter_clear", translateResponseInfoNM?.get("filter_clear") ?: "")
    preferences.saveValue("to_sort", translateResponseInfoNM?.get("to_sort") ?: "")
    preferences.saveValue("sort", translateResponseInfoNM?.get("sort") ?: "")
    preferences.saveValue("first_new", translateResponseInfoNM?.get("first_new") ?: "")
    preferences.saveValue("by_popularity", translateResponseInfoNM?.get("by_popularity") ?: "")
    preferences.saveValue("by_alpha", translateResponseInfoNM?.get("by_alpha") ?: "")
    preferences.saveValue("by_rating", translateResponseInfoNM?.get("by_rating") ?: "")
    preferences.saveValue("shop_type", translateResponseInfoNM?.get("shop_type") ?: "")
    preferences.saveValue("all_shops", translateResponseInfoNM?.get("all_shops") ?: "")
    preferences.saveValue("online", translateResponseInfoNM?.get("online") ?: "")
    preferences.saveValue("offline", translateResponseInfoNM?.get("offline") ?: "")
    preferences.saveValue("country", translateResponseInfoNM?.get("country") ?: "")
    preferences.saveValue("vip_suggestions", translateResponseInfoNM?.get("vip_suggestions") ?: "")
    preferences.saveValue("show_zero_shops", translateResponseInfoNM?.get("show_zero_shops") ?: "")
    preferences.saveValue("show_one_shop", translateResponseInfoNM?.get("show_one_shop") ?: "")
    preferences.saveValue("show_few_shops", translateResponseInfoNM?.get("show_few_shops") ?: "")
    preferences.saveValue("show_n_shops", translateResponseInfoNM?.get("show_n_shops") ?: "")
    preferences.saveValue("more_one_shop", translateResponseInfoNM?.get("more_one_shop") ?: "")
    preferences.saveValue("more_few_shops", translateResponseInfoNM?.get("more_few_shops") ?: "")
    preferences.saveValue("more_n_shops", translateResponseInfoNM?.get("more_n_shops") ?: "")
    preferences.saveValue("more_one_promotion", translateResponseInfoNM?.get("more_one_promotion") ?: "")
    preferences.saveValue("more_few_promotion", translateResponseInfoNM?.get("more_few_promotion") ?: "")
    preferences.saveValue("more_n_promotion", translateResponseInfoNM?.get("more_n_promotion") ?: "")
    preferences.saveValue("find_zero_shops", translateResponseInfoNM?.get("find_zero_shops") ?: "")
    preferences.saveValue("find_one_shop", translateResponseInfoNM?.get("find_one_shop") ?: "")
    preferences.saveValue("find_few_shops", translateResponseInfoNM?.get("find_few_shops") ?: "")
    preferences.saveValue("find_n_shops", translateResponseInfoNM?.get("find_n_shops") ?: "")
    preferences.saveValue("shops_not_found", translateResponseInfoNM?.get("shops_not_found") ?: "")
    preferences.saveValue("favorites_shops_not_found", translateResponseInfoNM?.get("favorites_shops_not_found") ?: "")
    preferences.saveValue("terms", translateResponseInfoNM?.get("terms") ?: "")
    preferences.saveValue("about_shop", translateResponseInfoNM?.get("about_shop") ?: "")
    preferences.saveValue("actions", translateResponseInfoNM?.get("actions") ?: "")
    preferences.saveValue("products", translateResponseInfoNM?.get("products") ?: "")
    preferences.saveValue("cashback", translateResponseInfoNM?.get("cashback") ?: "")
    preferences.saveValue("charging_date", translateResponseInfoNM?.get("charging_date") ?: "")
    preferences.saveValue("offline_shops", translateResponseInfoNM?.get("offline_shops") ?: "")
    preferences.saveValue("goto_shop", translateResponseInfoNM?.get("goto_shop") ?: "")
    preferences.saveValue("contacts", translateResponseInfoNM?.get("contacts") ?: "")
    preferences.saveValue("addresses", translateResponseInfoNM?.get("addresses") ?: "")
    preferences.saveValue("website", translateResponseInfoNM?.get("website") ?: "")
    preferences.saveValue("settings", translateResponseInfoNM?.get("settings") ?: "")
    preferences.saveValue("load_shop_promotions_error", translateResponseInfoNM?.get("load_shop_promotions_error") ?: "")
    preferences.saveValue("expiry_one_day", translateResponseInfoNM?.get("expiry_one_day") ?: "")
    preferences.saveValue("expiry_few_day", translateResponseInfoNM?.get("expiry_few_day") ?: "")
    preferences.saveValue("expiry_n_day", translateResponseInfoNM?.get("expiry_n_day") ?: "")
    preferences.saveValue("expiry_one_hour", translateResponseInfoNM?.get("expiry_one_hour") ?: "")
    preferences.saveValue("expiry_few_hour", translateResponseInfoNM?.get("expiry_few_hour") ?: "")
    preferences.saveValue("expiry_n_hour", translateResponseInfoNM?.get("expiry_n_hour") ?: "")
    preferences.saveValue("expiry_one_minute", translateResponseInfoNM?.get("expiry_one_minute") ?: "")
    preferences.saveValue("expiry_few_minute", translateResponseInfoNM?.get("expiry_few_minute") ?: "")
    preferences.saveValue("expiry_n_minute", translateResponseInfoNM?.get("expiry_n_minute") ?: "")
    preferences.saveValue("all_partner_promotions", translateResponseInfoNM?.get("all_partner_promotions") ?: "")
    preferences.saveValue("promotions_not_found", translateResponseInfoNM?.get("promotions_not_found") ?: "")
    preferences.saveValue("enter_promocode_for_activate_promotion", translateResponseInfoNM?.get("enter_promocode_for_activate_promotion") ?: "")
    preferences.saveValue("by_expiry_date", translateResponseInfoNM?.get("by_expiry_date") ?: "")
    preferences.saveValue("by_update_date", translateResponseInfoNM?.get("by_update_date") ?: "")
    preferences.saveValue("promotion_type", translateResponseInfoNM?.get("promotion_type") ?: "")
    // The first map's "all" goes to the key "all". Every getter with a longer name starting with
    // "all_" reads a different entry.
    preferences.saveValue("all", translateResponseInfoNM?.get("all") ?: "")
    preferences.saveValue("newest", translateResponseInfoNM?.get("newest") ?: "")
    preferences.saveValue("from_favorite_shops", translateResponseInfoNM?.get("from_favorite_shops") ?: "")
    preferences.saveValue("show_zero_promotions", translateResponseInfoNM?.get("show_zero_promotions") ?: "")
    preferences.saveValue("show_one_promotion", translateResponseInfoNM?.get("show_one_promotion") ?: "")
    preferences.saveValue("show_few_promotions", translateResponseInfoNM?.get("show_few_promotions") ?: "")
    preferences.saveValue("show_n_promotions", translateResponseInfoNM?.get("show_n_promotions") ?: "")
    preferences.saveValue("new_promotion", translateResponseInfoNM?.get("new_promotion") ?: "")
    preferences.saveValue("begin", translateResponseInfoNM?.get("begin") ?: "")
    preferences.saveValue("welcome", translateResponseInfoNM?.get("welcome") ?: "")
    preferences.saveValue("make_purchases", translateResponseInfoNM?.get("make_purchases") ?: "")
    preferences.saveValue("sign_in_app", translateResponseInfoNM?.get("sign_in_app") ?: "")
    preferences.saveValue("sign_in_or_sign_up_by_invite", translateResponseInfoNM?.get("sign_in_or_sign_up_by_invite") ?: "")
    preferences.saveValue("select_shop", translateResponseInfoNM?.get("select_shop") ?: "")
    preferences.saveValue("select_favorite_shops_and_make_purchases", translateResponseInfoNM?.get("select_favorite_shops_and_make_purchases") ?: "")
    preferences.saveValue("use_the_qr_scanner", translateResponseInfoNM?.get("use_the_qr_scanner") ?: "")
    preferences.saveValue("use_the_qr_scanner_for_check_scanning", translateResponseInfoNM?.get("use_the_qr_scanner_for_check_scanning") ?: "")
    preferences.saveValue("track_your_cashback_in_personal_dashboard", translateResponseInfoNM?.get("track_your_cashback_in_personal_dashboard") ?: "")
    preferences.saveValue("track_balance_in_personal_dashboard", translateResponseInfoNM?.get("track_balance_in_personal_dashboard") ?: "")
    preferences.saveValue("allow_location_access", translateResponseInfoNM?.get("allow_location_access") ?: "")
    preferences.saveValue("my_location_error", translateResponseInfoNM?.get("my_location_error") ?: "")
    preferences.saveValue("shop_loading_error", translateResponseInfoNM?.get("shop_loading_error") ?: "")
    preferences.saveValue("one_day", translateResponseInfoNM?.get("one_day") ?: "")
    preferences.saveValue("few_day", translateResponseInfoNM?.get("few_day") ?: "")
    preferences.saveValue("n_day", translateResponseInfoNM?.get("n_day") ?: "")
    preferences.saveValue("no_data", translateResponseInfoNM?.get("no_data") ?: "")
    preferences.saveValue("want_to_close_application", translateResponseInfoNM?.get("want_to_close_application") ?: "")
    preferences.saveValue("supported", translateResponseInfoNM?.get("supported") ?: "")
    preferences.saveValue("unsupported", translateResponseInfoNM?.get("unsupported") ?: "")
    preferences.saveValue("available", translateResponseInfoNM?.get("available") ?: "")
    preferences.saveValue("not_available", translateResponseInfoNM?.get("not_available") ?: "")
    preferences.saveValue("order_card", translateResponseInfoNM?.get("order_card") ?: "")
    preferences.saveValue("scan_qr_code", translateResponseInfoNM?.get("scan_qr_code") ?: "")
    preferences.saveValue("switips_card_pay", translateResponseInfoNM?.get("switips_card_pay") ?: "")
    preferences.saveValue("order_date", translateResponseInfoNM?.get("order_date") ?: "")
    preferences.saveValue("order_number", translateResponseInfoNM?.get("order_number") ?: "")
    preferences.saveValue("order_status", translateResponseInfoNM?.get("order_status") ?: "")
    preferences.saveValue("fourth_nulls", translateResponseInfoNM?.get("fourth_nulls") ?: "")
    preferences.saveValue("gold", translateResponseInfoNM?.get("gold") ?: "")
    preferences.saveValue("valid_thru", translateResponseInfoNM?.get("valid_thru") ?: "")
    preferences.saveValue("expiry_month_year", translateResponseInfoNM?.get("expiry_month_year") ?: "")
    preferences.saveValue("secret_numbers", translateResponseInfoNM?.get("secret_numbers") ?: "")
    preferences.saveValue("card_number", translateResponseInfoNM?.get("card_number") ?: "")
    preferences.saveValue("card_expiry_date", translateResponseInfoNM?.get("card_expiry_date") ?: "")
    preferences.saveValue("card_currency", translateResponseInfoNM?.get("card_currency") ?: "")
    preferences.saveValue("card_status", translateResponseInfoNM?.get("card_status") ?: "")
    preferences.saveValue("secret_card_number", translateResponseInfoNM?.get("secret_card_number") ?: "")
    preferences.saveValue("secret_card_number_4_stars", translateResponseInfoNM?.get("secret_card_number_4_stars") ?: "")
    preferences.saveValue("card_order_url_error", translateResponseInfoNM?.get("card_order_url_error") ?: "")
    preferences.saveValue("draft", translateResponseInfoNM?.get("draft") ?: "")
    preferences.saveValue("order_in_progress", translateResponseInfoNM?.get("order_in_progress") ?: "")
    preferences.saveValue("order_declined", translateResponseInfoNM?.get("order_declined") ?: "")
    preferences.saveValue("consult_bank", translateResponseInfoNM?.get("consult_bank") ?: "")
    preferences.saveValue("order_completed", translateResponseInfoNM?.get("order_completed") ?: "")
    preferences.saveValue("unknown_status", translateResponseInfoNM?.get("unknown_status") ?: "")
    preferences.saveValue("unknown_status_without_value", translateResponseInfoNM?.get("unknown_status_without_value") ?: "")
    preferences.saveValue("card_waits_receiving", translateResponseInfoNM?.get("card_waits_receiving") ?: "")
    preferences.saveValue("card_should_be_activated", translateResponseInfoNM?.get("card_should_be_activated") ?: "")
    preferences.saveValue("card_active", translateResponseInfoNM?.get("card_active") ?: "")
    preferences.saveValue("card_annulled", translateResponseInfoNM?.get("card_annulled") ?: "")
    preferences.saveValue("card_blocked", translateResponseInfoNM?.get("card_blocked") ?: "")
    preferences.saveValue("card_closed", translateResponseInfoNM?.get("card_closed") ?: "")
    preferences.saveValue("flash_on", translateResponseInfoNM?.get("flash_on") ?: "")
    preferences.saveValue("flash_off", translateResponseInfoNM?.get("flash_off") ?: "")
    preferences.saveValue("continue_processing", translateResponseInfoNM?.get("continue_processing") ?: "")
    preferences.saveValue("card_order", translateResponseInfoNM?.get("card_order") ?: "")
    preferences.saveValue("my_switips_card", translateResponseInfoNM?.get("my_switips_card") ?: "")
    preferences.saveValue("landing_procedure_title", translateResponseInfoNM?.get("landing_procedure_title") ?: "")
    preferences.saveValue("landing_procedure_description", translateResponseInfoNM?.get("landing_procedure_description") ?: "")
    preferences.saveValue("landing_group_1_advantage_1_title", translateResponseInfoNM?.get("landing_group_1_advantage_1_title") ?: "")
    preferences.saveValue("landing_group_1_advantage_1_description", translateResponseInfoNM?.get("landing_group_1_advantage_1_description") ?: "")
    preferences.saveValue("landing_group_1_advantage_2_title", translateResponseInfoNM?.get("landing_group_1_advantage_2_title") ?: "")
    preferences.saveValue("landing_group_1_advantage_2_description", translateResponseInfoNM?.get("landing_group_1_advantage_2_description") ?: "")
    preferences.saveValue("landing_group_1_advantage_3_title", translateResponseInfoNM?.get("landing_group_1_advantage_3_title") ?: "")
    preferences.saveValue("landing_group_1_advantage_3_description", translateResponseInfoNM?.get("landing_group_1_advantage_3_description") ?: "")
    preferences.saveValue("landing_group_1_advantage_4_title", translateResponseInfoNM?.get("landing_group_1_advantage_4_title") ?: "")
    preferences.saveValue("landing_group_1_advantage_4_description", translateResponseInfoNM?.get("landing_group_1_advantage_4_description") ?: "")
    preferences.saveValue("landing_group_2_advantage_1_title", translateResponseInfoNM?.get("landing_group_2_advantage_1_title") ?: "")
    preferences.saveValue("landing_group_2_advantage_1_description", translateResponseInfoNM?.get("landing_group_2_advantage_1_description") ?: "")
    preferences.saveValue("landing_group_2_advantage_2_title", translateResponseInfoNM?.get("landing_group_2_advantage_2_title") ?: "")
    preferences.saveValue("landing_group_2_advantage_2_description", translateResponseInfoNM?.get("landing_group_2_advantage_2_description") ?: "")
    preferences.saveValue("landing_group_2_advantage_3_title", translateResponseInfoNM?.get("landing_group_2_advantage_3_title") ?: "")
    // Placed among the group 2 landing writes, yet it stores the group 3 title. The keys are
    // independent, so moving this call within the block changes nothing.
    preferences.saveValue("landing_group_3_title", translateResponseInfoNM?.get("landing_group_3_title") ?: "")
    preferences.saveValue("landing_group_2_advantage_3_description", translateResponseInfoNM?.get("landing_group_2_advantage_3_description") ?: "")
    preferences.saveValue("landing_group_3_advantage_1_title", translateResponseInfoNM?.get("landing_group_3_advantage_1_title") ?: "")
    preferences.saveValue("landing_group_3_advantage_1_description", translateResponseInfoNM?.get("landing_group_3_advantage_1_description") ?: "")
    preferences.saveValue("landing_group_3_advantage_2_title", translateResponseInfoNM?.get("landing_group_3_advantage_2_title") ?: "")
    preferences.saveValue("landing_group_3_advantage_2_description", translateResponseInfoNM?.get("landing_group_3_advantage_2_description") ?: "")
    preferences.saveValue("landing_group_3_advantage_3_title", translateResponseInfoNM?.get("landing_group_3_advantage_3_title") ?: "")
    preferences.saveValue("landing_group_3_advantage_3_description", translateResponseInfoNM?.get("landing_group_3_advantage_3_description") ?: "")
    preferences.saveValue("landing_group_4_title", translateResponseInfoNM?.get("landing_group_4_title") ?: "")
    preferences.saveValue("landing_group_4_advantage_1_title", translateResponseInfoNM?.get("landing_group_4_advantage_1_title") ?: "")
    preferences.saveValue("landing_group_4_advantage_1_description", translateResponseInfoNM?.get("landing_group_4_advantage_1_description") ?: "")
    preferences.saveValue("landing_group_4_advantage_2_title", translateResponseInfoNM?.get("landing_group_4_advantage_2_title") ?: "")
    preferences.saveValue("landing_group_4_advantage_2_description", translateResponseInfoNM?.get("landing_group_4_advantage_2_description") ?: "")
    preferences.saveValue("landing_group_4_advantage_3_title", translateResponseInfoNM?.get("landing_group_4_advantage_3_title") ?: "")
    preferences.saveValue("landing_group_4_advantage_3_description", translateResponseInfoNM?.get("landing_group_4_advantage_3_description") ?: "")
    preferences.saveValue("landing_group_5_title", translateResponseInfoNM?.get("landing_group_5_title") ?: "")
    preferences.saveValue("landing_group_5_advantage_1_title", translateResponseInfoNM?.get("landing_group_5_advantage_1_title") ?: "")
    preferences.saveValue("landing_group_5_advantage_1_description", translateResponseInfoNM?.get("landing_group_5_advantage_1_description") ?: "")
    preferences.saveValue("landing_group_5_advantage_2_title", translateResponseInfoNM?.get("landing_group_5_advantage_2_title") ?: "")
    preferences.saveValue("landing_group_5_advantage_2_description", translateResponseInfoNM?.get("landing_group_5_advantage_2_description") ?: "")
    preferences.saveValue("landing_group_5_advantage_3_title", translateResponseInfoNM?.get("landing_group_5_advantage_3_title") ?: "")
    preferences.saveValue("landing_group_5_advantage_3_description", translateResponseInfoNM?.get("landing_group_5_advantage_3_description") ?: "")
    preferences.saveValue("landing_group_6_advantage_1_title", translateResponseInfoNM?.get("landing_group_6_advantage_1_title") ?: "")
    preferences.saveValue("landing_group_6_advantage_1_description", translateResponseInfoNM?.get("landing_group_6_advantage_1_description") ?: "")
    preferences.saveValue("landing_group_6_advantage_2_title", translateResponseInfoNM?.get("landing_group_6_advantage_2_title") ?: "")
    preferences.saveValue("landing_group_6_advantage_2_description", translateResponseInfoNM?.get("landing_group_6_advantage_2_description") ?: "")
    preferences.saveValue("landing_group_6_advantage_3_title", translateResponseInfoNM?.get("landing_group_6_advantage_3_title") ?: "")
    preferences.saveValue("landing_group_6_advantage_3_description", translateResponseInfoNM?.get("landing_group_6_advantage_3_description") ?: "")
    preferences.saveValue("getting_shop_address_error", translateResponseInfoNM?.get("getting_shop_address_error") ?: "")
    preferences.saveValue("empty_card_list", translateResponseInfoNM?.get("empty_card_list") ?: "")
    preferences.saveValue("all_accounts", translateResponseInfoNM?.get("all_accounts") ?: "")
    preferences.saveValue("rub_account", translateResponseInfoNM?.get("rub_account") ?: "")
    preferences.saveValue("eur_account", translateResponseInfoNM?.get("eur_account") ?: "")
    preferences.saveValue("unknown_account", translateResponseInfoNM?.get("unknown_account") ?: "")
    preferences.saveValue("ready_for_issuance", translateResponseInfoNM?.get("ready_for_issuance") ?: "")
    preferences.saveValue("convert_currency", translateResponseInfoNM?.get("convert_currency") ?: "")
    preferences.saveValue("shops_not_found_in_this_area", translateResponseInfoNM?.get("shops_not_found_in_this_area") ?: "")
    preferences.saveValue("usd_account", translateResponseInfoNM?.get("usd_account") ?: "")
    preferences.saveValue("kzt_account", translateResponseInfoNM?.get("kzt_account") ?: "")
    preferences.saveValue("uah_account", translateResponseInfoNM?.get("uah_account") ?: "")
    preferences.saveValue("currency_converter", translateResponseInfoNM?.get("currency_converter") ?: "")
    preferences.saveValue("will_be_enrolled", translateResponseInfoNM?.get("will_be_enrolled") ?: "")
    preferences.saveValue("will_be_write_off", translateResponseInfoNM?.get("will_be_write_off") ?: "")
    preferences.saveValue("at_the_exchange_rate", translateResponseInfoNM?.get("at_the_exchange_rate") ?: "")
    preferences.saveValue("convert", translateResponseInfoNM?.get("convert") ?: "")
    preferences.saveValue("write_off_account", translateResponseInfoNM?.get("write_off_account") ?: "")
    preferences.saveValue("enrolment_account", translateResponseInfoNM?.get("enrolment_account") ?: "")
    preferences.saveValue("currency_selection", translateResponseInfoNM?.get("currency_selection") ?: "")
    preferences.saveValue("shops_on_map", translateResponseInfoNM?.get("shops_on_map") ?: "")
    preferences.saveValue("main", translateResponseInfoNM?.get("main") ?: "")
    preferences.saveValue("my_purchases", translateResponseInfoNM?.get("my_purchases") ?: "")
    preferences.saveValue("all_purchases", translateResponseInfoNM?.get("all_purchases") ?: "")
    preferences.saveValue("payment_dialog_title", translateResponseInfoNM?.get("payment_dialog_title") ?: "")
    preferences.saveValue("payment_dialog_message", translateResponseInfoNM?.get("payment_dialog_message") ?: "")
    preferences.saveValue("sum_and_commission", translateResponseInfoNM?.get("sum_and_commission") ?: "")
    preferences.saveValue("users_promotions", translateResponseInfoNM?.get("users_promotions") ?: "")
    preferences.saveValue("load_data_error", translateResponseInfoNM?.get("load_data_error") ?: "")
    preferences.saveValue("empty_payments", translateResponseInfoNM?.get("empty_payments") ?: "")
    preferences.saveValue("receiver_total_sum", translateResponseInfoNM?.get("receiver_total_sum") ?: "")
    preferences.saveValue("receiver_commission", translateResponseInfoNM?.get("receiver_commission") ?: "")
    preferences.saveValue("please_repeat_or_contact_with_support", translateResponseInfoNM?.get("please_repeat_or_contact_with_support") ?: "")
    preferences.saveValue("please_contact_with_support_if_you_make_first_scan", translateResponseInfoNM?.get("please_contact_with_support_if_you_make_first_scan") ?: "")
    preferences.saveValue("we_already_working_on_it_please_wait", translateResponseInfoNM?.get("we_already_working_on_it_please_wait") ?: "")
    preferences.saveValue("if_you_sure_try_support_please", translateResponseInfoNM?.get("if_you_sure_try_support_please") ?: "")
    preferences.saveValue("repeat_scan_or_contact_with_support", translateResponseInfoNM?.get("repeat_scan_or_contact_with_support") ?: "")
    preferences.saveValue("send_qr_code_invalid_title", translateResponseInfoNM?.get("send_qr_code_invalid_title") ?: "")
    preferences.saveValue("qr_code_exists_title", translateResponseInfoNM?.get("qr_code_exists_title") ?: "")
    preferences.saveValue("check_not_yet_adopted", translateResponseInfoNM?.get("check_not_yet_adopted") ?: "")
    preferences.saveValue("report_a_bug", translateResponseInfoNM?.get("report_a_bug") ?: "")
    preferences.saveValue("try_scan_later", translateResponseInfoNM?.get("try_scan_later") ?: "")
    preferences.saveValue("your_report_sent_to_support", translateResponseInfoNM?.get("your_report_sent_to_support") ?: "")
    preferences.saveValue("report_was_not_sent", translateResponseInfoNM?.get("report_was_not_sent") ?: "")
    preferences.saveValue("error_while_report_sending_try_later", translateResponseInfoNM?.get("error_while_report_sending_try_later") ?: "")
    preferences.saveValue("thanks_for_contact_to_us", translateResponseInfoNM?.get("thanks_for_contact_to_us") ?: "")
    preferences.saveValue("language", translateResponseInfoNM?.get("language") ?: "")
    preferences.saveValue("theme", translateResponseInfoNM?.get("theme") ?: "")
    preferences.saveValue("choose_theme", translateResponseInfoNM?.get("choose_theme") ?: "")
    preferences.saveValue("light", translateResponseInfoNM?.get("light") ?: "")
    preferences.saveValue("dark", translateResponseInfoNM?.get("dark") ?: "")
    preferences.saveValue("choose_application_language", translateResponseInfoNM?.get("choose_application_language") ?: "")
    preferences.saveValue("resend_time", translateResponseInfoNM?.get("resend_time") ?: "")
    // Capitalised "Send", like "Repeat" and "UID". Only this fixed write sets it, because the
    // lowercasing loops produce "send".
    preferences.saveValue("Send", translateResponseInfoNM?.get("Send") ?: "")
    preferences.saveValue("sec", translateResponseInfoNM?.get("sec") ?: "")
    preferences.saveValue("os_language", translateResponseInfoNM?.get("os_language") ?: "")
    preferences.saveValue("russian", translateResponseInfoNM?.get("russian") ?: "")
    preferences.saveValue("english", translateResponseInfoNM?.get("english") ?: "")
    preferences.saveValue("ukrainian", translateResponseInfoNM?.get("ukrainian") ?: "")
    preferences.saveValue("kazakh", translateResponseInfoNM?.get("kazakh") ?: "")
    preferences.saveValue("all_categories", translateResponseInfoNM?.get("all_categories") ?: "")
    preferences.saveValue("terminal_not_found_title", translateResponseInfoNM?.get("terminal_not_found_title") ?: "")
    preferences.saveValue("all_categories_short", translateResponseInfoNM?.get("all_categories_short") ?: "")
    preferences.saveValue("camera_permission_error", translateResponseInfoNM?.get("camera_permission_error") ?: "")
    preferences.saveValue("here_will_be_your_cashback", translateResponseInfoNM?.get("here_will_be_your_cashback") ?: "")
    preferences.saveValue("withdraw_declined", translateResponseInfoNM?.get("withdraw_declined") ?: "")
    preferences.saveValue("available_balance", translateResponseInfoNM?.get("available_balance") ?: "")
    preferences.saveValue("purchase_registration", translateResponseInfoNM?.get("purchase_registration") ?: "")
    preferences.saveValue("select_purchase_country", translateResponseInfoNM?.get("select_purchase_country") ?: "")
    preferences.saveValue("russia", translateResponseInfoNM?.get("russia") ?: "")
    preferences.saveValue("belorussia", translateResponseInfoNM?.get("belorussia") ?: "")
    preferences.saveValue("kazakhstan", translateResponseInfoNM?.get("kazakhstan") ?: "")
    preferences.saveValue("ukraine", translateResponseInfoNM?.get("ukraine") ?: "")
    preferences.saveValue("purchase_country", translateResponseInfoNM?.get("purchase_country") ?: "")
    preferences.saveValue("append_check_photo", translateResponseInfoNM?.get("append_check_photo") ?: "")
    preferences.saveValue("date_and_time_purchase", translateResponseInfoNM?.get("date_and_time_purchase") ?: "")
    preferences.saveValue("check_number", translateResponseInfoNM?.get("check_number") ?: "")
    preferences.saveValue("sum", translateResponseInfoNM?.get("sum") ?: "")
    preferences.saveValue("next", translateResponseInfoNM?.get("next") ?: "")
    preferences.saveValue("remember_country", translateResponseInfoNM?.get("remember_country") ?: "")
    preferences.saveValue("default_country_template", translateResponseInfoNM?.get("default_country_template") ?: "")
    preferences.saveValue("remember_positive", translateResponseInfoNM?.get("remember_positive") ?: "")
    preferences.saveValue("remember_negative", translateResponseInfoNM?.get("remember_negative") ?: "")
    preferences.saveValue("remember_neutral", translateResponseInfoNM?.get("remember_neutral") ?: "")
    preferences.saveValue("add_photo", translateResponseInfoNM?.get("add_photo") ?: "")
    preferences.saveValue("add_photo_ticket", translateResponseInfoNM?.get("add_photo_ticket") ?: "")
    preferences.saveValue("take_picture", translateResponseInfoNM?.get("take_picture") ?: "")
    preferences.saveValue("pick_from_gallery", translateResponseInfoNM?.get("pick_from_gallery") ?: "")
    preferences.saveValue("need_to_scan_qr_code_to_verify_purchase", translateResponseInfoNM?.get("need_to_scan_qr_code_to_verify_purchase") ?: "")
    preferences.saveValue("confirmation", translateResponseInfoNM?.get("confirmation") ?: "")
    preferences.saveValue("date_time", translateResponseInfoNM?.get("date_time") ?: "")
    preferences.saveValue("storage_permission_error", translateResponseInfoNM?.get("storage_permission_error") ?: "")
    preferences.saveValue("scan_partner_qr_message", translateResponseInfoNM?.get("scan_partner_qr_message") ?: "")
    preferences.saveValue("profile_data", translateResponseInfoNM?.get("profile_data") ?: "")
    preferences.saveValue("status", translateResponseInfoNM?.get("status") ?: "")
    preferences.saveValue("your_status", translateResponseInfoNM?.get("your_status") ?: "")
    preferences.saveValue("invited_by", translateResponseInfoNM?.get("invited_by") ?: "")
    preferences.saveValue("birthday_date", translateResponseInfoNM?.get("birthday_date") ?: "")
    preferences.saveValue("name_surname", translateResponseInfoNM?.get("name_surname") ?: "")
    preferences.saveValue("sms_code", translateResponseInfoNM?.get("sms_code") ?: "")
    preferences.saveValue("sex", translateResponseInfoNM?.get("sex") ?: "")
    preferences.saveValue("sex_male", translateResponseInfoNM?.get("sex_male") ?: "")
    preferences.saveValue("sex_female", translateResponseInfoNM?.get("sex_female") ?: "")
    preferences.saveValue("sex_other", translateResponseInfoNM?.get("sex_other") ?: "")
    preferences.saveValue("sex_not_specified", translateResponseInfoNM?.get("sex_not_specified") ?: "")
    preferences.saveValue("city", translateResponseInfoNM?.get("city") ?: "")
    preferences.saveValue("country_word", translateResponseInfoNM?.get("country_word") ?: "")
    preferences.saveValue("region", translateResponseInfoNM?.get("region") ?: "")
    preferences.saveValue("date_pattern", translateResponseInfoNM?.get("date_pattern") ?: "")
    // Stores the server's text for "version" as it is. Nothing here compares it with any app
    // version.
    preferences.saveValue("version", translateResponseInfoNM?.get("version") ?: "")
    preferences.saveValue("app_about", translateResponseInfoNM?.get("app_about") ?: "")
    preferences.saveValue("license_agreement", translateResponseInfoNM?.get("license_agreement") ?: "")
    preferences.saveValue("sub_license_agreement", translateResponseInfoNM?.get("sub_license_agreement") ?: "")
    preferences.saveValue("promotion_rules", translateResponseInfoNM?.get("promotion_rules") ?: "")
    preferences.saveValue("software_contract", translateResponseInfoNM?.get("software_contract") ?: "")
    preferences.saveValue("status_gold", translateResponseInfoNM?.get("status_gold") ?: "")
    preferences.saveValue("status_silver", translateResponseInfoNM?.get("status_silver") ?: "")
    preferences.saveValue("status_classic", translateResponseInfoNM?.get("status_classic") ?: "")
    preferences.saveValue("banner", translateResponseInfoNM?.get("banner") ?: "")
    preferences.saveValue("type_login_or_email", translateResponseInfoNM?.get("type_login_or_email") ?: "")
    preferences.saveValue("type_password", translateResponseInfoNM?.get("type_password") ?: "")
    preferences.saveValue("withdraw_type", translateResponseInfoNM?.get("withdraw_type") ?: "")
    preferences.saveValue("withdraw_from", translateResponseInfoNM?.get("withdraw_from") ?: "")
    preferences.saveValue("details", translateResponseInfoNM?.get("details") ?: "")
    preferences.saveValue("bank_card", translateResponseInfoNM?.get("bank_card") ?: "")
    preferences.saveValue("qiwi_cash", translateResponseInfoNM?.get("qiwi_cash") ?: "")
    preferences.saveValue("yandex_money", translateResponseInfoNM?.get("yandex_money") ?: "")
    preferences.saveValue("e_payments", translateResponseInfoNM?.get("e_payments") ?: "")
    preferences.saveValue("commission", translateResponseInfoNM?.get("commission") ?: "")
    preferences.saveValue("amount_with_commission", translateResponseInfoNM?.get("amount_with_commission") ?: "")
    preferences.saveValue("card_holder", translateResponseInfoNM?.get("card_holder") ?: "")
    preferences.saveValue("card_expiry", translateResponseInfoNM?.get("card_expiry") ?: "")
    preferences.saveValue("fake_bank_card_number", translateResponseInfoNM?.get("fake_bank_card_number") ?: "")
    preferences.saveValue("fake_bank_card_holder", translateResponseInfoNM?.get("fake_bank_card_holder") ?: "")
    preferences.saveValue("fake_bank_card_expiry", translateResponseInfoNM?.get("fake_bank_card_expiry") ?: "")
    preferences.saveValue("not_valid_card_number", translateResponseInfoNM?.get("not_valid_card_number") ?: "")
    preferences.saveValue("card_number_should_contains_range_digits", translateResponseInfoNM?.get("card_number_should_contains_range_digits") ?: "")
    preferences.saveValue("card_holder_should_not_be_empty", translateResponseInfoNM?.get("card_holder_should_not_be_empty") ?: "")
    preferences.saveValue("expire_should_consist_of_4_digits", translateResponseInfoNM?.get("expire_should_consist_of_4_digits") ?: "")
    preferences.saveValue("not_valid_date", translateResponseInfoNM?.get("not_valid_date") ?: "")
    preferences.saveValue("card_expired", translateResponseInfoNM?.get("card_expired") ?: "")
    preferences.saveValue("error_we_trying_to_solve_the_problem", translateResponseInfoNM?.get("error_we_trying_to_solve_the_problem") ?: "")
    preferences.saveValue("error_user_not_found", translateResponseInfoNM?.get("error_user_not_found") ?: "")
    preferences.saveValue("error_confirm_phone_empty_code", translateResponseInfoNM?.get("error_confirm_phone_empty_code") ?: "")
    preferences.saveValue("error_confirm_phone_empty", translateResponseInfoNM?.get("error_confirm_phone_empty") ?: "")
    preferences.saveValue("error_confirm_phone_save_error", translateResponseInfoNM?.get("error_confirm_phone_save_error") ?: "")
    preferences.saveValue("error_confirm_phone_wrong_code", translateResponseInfoNM?.get("error_confirm_phone_wrong_code") ?: "")
    preferences.saveValue("error_confirm_phone_sms_timeout_left", translateResponseInfoNM?.get("error_confirm_phone_sms_timeout_left") ?: "")
    preferences.saveValue("error_confirm_phone_sms_timeout_not_pass", translateResponseInfoNM?.get("error_confirm_phone_sms_timeout_not_pass") ?: "")
    preferences.saveValue("error_confirm_phone_send_sms", translateResponseInfoNM?.get("error_confirm_phone_send_sms") ?: "")
    preferences.saveValue("error_invited_user_not_found", translateResponseInfoNM?.get("error_invited_user_not_found") ?: "")
    preferences.saveValue("transaction_not_found", translateResponseInfoNM?.get("transaction_not_found") ?: "")
    preferences.saveValue("confirm_not_needed", translateResponseInfoNM?.get("confirm_not_needed") ?: "")
    preferences.saveValue("internal_server_error", translateResponseInfoNM?.get("internal_server_error") ?: "")
    preferences.saveValue("confirm_try_limit", translateResponseInfoNM?.get("confirm_try_limit") ?: "")
    preferences.saveValue("invalid_confirm_code", translateResponseInfoNM?.get("invalid_confirm_code") ?: "")
    preferences.saveValue("already_confirmed", translateResponseInfoNM?.get("already_confirmed") ?: "")
    preferences.saveValue("error_register_login_invalid", translateResponseInfoNM?.get("error_register_login_invalid") ?: "")
    preferences.saveValue("error_register_login_too_long", translateResponseInfoNM?.get("error_register_login_too_long") ?: "")
    preferences.saveValue("error_register_login_too_short", translateResponseInfoNM?.get("error_register_login_too_short") ?: "")
    preferences.saveValue("send_sms_limit", translateResponseInfoNM?.get("send_sms_limit") ?: "")
    preferences.saveValue("parameter_wrong_format", translateResponseInfoNM?.get("parameter_wrong_format") ?: "")
    preferences.saveValue("transaction_declined", translateResponseInfoNM?.get("transaction_declined") ?: "")
    preferences.saveValue("country_not_found", translateResponseInfoNM?.get("country_not_found") ?: "")
    preferences.saveValue("city_not_found", translateResponseInfoNM?.get("city_not_found") ?: "")
    preferences.saveValue("cashback_industries_time_not_pass", translateResponseInfoNM?.get("cashback_industries_time_not_pass") ?: "")
    preferences.saveValue("passwords_missmatch", translateResponseInfoNM?.get("passwords_missmatch") ?: "")
    preferences.saveValue("password_format", translateResponseInfoNM?.get("password_format") ?: "")
    preferences.saveValue("old_password", translateResponseInfoNM?.get("old_password") ?: "")
    preferences.saveValue("codedate_exist", translateResponseInfoNM?.get("codedate_exist") ?: "")
    preferences.saveValue("codeword_exist", translateResponseInfoNM?.get("codeword_exist") ?: "")
    preferences.saveValue("invited_user_incorrect", translateResponseInfoNM?.get("invited_user_incorrect") ?: "")
    preferences.saveValue("update_user_encrypting_error", translateResponseInfoNM?.get("update_user_encrypting_error") ?: "")
    preferences.saveValue("invited_user_read", translateResponseInfoNM?.get("invited_user_read") ?: "")
    preferences.saveValue("user_save", translateResponseInfoNM?.get("user_save") ?: "")
    preferences.saveValue("register_inviter_not_found", translateResponseInfoNM?.get("register_inviter_not_found") ?: "")
    preferences.saveValue("need_phone_confirm", translateResponseInfoNM?.get("need_phone_confirm") ?: "")
    preferences.saveValue("receiver_not_found", translateResponseInfoNM?.get("receiver_not_found") ?: "")
    preferences.saveValue("phone_exists", translateResponseInfoNM?.get("phone_exists") ?: "")
    preferences.saveValue("little_time_has_passed_to_resend_confirm_code", translateResponseInfoNM?.get("little_time_has_passed_to_resend_confirm_code") ?: "")
    preferences.saveValue("error_transfer_min_amount", translateResponseInfoNM?.get("error_transfer_min_amount") ?: "")
    preferences.saveValue("error_transfer_not_enough_balance", translateResponseInfoNM?.get("error_transfer_not_enough_balance") ?: "")
    preferences.saveValue("error_transfer_prop_empty", translateResponseInfoNM?.get("error_transfer_prop_empty") ?: "")
    preferences.saveValue("error_transfer_paypass_invalid", translateResponseInfoNM?.get("error_transfer_paypass_invalid") ?: "")
    preferences.saveValue("error_transfer_not_available", translateResponseInfoNM?.get("error_transfer_not_available") ?: "")
    preferences.saveValue("error_transfer_prop_validation", translateResponseInfoNM?.get("error_transfer_prop_validation") ?: "")
    preferences.saveValue("enrolment_sum", translateResponseInfoNM?.get("enrolment_sum") ?: "")
    preferences.saveValue("phone_number", translateResponseInfoNM?.get("phone_number") ?: "")
    preferences.saveValue("fake_phone_number", translateResponseInfoNM?.get("fake_phone_number") ?: "")
    preferences.saveValue("cash_number", translateResponseInfoNM?.get("cash_number") ?: "")
    preferences.saveValue("fake_cash_number", translateResponseInfoNM?.get("fake_cash_number") ?: "")
    preferences.saveValue("fake_e_payment_cash_number", translateResponseInfoNM?.get("fake_e_payment_cash_number") ?: "")
    preferences.saveValue("error_when_getting_commissions_info", translateResponseInfoNM?.get("error_when_getting_commissions_info") ?: "")
    preferences.saveValue("come_back", translateResponseInfoNM?.get("come_back") ?: "")
    preferences.saveValue("operation_complete", translateResponseInfoNM?.get("operation_complete") ?: "")
    preferences.saveValue("term_of_enrollment", translateResponseInfoNM?.get("term_of_enrollment") ?: "")
    preferences.saveValue("enter_pay_pass_to_continue_operation", translateResponseInfoNM?.get("enter_pay_pass_to_continue_operation") ?: "")
    preferences.saveValue("attention", translateResponseInfoNM?.get("attention") ?: "")
    preferences.saveValue("choose_withdraw_account", translateResponseInfoNM?.get("choose_withdraw_account") ?: "")
    preferences.saveValue("paypass", translateResponseInfoNM?.get("paypass") ?: "")
    preferences.saveValue("setup", translateResponseInfoNM?.get("setup") ?: "")
    preferences.saveValue("need_to_setup_paypass_for_security_reasons", translateResponseInfoNM?.get("need_to_setup_paypass_for_security_reasons") ?: "")
    preferences.saveValue("type_the_paypass_consist_of_six_digits", translateResponseInfoNM?.get("type_the_paypass_consist_of_six_digits") ?: "")
    preferences.saveValue("approve_paypass", translateResponseInfoNM?.get("approve_paypass") ?: "")
    preferences.saveValue("without_paypass_you_cant_make_withdraw", translateResponseInfoNM?.get("without_paypass_you_cant_make_withdraw") ?: "")
    preferences.saveValue("restore_paypass", translateResponseInfoNM?.get("restore_paypass") ?: "")
    preferences.saveValue("goto_feedback_to_restore_paypass", translateResponseInfoNM?.get("goto_feedback_to_restore_paypass") ?: "")
    preferences.saveValue("action_move", translateResponseInfoNM?.get("action_move") ?: "")
    preferences.saveValue("enter_password_to_change_pay_pass", translateResponseInfoNM?.get("enter_password_to_change_pay_pass") ?: "")
    preferences.saveValue("wrong_password", translateResponseInfoNM?.get("wrong_password") ?: "")
    preferences.saveValue("wrong_password_or_login", translateResponseInfoNM?.get("wrong_password_or_login") ?: "")
    preferences.saveValue("register_login_exist", translateResponseInfoNM?.get("register_login_exist") ?: "")
    preferences.saveValue("register_email_exist", translateResponseInfoNM?.get("register_email_exist") ?: "")
    preferences.saveValue("security", translateResponseInfoNM?.get("security") ?: "")
    preferences.saveValue("app_settings", translateResponseInfoNM?.get("app_settings") ?: "")
    preferences.saveValue("error_when_scan_qr", translateResponseInfoNM?.get("error_when_scan_qr") ?: "")
    preferences.saveValue("restore_pay_pass", translateResponseInfoNM?.get("restore_pay_pass") ?: "")
    preferences.saveValue("other", translateResponseInfoNM?.get("other") ?: "")
    preferences.saveValue("for_withdraw_you_must_setup_paypass", translateResponseInfoNM?.get("for_withdraw_you_must_setup_paypass") ?: "")
    preferences.saveValue("withdraw_empty_balance_error_text", translateResponseInfoNM?.get("withdraw_empty_balance_error_text") ?: "")
    preferences.saveValue("cash_currency", translateResponseInfoNM?.get("cash_currency") ?: "")
    preferences.saveValue("until", translateResponseInfoNM?.get("until") ?: "")
    preferences.saveValue("use_fingerprint_login", translateResponseInfoNM?.get("use_fingerprint_login") ?: "")
    preferences.saveValue("install", translateResponseInfoNM?.get("install") ?: "")
    preferences.saveValue("beometric_not_available", translateResponseInfoNM?.get("beometric_not_available") ?: "")
    preferences.saveValue("enter_short_code", translateResponseInfoNM?.get("enter_short_code") ?: "")
    preferences.saveValue("enter_fingerprint", translateResponseInfoNM?.get("enter_fingerprint") ?: "")
    preferences.saveValue("this_code_will_be_used_for_faster_login", translateResponseInfoNM?.get("this_code_will_be_used_for_faster_login") ?: "")
    preferences.saveValue("change_pin_code", translateResponseInfoNM?.get("change_pin_code") ?: "")
    preferences.saveValue("use", translateResponseInfoNM?.get("use") ?: "")
    preferences.saveValue("use_fingerprint", translateResponseInfoNM?.get("use_fingerprint") ?: "")
    preferences.saveValue("use_fingerprint_dialog_title", translateResponseInfoNM?.get("use_fingerprint_dialog_title") ?: "")
    preferences.saveValue("use_pin_code", translateResponseInfoNM?.get("use_pin_code") ?: "")
    preferences.saveValue("codes_dont_match", translateResponseInfoNM?.get("codes_dont_match") ?: "")
    preferences.saveValue("pin_code", translateResponseInfoNM?.get("pin_code") ?: "")
    preferences.saveValue("incorrect_pin_code", translateResponseInfoNM?.get("incorrect_pin_code") ?: "")
    preferences.saveValue("login_params", translateResponseInfoNM?.get("login_params") ?: "")
    preferences.saveValue("notification", translateResponseInfoNM?.get("notification") ?: "")
    preferences.saveValue("get_push", translateResponseInfoNM?.get("get_push") ?: "")
    preferences.saveValue("repeat_pin_code", translateResponseInfoNM?.get("repeat_pin_code") ?: "")
    preferences.saveValue("number_of_access", translateResponseInfoNM?.get("number_of_access") ?: "")
    preferences.saveValue("come_up_with_pin_code", translateResponseInfoNM?.get("come_up_with_pin_code") ?: "")
    preferences.saveValue("touch_the_sensor_for_auth", translateResponseInfoNM?.get("touch_the_sensor_for_auth") ?: "")
    preferences.saveValue("enter_current_pin", translateResponseInfoNM?.get("enter_current_pin") ?: "")
    preferences.saveValue("do_you_want_break_short_code", translateResponseInfoNM?.get("do_you_want_break_short_code") ?: "")
    preferences.saveValue("fingerprint_login", translateResponseInfoNM?.get("fingerprint_login") ?: "")
    preferences.saveValue("saved_pin_code", translateResponseInfoNM?.get("saved_pin_code") ?: "")
    preferences.saveValue("updated_pin_code", translateResponseInfoNM?.get("updated_pin_code") ?: "")
    // The wrong_code_remained keys come in one_try, few_tries and many_tries forms, each written
    // separately. Which one is shown for a given count is not decided in this class.
    preferences.saveValue("wrong_code_remained_one_try", translateResponseInfoNM?.get("wrong_code_remained_one_try") ?: "")
    preferences.saveValue("wrong_code_remained_few_tries", translateResponseInfoNM?.get("wrong_code_remained_few_tries") ?: "")
    preferences.saveValue("wrong_code_remained_many_tries", translateResponseInfoNM?.get("wrong_code_remained_many_tries") ?: "")
    preferences.saveValue("service_title", translateResponseInfoNM?.get("service_title") ?: "")
    preferences.saveValue("service_text", translateResponseInfoNM?.get("service_text") ?: "")
    preferences.saveValue("balance_cashback_date", translateResponseInfoNM?.get("balance_cashback_date") ?: "")
    preferences.saveValue("only_gold_status", translateResponseInfoNM?.get("only_gold_status") ?: "")
    preferences.saveValue("action_goto_setting", translateResponseInfoNM?.get("action_goto_setting") ?: "")
    preferences.saveValue("location_not_available", translateResponseInfoNM?.get("location_not_available") ?: "")
    preferences.saveValue("my_city", translateResponseInfoNM?.get("my_city") ?: "")
    preferences.saveValue("next_to_me", translateResponseInfoNM?.get("next_to_me") ?: "")
    preferences.saveValue("here_will_be_your_shopping_history", translateResponseInfoNM?.get("here_will_be_your_shopping_history") ?: "")
    preferences.saveValue("all_promotions", translateResponseInfoNM?.get("all_promotions") ?: "")
    preferences.saveValue("my_balance", translateResponseInfoNM?.get("my_balance") ?: "")
    preferences.saveValue("shopping_history", translateResponseInfoNM?.get("shopping_history") ?: "")
    preferences.saveValue("attach_photo", translateResponseInfoNM?.get("attach_photo") ?: "")
    preferences.saveValue("discard_message", translateResponseInfoNM?.get("discard_message") ?: "")
    preferences.saveValue("call", translateResponseInfoNM?.get("call") ?: "")
    preferences.saveValue("route", translateResponseInfoNM?.get("route") ?: "")
    preferences.saveValue("phone", translateResponseInfoNM?.get("phone") ?: "")
    preferences.saveValue("address", translateResponseInfoNM?.get("address") ?: "")
    preferences.saveValue("shop_country", translateResponseInfoNM?.get("shop_country") ?: "")
    preferences.saveValue("shop_on_map", translateResponseInfoNM?.get("shop_on_map") ?: "")
    preferences.saveValue("near_by", translateResponseInfoNM?.get("near_by") ?: "")
    preferences.saveValue("by_cashback", translateResponseInfoNM?.get("by_cashback") ?: "")
    preferences.saveValue("trip_to_shop", translateResponseInfoNM?.get("trip_to_shop") ?: "")
    preferences.saveValue("promocode", translateResponseInfoNM?.get("promocode") ?: "")
    preferences.saveValue("promo_codes", translateResponseInfoNM?.get("promo_codes") ?: "")
    preferences.saveValue("status_upgrade", translateResponseInfoNM?.get("status_upgrade") ?: "")
    preferences.saveValue("copy_cv_text", translateResponseInfoNM?.get("copy_cv_text") ?: "")
    preferences.saveValue("enter_sponsor", translateResponseInfoNM?.get("enter_sponsor") ?: "")
    preferences.saveValue("promo_codes_promotion_expired", translateResponseInfoNM?.get("promo_codes_promotion_expired") ?: "")
    preferences.saveValue("operating", translateResponseInfoNM?.get("operating") ?: "")
    preferences.saveValue("expired", translateResponseInfoNM?.get("expired") ?: "")
    preferences.saveValue("promo_code_display", translateResponseInfoNM?.get("promo_code_display") ?: "")
    preferences.saveValue("promo_code_show", translateResponseInfoNM?.get("promo_code_show") ?: "")
    preferences.saveValue("terms_of_action", translateResponseInfoNM?.get("terms_of_action") ?: "")
    preferences.saveValue("get_promo_code", translateResponseInfoNM?.get("get_promo_code") ?: "")
    preferences.saveValue("promo_code_save_to_profile", translateResponseInfoNM?.get("promo_code_save_to_profile") ?: "")
    preferences.saveValue("map_need_google_map", translateResponseInfoNM?.get("map_need_google_map") ?: "")
    preferences.saveValue("map_google_map_not_installed", translateResponseInfoNM?.get("map_google_map_not_installed") ?: "")
    preferences.saveValue("type_current_password", translateResponseInfoNM?.get("type_current_password") ?: "")
    preferences.saveValue("change_password", translateResponseInfoNM?.get("change_password") ?: "")
    preferences.saveValue("input_password_first", translateResponseInfoNM?.get("input_password_first") ?: "")
    preferences.saveValue("continue_error", translateResponseInfoNM?.get("continue_error") ?: "")
    preferences.saveValue("change_account_password", translateResponseInfoNM?.get("change_account_password") ?: "")
    preferences.saveValue("distance_formater_m", translateResponseInfoNM?.get("distance_formater_m") ?: "")
    preferences.saveValue("distance_formater_km", translateResponseInfoNM?.get("distance_formater_km") ?: "")
    preferences.saveValue("distance_formater_long_way", translateResponseInfoNM?.get("distance_formater_long_way") ?: "")
    preferences.saveValue("distance_formater_m_2", translateResponseInfoNM?.get("distance_formater_m_2") ?: "")
    preferences.saveValue("distance_formater_km_2", translateResponseInfoNM?.get("distance_formater_km_2") ?: "")
    preferences.saveValue("distance_formater_long_way_2", translateResponseInfoNM?.get("distance_formater_long_way_2") ?: "")
    preferences.saveValue("category", translateResponseInfoNM?.get("category") ?: "")
    preferences.saveValue("check_not_accepted", translateResponseInfoNM?.get("check_not_accepted") ?: "")
    preferences.saveValue("eat", translateResponseInfoNM?.get("eat") ?: "")
    preferences.saveValue("tech", translateResponseInfoNM?.get("tech") ?: "")
    preferences.saveValue("beauty", translateResponseInfoNM?.get("beauty") ?: "")
    preferences.saveValue("trip", translateResponseInfoNM?.get("trip") ?: "")
    preferences.saveValue("send_another_receipt", translateResponseInfoNM?.get("send_another_receipt") ?: "")
    preferences.saveValue("share", translateResponseInfoNM?.get("share") ?: "")
    preferences.saveValue("online_and_offline_shop", translateResponseInfoNM?.get("online_and_offline_shop") ?: "")
    preferences.saveValue("online_shop", translateResponseInfoNM?.get("online_shop") ?: "")
    preferences.saveValue("offline_shop", translateResponseInfoNM?.get("offline_shop") ?: "")
    preferences.saveValue("online_shop_dot", translateResponseInfoNM?.get("online_shop_dot") ?: "")
    preferences.saveValue("offline_shop_dot", translateResponseInfoNM?.get("offline_shop_dot") ?: "")
    preferences.saveValue("show_categories", translateResponseInfoNM?.get("show_categories") ?: "")
    preferences.saveValue("s_offline", translateResponseInfoNM?.get("s_offline") ?: "")
    preferences.saveValue("s_online", translateResponseInfoNM?.get("s_online") ?: "")
    preferences.saveValue("more_actions", translateResponseInfoNM?.get("more_actions") ?: "")
    preferences.saveValue("more_shops", translateResponseInfoNM?.get("more_shops") ?: "")
    preferences.saveValue("co_brand_payment", translateResponseInfoNM?.get("co_brand_payment") ?: "")
    preferences.saveValue("location", translateResponseInfoNM?.get("location") ?: "")
    preferences.saveValue("offline_shops_supported", translateResponseInfoNM?.get("offline_shops_supported") ?: "")
    preferences.saveValue("offline_shops_unsupported", translateResponseInfoNM?.get("offline_shops_unsupported") ?: "")
    preferences.saveValue("open_map", translateResponseInfoNM?.get("open_map") ?: "")
    preferences.saveValue("scan_qr_partner", translateResponseInfoNM?.get("scan_qr_partner") ?: "")
    preferences.saveValue("shops_in_city", translateResponseInfoNM?.get("shops_in_city") ?: "")
    preferences.saveValue("shops_in_country", translateResponseInfoNM?.get("shops_in_country") ?: "")
    preferences.saveValue("city_search", translateResponseInfoNM?.get("city_search") ?: "")
    preferences.saveValue("auto_determine", translateResponseInfoNM?.get("auto_determine") ?: "")
    preferences.saveValue("honesty_good", translateResponseInfoNM?.get("honesty_good") ?: "")
    preferences.saveValue("honesty_netural", translateResponseInfoNM?.get("honesty_netural") ?: "")
    preferences.saveValue("honesty_bad", translateResponseInfoNM?.get("honesty_bad") ?: "")
    preferences.saveValue("onboardin_cashabak_activated", translateResponseInfoNM?.get("onboardin_cashabak_activated") ?: "")
    preferences.saveValue("onboarding_switips", translateResponseInfoNM?.get("onboarding_switips") ?: "")
    preferences.saveValue("onboarding_activate_later", translateResponseInfoNM?.get("onboarding_activate_later") ?: "")
    preferences.saveValue("onboardin_close", translateResponseInfoNM?.get("onboardin_close") ?: "")
    preferences.saveValue("onboarding_download_service", translateResponseInfoNM?.get("onboarding_download_service") ?: "")
    preferences.saveValue("onboarding_enable_switips", translateResponseInfoNM?.get("onboarding_enable_switips") ?: "")
    preferences.saveValue("onboarding_use_service", translateResponseInfoNM?.get("onboarding_use_service") ?: "")
    preferences.saveValue("good_luck_with_service", translateResponseInfoNM?.get("good_luck_with_service") ?: "")
    preferences.saveValue("onboarding_go_to_settings", translateResponseInfoNM?.get("onboarding_go_to_settings") ?: "")
    preferences.saveValue("onboarding_activate_text", translateResponseInfoNM?.get("onboarding_activate_text") ?: "")
    preferences.saveValue("onboarding_activate_text_tmp", translateResponseInfoNM?.get("onboarding_activate_text_tmp") ?: "")
    preferences.saveValue("ae_cashback_activate_text", translateResponseInfoNM?.get("ae_cashback_activate_text") ?: "")
    preferences.saveValue("onboarding_first_page_text", translateResponseInfoNM?.get("onboarding_first_page_text") ?: "")
    preferences.saveValue("onboarding_second_page_text", translateResponseInfoNM?.get("onboarding_second_page_text") ?: "")
    preferences.saveValue("onboading_third_page_text", translateResponseInfoNM?.get("onboading_third_page_text") ?: "")
    preferences.saveValue("onboardin_fourth_page_text", translateResponseInfoNM?.get("onboardin_fourth_page_text") ?: "")
    preferences.saveValue("onboarding_how_open_function", translateResponseInfoNM?.get("onboarding_how_open_function") ?: "")
    preferences.saveValue("onboarding_first_instraction", translateResponseInfoNM?.get("onboarding_first_instraction") ?: "")
    preferences.saveValue("onboarding_second_instraction", translateResponseInfoNM?.get("onboarding_second_instraction") ?: "")
    preferences.saveValue("onboarding_third_instraction", translateResponseInfoNM?.get("onboarding_third_instraction") ?: "")
    preferences.saveValue("onboarding_last_enter", translateResponseInfoNM?.get("onboarding_last_enter") ?: "")
    preferences.saveValue("onboarding_access_notification", translateResponseInfoNM?.get("onboarding_access_notification") ?: "")
    preferences.saveValue("min_withdraw", translateResponseInfoNM?.get("min_withdraw") ?: "")
    preferences.saveValue("max_withdraw", translateResponseInfoNM?.get("max_withdraw") ?: "")
    preferences.saveValue("code_expiration_time", translateResponseInfoNM?.get("code_expiration_time") ?: "")
    preferences.saveValue("code_expiration_time_left", translateResponseInfoNM?.get("code_expiration_time_left") ?: "")
    preferences.saveValue("confirm_payment_message", translateResponseInfoNM?.get("confirm_payment_message") ?: "")
    preferences.saveValue("confirm_payment_title", translateResponseInfoNM?.get("confirm_payment_title") ?: "")
    preferences.saveValue("confirm_payment_resend", translateResponseInfoNM?.get("confirm_payment_resend") ?: "")
    preferences.saveValue("voucher_order_status", translateResponseInfoNM?.get("voucher_order_status") ?: "")
    preferences.saveValue("order_created", translateResponseInfoNM?.get("order_created") ?: "")
    preferences.saveValue("order_wait_payment", translateResponseInfoNM?.get("order_wait_payment") ?: "")
    preferences.saveValue("order_finished", translateResponseInfoNM?.get("order_finished") ?: "")
    preferences.saveValue("order_finished_error", translateResponseInfoNM?.get("order_finished_error") ?: "")
    preferences.saveValue("order_partner_approved", translateResponseInfoNM?.get("order_partner_approved") ?: "")
    preferences.saveValue("voucher_created", translateResponseInfoNM?.get("voucher_created") ?: "")
    preferences.saveValue("voucher_wait_payment", translateResponseInfoNM?.get("voucher_wait_payment") ?: "")
    preferences.saveValue("voucher_finished", translateResponseInfoNM?.get("voucher_finished") ?: "")
    preferences.saveValue("voucher_finished_error", translateResponseInfoNM?.get("voucher_finished_error") ?: "")
    preferences.saveValue("voucher_ofd_pending", translateResponseInfoNM?.get("voucher_ofd_pending") ?: "")
    preferences.saveValue("voucher_ofd_result", translateResponseInfoNM?.get("voucher_ofd_result") ?: "")
    preferences.saveValue("voucher_ofd_result_error", translateResponseInfoNM?.get("voucher_ofd_result_error") ?: "")
    preferences.saveValue("your_rating", translateResponseInfoNM?.get("your_rating") ?: "")
    preferences.saveValue("new_not_person", translateResponseInfoNM?.get("new_not_person") ?: "")
    // Read back by wait_2, whose name differs from this key "wait".
    preferences.saveValue("wait", translateResponseInfoNM?.get("wait") ?: "")
    preferences.saveValue("new_at_person", translateResponseInfoNM?.get("new_at_person") ?: "")
    preferences.saveValue("active", translateResponseInfoNM?.get("active") ?: "")
    preferences.saveValue("blocked", translateResponseInfoNM?.get("blocked") ?: "")
    preferences.saveValue("annuled", translateResponseInfoNM?.get("annuled") ?: "")
    preferences.saveValue("closed_card", translateResponseInfoNM?.get("closed_card") ?: "")
    preferences.saveValue("unknown", translateResponseInfoNM?.get("unknown") ?: "")
    preferences.saveValue("empty", translateResponseInfoNM?.get("empty") ?: "")
    preferences.saveValue("not_framed", translateResponseInfoNM?.get("not_framed") ?: "")
    preferences.saveValue("copy_card_request_number", translateResponseInfoNM?.get("copy_card_request_number") ?: "")
    preferences.saveValue("apply_for_card", translateResponseInfoNM?.get("apply_for_card") ?: "")
    preferences.saveValue("continue_apply_for_card", translateResponseInfoNM?.get("continue_apply_for_card") ?: "")
    preferences.saveValue("create_qr", translateResponseInfoNM?.get("create_qr") ?: "")
    preferences.saveValue("qr_code_question", translateResponseInfoNM?.get("qr_code_question") ?: "")
    preferences.saveValue("qr_code_question_title", translateResponseInfoNM?.get("qr_code_question_title") ?: "")
    // The twelve month keys are written one after another. A missing month in the first map leaves
    // that month as "" while the others keep their new text.
    preferences.saveValue("january", translateResponseInfoNM?.get("january") ?: "")
    preferences.saveValue("february", translateResponseInfoNM?.get("february") ?: "")
    preferences.saveValue("march", translateResponseInfoNM?.get("march") ?: "")
    preferences.saveValue("april", translateResponseInfoNM?.get("april") ?: "")
    preferences.saveValue("may", translateResponseInfoNM?.get("may") ?: "")
    preferences.saveValue("june", translateResponseInfoNM?.get("june") ?: "")
    preferences.saveValue("july", translateResponseInfoNM?.get("july") ?: "")
    preferences.saveValue("august", translateResponseInfoNM?.get("august") ?: "")
    preferences.saveValue("september", translateResponseInfoNM?.get("september") ?: "")
    preferences.saveValue("october", translateResponseInfoNM?.get("october") ?: "")
    preferences.saveValue("november", translateResponseInfoNM?.get("november") ?: "")
    preferences.saveValue("december", translateResponseInfoNM?.get("december") ?: "")
    preferences.saveValue("ruble_account", translateResponseInfoNM?.get("ruble_account") ?: "")
    preferences.saveValue("byn_account", translateResponseInfoNM?.get("byn_account") ?: "")
    preferences.saveValue("kazakhstani_tenge", translateResponseInfoNM?.get("kazakhstani_tenge") ?: "")
    preferences.saveValue("dollar_account", translateResponseInfoNM?.get("dollar_account") ?: "")
    preferences.saveValue("hryvnia_account", translateResponseInfoNM?.get("hryvnia_account") ?: "")
    preferences.saveValue("euro_account", translateResponseInfoNM?.get("euro_account") ?: "")
    preferences.saveValue("details_empty_message", translateResponseInfoNM?.get("details_empty_message") ?: "")
    preferences.saveValue("certificate_bonus", translateResponseInfoNM?.get("certificate_bonus") ?: "")
    preferences.saveValue("convert_in", translateResponseInfoNM?.get("convert_in") ?: "")
    preferences.saveValue("convert_out", translateResponseInfoNM?.get("convert_out") ?: "")
    preferences.saveValue("other_bonus", translateResponseInfoNM?.get("other_bonus") ?: "")
    preferences.saveValue("pay_out", translateResponseInfoNM?.get("pay_out") ?: "")
    preferences.saveValue("personal_bonus", translateResponseInfoNM?.get("personal_bonus") ?: "")
    preferences.saveValue("referral_bonus", translateResponseInfoNM?.get("referral_bonus") ?: "")
    preferences.saveValue("shop_bonus", translateResponseInfoNM?.get("shop_bonus") ?: "")
    preferences.saveValue("shop_connect_bonus", translateResponseInfoNM?.get("shop_connect_bonus") ?: "")
    preferences.saveValue("team_bonus", translateResponseInfoNM?.get("team_bonus") ?: "")
    preferences.saveValue("cashback_credited_text", translateResponseInfoNM?.get("cashback_credited_text") ?: "")
    preferences.saveValue("paid_funds_text", translateResponseInfoNM?.get("paid_funds_text") ?: "")
    preferences.saveValue("apply", translateResponseInfoNM?.get("apply") ?: "")
    preferences.saveValue("transaction_type_text", translateResponseInfoNM?.get("transaction_type_text") ?: "")
    preferences.saveValue("period", translateResponseInfoNM?.get("period") ?: "")
    // The seven weekday keys from "monday" to "sunday" are written together from the first map,
    // each under its lowercase English name.
    preferences.saveValue("monday", translateResponseInfoNM?.get("monday") ?: "")
    preferences.saveValue("tuesday", translateResponseInfoNM?.get("tuesday") ?: "")
    preferences.saveValue("wednesday", translateResponseInfoNM?.get("wednesday") ?: "")
    preferences.saveValue("thursday", translateResponseInfoNM?.get("thursday") ?: "")
    preferences.saveValue("friday", translateResponseInfoNM?.get("friday") ?: "")
    preferences.saveValue("saturday", translateResponseInfoNM?.get("saturday") ?: "")
    preferences.saveValue("sunday", translateResponseInfoNM?.get("sunday") ?: "")
    preferences.saveValue("open", translateResponseInfoNM?.get("open") ?: "")
    preferences.saveValue("closed", translateResponseInfoNM?.get("closed") ?: "")
    preferences.saveValue("will_be_closed", translateResponseInfoNM?.get("will_be_closed") ?: "")
    preferences.saveValue("will_be_open", translateResponseInfoNM?.get("will_be_open") ?: "")
    preferences.saveValue("weekend", translateResponseInfoNM?.get("weekend") ?: "")
    preferences.saveValue("copy_contact", translateResponseInfoNM?.get("copy_contact") ?: "")
    preferences.saveValue("show_barcode", translateResponseInfoNM?.get("show_barcode") ?: "")
    preferences.saveValue("empty_result_error", translateResponseInfoNM?.get("empty_result_error") ?: "")
    preferences.saveValue("open_all_subcategories", translateResponseInfoNM?.get("open_all_subcategories") ?: "")
    preferences.saveValue("dear_client_message", translateResponseInfoNM?.get("dear_client_message") ?: "")
    preferences.saveValue("show_zero_products", translateResponseInfoNM?.get("show_zero_products") ?: "")
    preferences.saveValue("show_one_products", translateResponseInfoNM?.get("show_one_products") ?: "")
    preferences.saveValue("show_few_products", translateResponseInfoNM?.get("show_few_products") ?: "")
    preferences.saveValue("show_n_products", translateResponseInfoNM?.get("show_n_products") ?: "")
    preferences.saveValue("shop_details_conditions_cashbackRating", translateResponseInfoNM?.get("shop_details_conditions_cashbackRating") ?: "")
    preferences.saveValue("shop_details_conditions_time", translateResponseInfoNM?.get("shop_details_conditions_time") ?: "")
    preferences.saveValue("shop_details_conditions_timeMax", translateResponseInfoNM?.get("shop_details_conditions_timeMax") ?: "")
    preferences.saveValue("first_and_last_name", translateResponseInfoNM?.get("first_and_last_name") ?: "")
    preferences.saveValue("shop_details_is_delivery_available", translateResponseInfoNM?.get("shop_details_is_delivery_available") ?: "")
    preferences.saveValue("mdl_account", translateResponseInfoNM?.get("mdl_account") ?: "")
    preferences.saveValue("not_installed", translateResponseInfoNM?.get("not_installed") ?: "")
    preferences.saveValue("mxn_account", translateResponseInfoNM?.get("mxn_account") ?: "")
    // Last fixed write. The second map is applied only after it, as the existing comment below
    // explains.
    preferences.saveValue("main_bottom_navigation_tab_lifestyle",
      translateResponseInfoNM?.get("main_bottom_navigation_tab_lifestyle") ?: "")

    // Runs only after every fixed key above has been written, so a 1C key that lowercases to one
    // of those keys (for example "Login" becoming "login") replaces the value just taken from the
    // first map. Moving this loop above the fixed block would reverse that, and the first map's
    // value, or its "" fallback, would win. Mixed-case keys written above, such as "UID", "Repeat"
    // and "Send", are never reached this way, because a 1C "UID" is saved as "uid", a different
    // key string. Two 1C keys that differ only in case, such as "Balance" and "balance", both land
    // on one stored key, and whichever the map iterates later wins. A null map skips the loop and
    // leaves all earlier writes in place. An empty map does the same. Values are saved exactly as
    // given, with no "" fallback, since the declared value type holds no nulls. toLowerCase()
    // uses Locale.ROOT, so the stored key does not depend on the device language.
    translate1COpersResponseInfoNM?.forEach {
      // Save values from 1C with key in `lowercase` format.
      preferences.saveValue(it.key.toLowerCase(Locale.ROOT), it.value)
    }
  }

    /**
     * Обновить ошибки транслейта
     */
    override fun updateTranslateQqlErrors(translateResponseInfoNM: Map<String, String>?) {
        // One saveValue per entry; a null or empty map writes nothing. Unlike updateTranslate it
        // leaves the fixed keys alone unless an incoming key lowercases to one of them, so an
        // entry "No_Internet_Error" replaces the stored "no_internet_error". Two entries differing
        // only in case end up under one key, and the later in iteration order wins.
        // lowercase(Locale.ROOT) yields the same key as toLowerCase(Locale.ROOT) in
        // updateTranslate, so both methods address the same entries on every device.
        translateResponseInfoNM?.forEach { (translationKey, translationValue) ->
            // Ключи транслейтов сохраняются в lower case
            preferences.saveValue(translationKey.lowercase(Locale.ROOT), translationValue)
        }
    }

    /**
     * The getters from here to the end come after the update methods but read keys in the same way
     * as the getters above. Their place in the class has no effect on lookups.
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

    /**
     * Reads "valid_thru", written from the first map next to "gold" and "expiry_month_year".
     */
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
     * Reads key "wait", not "wait_2". updateTranslate stores that key from the first map's "wait"
     * entry, and a lowercased "Wait" from the second map replaces it.
     */
    override fun wait_2(): String {
        return preferences.getValue("wait") ?: ""
    }

    override fun want_to_close_application(): String {
        return preferences.getValue("want_to_close_application") ?: ""
    }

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

    /**
     * The fixed block of updateTranslate has no saveValue for "zip_code". This returns "" until
     * one of the lowercasing loops stores that key.
     */
    override fun zip_code(): String {
        return preferences.getValue("zip_code") ?: ""
    }
}

/**
 * Top-level private constants, visible only inside this file. Each holds its own name as text, so
 * Repeat equals "Repeat" with the same capital letter as the stored key. They are ordered by
 * character code, which puts the capitalised names ahead of the lowercase ones.
 */
private const val Repeat = "Repeat"
private const val Send = "Send"
/**
 * Keeps the upper case of the stored key "UID", which differs from the "uid" key that the
 * lowercasing loops would write.
 */
private const val UID = "UID"
private const val about = "about"
private const val about_shop = "about_shop"
private const val accept_license_consent = "accept_license_consent"
private const val action_cancel = "action_cancel"
private const val action_confirm = "action_confirm"
private const val action_continue = "action_continue"
private const val action_copy = "action_copy"
private const val action_done = "action_done"
private const val action_goto_setting = "action_goto_setting"
private const val action_login = "action_login"
private const val action_move = "action_move"
private const val action_ok = "action_ok"
private const val action_pay = "action_pay"
private const val action_repeat = "action_repeat"
private const val action_restore = "action_restore"
private const val action_save = "action_save"
private const val action_send = "action_send"
private const val action_send_retry = "action_send_retry"
private const val action_sign_up = "action_sign_up"
private const val action_sign_up_imperative = "action_sign_up_imperative"
private const val action_transfer = "action_transfer"
private const val actions = "actions"
private const val active = "active"
private const val add_photo = "add_photo"
private const val add_photo_ticket = "add_photo_ticket"
private const val address = "address"
private const val addresses = "addresses"
private const val ads_consent = "ads_consent"
private const val ae_cashback_activate_text = "ae_cashback_activate_text"
private const val all = "all"
private const val all_accounts = "all_accounts"
private const val all_categories = "all_categories"
private const val all_categories_short = "all_categories_short"
private const val all_partner_promotions = "all_partner_promotions"
private const val all_promotions = "all_promotions"
private const val all_purchases = "all_purchases"
private const val all_shops = "all_shops"
private const val allow_location_access = "allow_location_access"
private const val already_confirmed = "already_confirmed"
private const val already_signed_up_question = "already_signed_up_question"
private const val amount_with_commission = "amount_with_commission"
private const val and_will_be_credited_text = "and_will_be_credited_text"
private const val annuled = "annuled"
private const val app_about = "app_about"
private const val app_settings = "app_settings"
private const val append_check_photo = "append_check_photo"
private const val apply = "apply"
private const val apply_for_card = "apply_for_card"
private const val approve_paypass = "approve_paypass"
private const val april = "april"
private const val are_you_sure = "are_you_sure"
private const val at_the_exchange_rate = "at_the_exchange_rate"
private const val at_the_rate = "at_the_rate"
private const val attach_photo = "attach_photo"
private const val attention = "attention"
private const val august = "august"
private const val auto_determine = "auto_determine"
private const val available = "available"
private const val available_balance = "available_balance"
private const val balance = "balance"
private const val balance_approved = "balance_approved"
private const val balance_awaiting = "balance_awaiting"
private const val balance_cashback_date = "balance_cashback_date"
private const val balance_rejected = "balance_rejected"
private const val bank_card = "bank_card"
private const val banner = "banner"
private const val beauty = "beauty"
private const val begin = "begin"
private const val belorussia = "belorussia"
private const val beometric_not_available = "beometric_not_available"
private const val birthday_date = "birthday_date"
private const val blocked = "blocked"
private const val by_alpha = "by_alpha"
private const val by_cashback = "by_cashback"
private const val by_cashback_2 = "by_cashback_2"
private const val by_expiry_date = "by_expiry_date"
private const val by_popularity = "by_popularity"
private const val by_price_ascending = "by_price_ascending"
private const val by_price_descending = "by_price_descending"
private const val by_rating = "by_rating"
private const val by_update_date = "by_update_date"
private const val byn_account = "byn_account"
private const val call = "call"
private const val camera_permission_error = "camera_permission_error"
private const val card_active = "card_active"
private const val card_annulled = "card_annulled"
private const val card_blocked = "card_blocked"
private const val card_closed = "card_closed"
private const val card_currency = "card_currency"
private const val card_expired = "card_expired"
private const val card_expiry = "card_expiry"
private const val card_expiry_date = "card_expiry_date"
private const val card_holder = "card_holder"
private const val card_holder_should_not_be_empty = "card_holder_should_not_be_empty"
private const val card_number = "card_number"
private const val card_number_should_contains_range_digits = "card_number_should_contains_range_digits"
private const val card_order = "card_order"
private const val card_order_url_error = "card_order_url_error"
private const val card_should_be_activated = "card_should_be_activated"
private const val card_status = "card_status"
private const val card_waits_receiving = "card_waits_receiving"
private const val cash_currency = "cash_currency"
private const val cash_number = "cash_number"
private const val cash_out = "cash_out"
private const val cashback = "cashback"
private const val cashback_amount = "cashback_amount"
private const val cashback_credited_text = "cashback_credited_text"
private const val cashback_industries_time_not_pass = "cashback_industries_time_not_pass"
private const val category = "category"
private const val certificate_bonus = "certificate_bonus"
private const val change_account_password = "change_account_password"
private const val change_password = "change_password"
private const val change_pin_code = "change_pin_code"
private const val change_theme = "change_theme"
private const val charging_date = "charging_date"
private const val check_not_accepted = "check_not_accepted"
private const val check_not_yet_adopted = "check_not_yet_adopted"
private const val check_number = "check_number"
private const val check_sample = "check_sample"
private const val check_sample_description = "check_sample_description"
private const val choose_application_language = "choose_application_language"
private const val choose_theme = "choose_theme"
private const val choose_withdraw_account = "choose_withdraw_account"
private const val city = "city"
private const val city_not_found = "city_not_found"
private const val city_search = "city_search"
private const val closed = "closed"
private const val closed_card = "closed_card"
private const val co_brand_payment = "co_brand_payment"
private const val code_expiration_time = "code_expiration_time"
private const val code_expiration_time_left = "code_expiration_time_left"
private const val codedate_exist = "codedate_exist"
private const val codes_dont_match = "codes_dont_match"
private const val codeword_exist = "codeword_exist"
private const val come_back = "come_back"
private const val come_up_with_pin_code = "come_up_with_pin_code"
private const val comment = "comment"
private const val commission = "commission"
private const val commission_1 = "commission_1"
private const val confirm_not_needed = "confirm_not_needed"
private const val confirm_password = "confirm_password"
private const val confirm_payment_message = "confirm_payment_message"
private const val confirm_payment_resend = "confirm_payment_resend"
private const val confirm_payment_title = "confirm_payment_title"
private const val confirm_try_limit = "confirm_try_limit"
private const val confirmation = "confirmation"
private const val confirmation_code = "confirmation_code"
private const val consult_bank = "consult_bank"
private const val contact_support_text = "contact_support_text"
private const val contacts = "contacts"
private const val continue_apply_for_card = "continue_apply_for_card"
private const val continue_error = "continue_error"
private const val continue_processing = "continue_processing"
private const val convert = "convert"
private const val convert_currency = "convert_currency"
private const val convert_in = "convert_in"
private const val convert_out = "convert_out"
private const val copy_card_request_number = "copy_card_request_number"
private const val copy_contact = "copy_contact"
private const val copy_cv_text = "copy_cv_text"
private const val country = "country"
private const val country_not_found = "country_not_found"
private const val country_word = "country_word"
private const val create_qr = "create_qr"
private const val currency_converter = "currency_converter"
private const val currency_selection = "currency_selection"
private const val dark = "dark"
private const val date_and_time_of_purchase = "date_and_time_of_purchase"
private const val date_and_time_purchase = "date_and_time_purchase"
private const val date_pattern = "date_pattern"
private const val date_time = "date_time"
private const val dear_client_message = "dear_client_message"
private const val december = "december"
private const val decommissioned = "decommissioned"
private const val deducted_from_text = "deducted_from_text"
private const val default_country_template = "default_country_template"
private const val demo_mode = "demo_mode"
private const val demo_mode_disabled = "demo_mode_disabled"
private const val demo_mode_logout = "demo_mode_logout"
private const val details = "details"
private const val details_empty_message = "details_empty_message"
private const val didnt_found_partner = "didnt_found_partner"
private const val discard_message = "discard_message"
private const val distance_formater_km = "distance_formater_km"
private const val distance_formater_km_2 = "distance_formater_km_2"
private const val distance_formater_long_way = "distance_formater_long_way"
private const val distance_formater_long_way_2 = "distance_formater_long_way_2"
private const val distance_formater_m = "distance_formater_m"
private const val distance_formater_m_2 = "distance_formater_m_2"
private const val do_you_want_break_short_code = "do_you_want_break_short_code"
private const val dollar_account = "dollar_account"
private const val draft = "draft"
private const val e_payments = "e_payments"
private const val eat = "eat"
private const val email = "email"
private const val email_needed = "email_needed"
private const val email_stub = "email_stub"
private const val empty = "empty"
private const val empty_card_list = "empty_card_list"
private const val empty_online_orders_list = "empty_online_orders_list"
private const val empty_payments = "empty_payments"
private const val empty_result_error = "empty_result_error"
private const val empty_vouchers_list = "empty_vouchers_list"
private const val english = "english"
private const val enrolled = "enrolled"
private const val enrolment_account = "enrolment_account"
private const val enrolment_sum = "enrolment_sum"
private const val enter_code_sent_to_email = "enter_code_sent_to_email"
private const val enter_confirm_code_sms = "enter_confirm_code_sms"
private const val enter_correct_confirm_code = "enter_correct_confirm_code"
private const val enter_correct_email = "enter_correct_email"
private const val enter_correct_login = "enter_correct_login"
private const val enter_current_pin = "enter_current_pin"
private const val enter_fingerprint = "enter_fingerprint"
private const val enter_login_invited = "enter_login_invited"
private const val enter_new_password = "enter_new_password"
private const val enter_password_to_change_pay_pass = "enter_password_to_change_pay_pass"
private const val enter_pay_pass_to_continue_operation = "enter_pay_pass_to_continue_operation"
private const val enter_promocode_for_activate_promotion = "enter_promocode_for_activate_promotion"
private const val enter_register_country = "enter_register_country"
private const val enter_shop_name = "enter_shop_name"
private const val enter_short_code = "enter_short_code"
private const val enter_sponsor = "enter_sponsor"
private const val error = "error"
private const val error_camera_open_failure = "error_camera_open_failure"
private const val error_confirm_phone_empty = "error_confirm_phone_empty"
private const val error_confirm_phone_empty_code = "error_confirm_phone_empty_code"
private const val error_confirm_phone_save_error = "error_confirm_phone_save_error"
private const val error_confirm_phone_send_sms = "error_confirm_phone_send_sms"
private const val error_confirm_phone_sms_timeout_left = "error_confirm_phone_sms_timeout_left"
private const val error_confirm_phone_sms_timeout_not_pass = "error_confirm_phone_sms_timeout_not_pass"
private const val error_confirm_phone_wrong_code = "error_confirm_phone_wrong_code"
private const val error_invited_user_not_found = "error_invited_user_not_found"
private const val error_register_login_invalid = "error_register_login_invalid"
private const val error_register_login_too_long = "error_register_login_too_long"
private const val error_register_login_too_short = "error_register_login_too_short"
private const val error_transfer_min_amount = "error_transfer_min_amount"
private const val error_transfer_not_available = "error_transfer_not_available"
private const val error_transfer_not_enough_balance = "error_transfer_not_enough_balance"
private const val error_transfer_paypass_invalid = "error_transfer_paypass_invalid"
private const val error_transfer_prop_empty = "error_transfer_prop_empty"
private const val error_transfer_prop_validation = "error_transfer_prop_validation"
private const val error_user_not_found = "error_user_not_found"
private const val error_we_trying_to_solve_the_problem = "error_we_trying_to_solve_the_problem"
private const val error_when_getting_commissions_info = "error_when_getting_commissions_info"
private const val error_when_scan_qr = "error_when_scan_qr"
private const val error_while_report_sending_try_later = "error_while_report_sending_try_later"
private const val espanol = "espanol"
private const val eur_account = "eur_account"
private const val euro_account = "euro_account"
private const val exit = "exit"
private const val expire_should_consist_of_4_digits = "expire_should_consist_of_4_digits"
private const val expired = "expired"
private const val expiry_few_day = "expiry_few_day"
private const val expiry_few_hour = "expiry_few_hour"
private const val expiry_few_minute = "expiry_few_minute"
private const val expiry_month_year = "expiry_month_year"
private const val expiry_n_day = "expiry_n_day"
private const val expiry_n_hour = "expiry_n_hour"
private const val expiry_n_minute = "expiry_n_minute"
private const val expiry_one_day = "expiry_one_day"
private const val expiry_one_hour = "expiry_one_hour"
private const val expiry_one_minute = "expiry_one_minute"
private const val fake_bank_card_expiry = "fake_bank_card_expiry"
private const val fake_bank_card_holder = "fake_bank_card_holder"
private const val fake_bank_card_number = "fake_bank_card_number"
private const val fake_cash_number = "fake_cash_number"
private const val fake_e_payment_cash_number = "fake_e_payment_cash_number"
private const val fake_phone_number = "fake_phone_number"
private const val favorite = "favorite"
private const val favorites_shops_not_found = "favorites_shops_not_found"
private const val february = "february"
private const val feedback = "feedback"
private const val feedback_for_mobile_app = "feedback_for_mobile_app"
private const val few_day = "few_day"
private const val filter = "filter"
private const val filter_clear = "filter_clear"
private const val find_few_shops = "find_few_shops"
private const val find_from_search = "find_from_search"
private const val find_n_shops = "find_n_shops"
private const val find_one_shop = "find_one_shop"
private const val find_zero_shops = "find_zero_shops"
private const val fingerprint_login = "fingerprint_login"
private const val first_and_last_name = "first_and_last_name"
private const val first_name = "first_name"
private const val first_new = "first_new"
private const val flash_off = "flash_off"
private const val flash_on = "flash_on"
private const val fn = "fn"
private const val for_withdraw_you_must_setup_paypass = "for_withdraw_you_must_setup_paypass"
private const val fourth_nulls = "fourth_nulls"
private const val fp_fpd = "fp_fpd"
private const val friday = "friday"
private const val from = "from"
private const val from_favorite_shops = "from_favorite_shops"
private const val get_promo_code = "get_promo_code"
private const val get_push = "get_push"
private const val getting_shop_address_error = "getting_shop_address_error"
private const val gold = "gold"
private const val good_luck_with_service = "good_luck_with_service"
private const val goto_feedback_to_restore_paypass = "goto_feedback_to_restore_paypass"
private const val goto_shop = "goto_shop"
private const val here_will_be_your_cashback = "here_will_be_your_cashback"
private const val here_will_be_your_shopping_history = "here_will_be_your_shopping_history"
private const val honesty_bad = "honesty_bad"
private const val honesty_good = "honesty_good"
private const val honesty_netural = "honesty_netural"
private const val hryvnia_account = "hryvnia_account"
private const val if_you_sure_try_support_please = "if_you_sure_try_support_please"
private const val incorrect_pin_code = "incorrect_pin_code"
private const val input_password_first = "input_password_first"
private const val install = "install"
private const val interesting_country = "interesting_country"
private const val internal_server_error = "internal_server_error"
private const val invalid_confirm_code = "invalid_confirm_code"
private const val invite_friends = "invite_friends"
private const val invite_friends_description = "invite_friends_description"
private const val invite_person_login = "invite_person_login"
private const val invited_by = "invited_by"
private const val invited_user_incorrect = "invited_user_incorrect"
private const val invited_user_read = "invited_user_read"
private const val january = "january"
private const val july = "july"
private const val june = "june"
private const val kazakh = "kazakh"
private const val kazakhstan = "kazakhstan"
private const val kazakhstani_tenge = "kazakhstani_tenge"
private const val kzt_account = "kzt_account"
private const val landing_group_1_advantage_1_description = "landing_group_1_advantage_1_description"
private const val landing_group_1_advantage_1_title = "landing_group_1_advantage_1_title"
private const val landing_group_1_advantage_2_description = "landing_group_1_advantage_2_description"
private const val landing_group_1_advantage_2_title = "landing_group_1_advantage_2_title"
private const val landing_group_1_advantage_3_description = "landing_group_1_advantage_3_description"
private const val landing_group_1_advantage_3_title = "landing_group_1_advantage_3_title"
private const val landing_group_1_advantage_4_description = "landing_group_1_advantage_4_description"
private const val landing_group_1_advantage_4_title = "landing_group_1_advantage_4_title"
private const val landing_group_2_advantage_1_description = "landing_group_2_advantage_1_description"
private const val landing_group_2_advantage_1_title = "landing_group_2_advantage_1_title"
private const val landing_group_2_advantage_2_description = "landing_group_2_advantage_2_description"
private const val landing_group_2_advantage_2_title = "landing_group_2_advantage_2_title"
private const val landing_group_2_advantage_3_description = "landing_group_2_advantage_3_description"
private const val landing_group_2_advantage_3_title = "landing_group_2_advantage_3_title"
private const val landing_group_3_advantage_1_description = "landing_group_3_advantage_1_description"
private const val landing_group_3_advantage_1_title = "landing_group_3_advantage_1_title"
private const val landing_group_3_advantage_2_description = "landing_group_3_advantage_2_description"
private const val landing_group_3_advantage_2_title = "landing_group_3_advantage_2_title"
private const val landing_group_3_advantage_3_description = "landing_group_3_advantage_3_description"
private const val landing_group_3_advantage_3_title = "landing_group_3_advantage_3_title"
private const val landing_group_3_title = "landing_group_3_title"
private const val landing_group_4_advantage_1_description = "landing_group_4_advantage_1_description"
private const val landing_group_4_advantage_1_title = "landing_group_4_advantage_1_title"
private const val landing_group_4_advantage_2_description = "landing_group_4_advantage_2_description"
private const val landing_group_4_advantage_2_title = "landing_group_4_advantage_2_title"
private const val landing_group_4_advantage_3_description = "landing_group_4_advantage_3_description"
private const val landing_group_4_advantage_3_title = "landing_group_4_advantage_3_title"
private const val landing_group_4_title = "landing_group_4_title"
private const val landing_group_5_advantage_1_description = "landing_group_5_advantage_1_description"
private const val landing_group_5_advantage_1_title = "landing_group_5_advantage_1_title"
private const val landing_group_5_advantage_2_description = "landing_group_5_advantage_2_description"
private const val landing_group_5_advantage_2_title = "landing_group_5_advantage_2_title"
private const val landing_group_5_advantage_3_description = "landing_group_5_advantage_3_description"
private const val landing_group_5_advantage_3_title = "landing_group_5_advantage_3_title"
private const val landing_group_5_title = "landing_group_5_title"
private const val landing_group_6_advantage_1_description = "landing_group_6_advantage_1_description"
private const val landing_group_6_advantage_1_title = "landing_group_6_advantage_1_title"
private const val landing_group_6_advantage_2_description = "landing_group_6_advantage_2_description"
private const val landing_group_6_advantage_2_title = "landing_group_6_advantage_2_title"
private const val landing_group_6_advantage_3_description = "landing_group_6_advantage_3_description"
private const val landing_group_6_advantage_3_title = "landing_group_6_advantage_3_title"
private const val landing_procedure_description = "landing_procedure_description"
private const val landing_procedure_title = "landing_procedure_title"
private const val language = "language"
private const val last_name = "last_name"
private const val level_cashback = "level_cashback"
private const val license_agreement = "license_agreement"
private const val license_consent = "license_consent"
private const val light = "light"
private const val list = "list"
private const val little_time_has_passed_to_resend_confirm_code = "little_time_has_passed_to_resend_confirm_code"
private const val load_categories_error = "load_categories_error"
private const val load_countries_error = "load_countries_error"
private const val load_data_error = "load_data_error"
private const val load_shop_error = "load_shop_error"
private const val load_shop_promotions_error = "load_shop_promotions_error"
private const val location = "location"
private const val location_not_available = "location_not_available"
private const val login = "login"
private const val login_or_email = "login_or_email"
private const val login_params = "login_params"
private const val logout = "logout"
private const val logout_confirm = "logout_confirm"
private const val main = "main"
private const val main_bottom_navigation_tab_lifestyle = "main_bottom_navigation_tab_lifestyle"
private const val make_purchases = "make_purchases"
private const val map_google_map_not_installed = "map_google_map_not_installed"
private const val map_need_google_map = "map_need_google_map"
private const val march = "march"
private const val max_withdraw = "max_withdraw"
private const val may = "may"
private const val mdl_account = "mdl_account"
private const val message_not_sent = "message_not_sent"
private const val message_sent = "message_sent"
private const val message_sent_thank_you = "message_sent_thank_you"
private const val min_withdraw = "min_withdraw"
private const val monday = "monday"
private const val more_actions = "more_actions"
private const val more_few_promotion = "more_few_promotion"
private const val more_few_shops = "more_few_shops"
private const val more_n_promotion = "more_n_promotion"
private const val more_n_shops = "more_n_shops"
private const val more_one_promotion = "more_one_promotion"
private const val more_one_shop = "more_one_shop"
private const val more_shops = "more_shops"
private const val mxn_account = "mxn_account"
private const val my_balance = "my_balance"
private const val my_card = "my_card"
private const val my_city = "my_city"
private const val my_location_error = "my_location_error"
private const val my_purchases = "my_purchases"
private const val my_switips_card = "my_switips_card"
private const val n_day = "n_day"
private const val name_surname = "name_surname"
private const val navigate_to_website = "navigate_to_website"
private const val near_by = "near_by"
private const val need_phone_confirm = "need_phone_confirm"
private const val need_to_scan_qr_code_to_verify_purchase = "need_to_scan_qr_code_to_verify_purchase"
private const val need_to_setup_paypass_for_security_reasons = "need_to_setup_paypass_for_security_reasons"
private const val new_at_person = "new_at_person"
private const val new_code_sent = "new_code_sent"
private const val new_code_sent_sms = "new_code_sent_sms"
private const val new_not_person = "new_not_person"
private const val new_promotion = "new_promotion"
private const val newest = "newest"
private const val next = "next"
private const val next_to_me = "next_to_me"
private const val nickname = "nickname"
private const val no_account_question = "no_account_question"
private const val no_code_arrived = "no_code_arrived"
private const val no_data = "no_data"
private const val no_internet_error = "no_internet_error"
private const val no_matching_accounts = "no_matching_accounts"
private const val not_available = "not_available"
private const val not_found_by_query = "not_found_by_query"
private const val not_framed = "not_framed"
private const val not_installed = "not_installed"
private const val not_valid_card_number = "not_valid_card_number"
private const val not_valid_date = "not_valid_date"
private const val notification = "notification"
private const val november = "november"
private const val number_of_access = "number_of_access"
private const val number_of_check = "number_of_check"
private const val october = "october"
private const val offer_consent = "offer_consent"
private const val offline = "offline"
private const val offline_shop = "offline_shop"
private const val offline_shop_dot = "offline_shop_dot"
private const val offline_shops = "offline_shops"
private const val offline_shops_supported = "offline_shops_supported"
private const val offline_shops_unsupported = "offline_shops_unsupported"
private const val ok_understand = "ok_understand"
private const val old_code_obsolete_message = "old_code_obsolete_message"
private const val old_password = "old_password"
private const val on_map = "on_map"
private const val onboading_third_page_text = "onboading_third_page_text"
private const val onboardin_cashabak_activated = "onboardin_cashabak_activated"
private const val onboardin_close = "onboardin_close"
private const val onboardin_fourth_page_text = "onboardin_fourth_page_text"
private const val onboarding_access_notification = "onboarding_access_notification"
private const val onboarding_activate_later = "onboarding_activate_later"
private const val onboarding_activate_text = "onboarding_activate_text"
private const val onboarding_activate_text_tmp = "onboarding_activate_text_tmp"
private const val onboarding_download_service = "onboarding_download_service"
private const val onboarding_enable_switips = "onboarding_enable_switips"
private const val onboarding_first_instraction = "onboarding_first_instraction"
private const val onboarding_first_page_text = "onboarding_first_page_text"
private const val onboarding_go_to_settings = "onboarding_go_to_settings"
private const val onboarding_how_open_function = "onboarding_how_open_function"
private const val onboarding_last_enter = "onboarding_last_enter"
private const val onboarding_second_instraction = "onboarding_second_instraction"
private const val onboarding_second_page_text = "onboarding_second_page_text"
private const val onboarding_switips = "onboarding_switips"
private const val onboarding_third_instraction = "onboarding_third_instraction"
private const val onboarding_use_service = "onboarding_use_service"
private const val one_day = "one_day"
private const val online = "online"
private const val online_and_offline_shop = "online_and_offline_shop"
private const val online_orders = "online_orders"
private const val online_shop = "online_shop"
private const val online_shop_dot = "online_shop_dot"
private const val only_eco = "only_eco"
private const val only_gold_status = "only_gold_status"
private const val only_sale = "only_sale"
private const val only_with_image = "only_with_image"
private const val open = "open"
private const val open_all_subcategories = "open_all_subcategories"
private const val open_map = "open_map"
private const val operating = "operating"
private const val operation_complete = "operation_complete"
private const val order_card = "order_card"
private const val order_completed = "order_completed"
private const val order_created = "order_created"
private const val order_date = "order_date"
private const val order_declined = "order_declined"
private const val order_finished = "order_finished"
private const val order_finished_error = "order_finished_error"
private const val order_in_progress = "order_in_progress"
private const val order_number = "order_number"
private const val order_partner_approved = "order_partner_approved"
private const val order_status = "order_status"
private const val order_wait_payment = "order_wait_payment"
private const val os_language = "os_language"
private const val other = "other"
private const val other_bonus = "other_bonus"
private const val paid_funds_text = "paid_funds_text"
private const val parameter_wrong_format = "parameter_wrong_format"
private const val password = "password"
private const val password_digits_fail = "password_digits_fail"
private const val password_digits_ok = "password_digits_ok"
private const val password_format = "password_format"
private const val password_latin_only_fail = "password_latin_only_fail"
private const val password_latin_only_ok = "password_latin_only_ok"
private const val password_length_range_fail = "password_length_range_fail"
private const val password_length_range_ok = "password_length_range_ok"
private const val password_needed = "password_needed"
private const val passwords_do_not_match = "passwords_do_not_match"
private const val passwords_missmatch = "passwords_missmatch"
private const val pay_out = "pay_out"
private const val payment_dialog_message = "payment_dialog_message"
private const val payment_dialog_title = "payment_dialog_title"
private const val payments = "payments"
private const val paypass = "paypass"
private const val period = "period"
private const val personal_bonus = "personal_bonus"
private const val phone = "phone"
private const val phone_exists = "phone_exists"
private const val phone_number = "phone_number"
private const val pick_from_gallery = "pick_from_gallery"
private const val pin_code = "pin_code"
private const val please_add_photo_ticket = "please_add_photo_ticket"
private const val please_contact_with_support_if_you_make_first_scan = "please_contact_with_support_if_you_make_first_scan"
private const val please_repeat_or_contact_with_support = "please_repeat_or_contact_with_support"
private const val please_set_shop_of_purchase = "please_set_shop_of_purchase"
private const val please_wait = "please_wait"
private const val plus_amount = "plus_amount"
private const val price_1 = "price_1"
private const val product_name = "product_name"
private const val products = "products"
private const val profile = "profile"
private const val profile_data = "profile_data"
private const val profile_silver_text_base = "profile_silver_text_base"
private const val promo_code_display = "promo_code_display"
private const val promo_code_save_to_profile = "promo_code_save_to_profile"
private const val promo_code_show = "promo_code_show"
private const val promo_codes = "promo_codes"
private const val promo_codes_promotion_expired = "promo_codes_promotion_expired"
private const val promocode = "promocode"
private const val promotion = "promotion"
private const val promotion_rules = "promotion_rules"
private const val promotion_type = "promotion_type"
private const val promotions_not_found = "promotions_not_found"
private const val purchase_country = "purchase_country"
private const val purchase_registration = "purchase_registration"
private const val purchase_shop = "purchase_shop"
private const val qiwi_cash = "qiwi_cash"
private const val qr_code_exists_title = "qr_code_exists_title"
private const val qr_code_question = "qr_code_question"
private const val qr_code_question_title = "qr_code_question_title"
private const val qrcode_accepted = "qrcode_accepted"
private const val qrcode_cashback_message = "qrcode_cashback_message"
private const val qrcode_check_time = "qrcode_check_time"
private const val qrcode_declined = "qrcode_declined"
private const val qrcode_not_accepted = "qrcode_not_accepted"
private const val qrcode_not_accepted_message = "qrcode_not_accepted_message"
private const val qrcode_scanner = "qrcode_scanner"
private const val qrcode_scanner_enter_manual = "qrcode_scanner_enter_manual"
private const val qrcode_scanner_enter_manual_hint = "qrcode_scanner_enter_manual_hint"
private const val qrcode_store_cashback = "qrcode_store_cashback"
private const val qrcode_store_name = "qrcode_store_name"
private const val qrcode_unrecognized = "qrcode_unrecognized"
private const val read_to_account = "read_to_account"
private const val ready_for_issuance = "ready_for_issuance"
private const val receiver_commission = "receiver_commission"
private const val receiver_not_found = "receiver_not_found"
private const val receiver_search_query_hint = "receiver_search_query_hint"
private const val receiver_total_sum = "receiver_total_sum"
private const val recommend_keep_text = "recommend_keep_text"
private const val referral_bonus = "referral_bonus"
private const val region = "region"
private const val register_cournty = "register_cournty"
private const val register_email_exist = "register_email_exist"
private const val register_inviter_not_found = "register_inviter_not_found"
private const val register_login_exist = "register_login_exist"
private const val remember_country = "remember_country"
private const val remember_negative = "remember_negative"
private const val remember_neutral = "remember_neutral"
private const val remember_positive = "remember_positive"
private const val repeat_pin_code = "repeat_pin_code"
private const val repeat_scan_or_contact_with_support = "repeat_scan_or_contact_with_support"
private const val report_a_bug = "report_a_bug"
private const val report_was_not_sent = "report_was_not_sent"
private const val required_field = "required_field"
private const val resend_time = "resend_time"
private const val reset = "reset"
private const val restore_password = "restore_password"
private const val restore_password_question = "restore_password_question"
private const val restore_password_success = "restore_password_success"
private const val restore_pay_pass = "restore_pay_pass"
private const val restore_paypass = "restore_paypass"
private const val route = "route"
private const val rub_account = "rub_account"
private const val ruble_account = "ruble_account"
private const val russia = "russia"
private const val russian = "russian"
private const val s_offline = "s_offline"
private const val s_online = "s_online"
private const val saturday = "saturday"
private const val saved_pin_code = "saved_pin_code"
private const val scan_partner_qr_message = "scan_partner_qr_message"
private const val scan_qr_code = "scan_qr_code"
private const val scan_qr_partner = "scan_qr_partner"
private const val search = "search"
private const val sec = "sec"
private const val secret_card_number = "secret_card_number"
private const val secret_card_number_4_stars = "secret_card_number_4_stars"
private const val secret_numbers = "secret_numbers"
private const val security = "security"
private const val select_favorite_shops_and_make_purchases = "select_favorite_shops_and_make_purchases"
private const val select_purchase_country = "select_purchase_country"
private const val select_shop = "select_shop"
private const val send_another_receipt = "send_another_receipt"
private const val send_new_code_question = "send_new_code_question"
private const val send_qr_code_invalid_title = "send_qr_code_invalid_title"
private const val send_sms_limit = "send_sms_limit"
private const val send_without_partner = "send_without_partner"
private const val september = "september"
private const val service_text = "service_text"
private const val service_title = "service_title"
private const val session_expired_error = "session_expired_error"
private const val settings = "settings"
private const val settlement_account = "settlement_account"
private const val setup = "setup"
private const val sex = "sex"
private const val sex_female = "sex_female"
private const val sex_male = "sex_male"
private const val sex_not_specified = "sex_not_specified"
private const val sex_other = "sex_other"
private const val share = "share"
private const val shop_bonus = "shop_bonus"
private const val shop_connect_bonus = "shop_connect_bonus"
private const val shop_country = "shop_country"
/**
 * Keeps the capital R of the stored key. A lowercased form of this text would name a different
 * preference entry.
 */
private const val shop_details_conditions_cashbackRating = "shop_details_conditions_cashbackRating"
private const val shop_details_conditions_time = "shop_details_conditions_time"
private const val shop_details_conditions_timeMax = "shop_details_conditions_timeMax"
private const val shop_details_is_delivery_available = "shop_details_is_delivery_available"
private const val shop_loading_error = "shop_loading_error"
private const val shop_on_map = "shop_on_map"
private const val shop_type = "shop_type"
private const val shopping_history = "shopping_history"
private const val shops = "shops"
/**
 * The trailing underscore is part of the key text and sets it apart from the "shops" constant just
 * above.
 */
private const val shops_ = "shops_"
private const val shops_categories = "shops_categories"
private const val shops_in_city = "shops_in_city"
private const val shops_in_country = "shops_in_country"
private const val shops_not_found = "shops_not_found"
private const val shops_not_found_in_this_area = "shops_not_found_in_this_area"
private const val shops_on_map = "shops_on_map"
private const val show_barcode = "show_barcode"
private const val show_categories = "show_categories"
private const val show_few_products = "show_few_products"
private const val show_few_promotions = "show_few_promotions"
private const val show_few_shops = "show_few_shops"
private const val show_n_products = "show_n_products"
private const val show_n_promotions = "show_n_promotions"
private const val show_n_shops = "show_n_shops"
private const val show_on_map = "show_on_map"
private const val show_one_products = "show_one_products"
private const val show_one_promotion = "show_one_promotion"
private const val show_one_shop = "show_one_shop"
private const val show_zero_products = "show_zero_products"
private const val show_zero_promotions = "show_zero_promotions"
private const val show_zero_shops = "show_zero_shops"
private const val sign_in_app = "sign_in_app"
private const val sign_in_or_sign_up_by_invite = "sign_in_or_sign_up_by_invite"
private const val signup_noun = "signup_noun"
private const val sms_code = "sms_code"
private const val socket_timeout_error = "socket_timeout_error"
private const val software_contract = "software_contract"
private const val sort = "sort"
private const val ssl_error = "ssl_error"
private const val state = "state"
private const val state_required_field = "state_required_field"
private const val status = "status"
private const val status_approved = "status_approved"
private const val status_classic = "status_classic"
private const val status_declined = "status_declined"
private const val status_gold = "status_gold"
private const val status_pending = "status_pending"
private const val status_silver = "status_silver"
private const val status_upgrade = "status_upgrade"
private const val storage_permission_error = "storage_permission_error"
private const val sub_license_agreement = "sub_license_agreement"
private const val sum = "sum"
private const val sum_and_commission = "sum_and_commission"
private const val summ_of_check = "summ_of_check"
private const val sunday = "sunday"
private const val supported = "supported"
private const val switips_card_pay = "switips_card_pay"
private const val take_picture = "take_picture"
private const val team_bonus = "team_bonus"
private const val tech = "tech"
private const val term_of_enrollment = "term_of_enrollment"
private const val terminal_not_found_title = "terminal_not_found_title"
private const val terms = "terms"
private const val terms_of_action = "terms_of_action"
private const val thanks_for_contact_to_us = "thanks_for_contact_to_us"
private const val theme = "theme"
private const val this_code_will_be_used_for_faster_login = "this_code_will_be_used_for_faster_login"
private const val thursday = "thursday"
private const val to_sort = "to_sort"
private const val top10 = "top10"
private const val touch_the_sensor_for_auth = "touch_the_sensor_for_auth"
private const val track_balance_in_personal_dashboard = "track_balance_in_personal_dashboard"
private const val track_your_cashback_in_personal_dashboard = "track_your_cashback_in_personal_dashboard"
private const val transaction_between_accounts = "transaction_between_accounts"
private const val transaction_declined = "transaction_declined"
private const val transaction_not_found = "transaction_not_found"
private const val transaction_type_text = "transaction_type_text"
private const val translations = "translations"
private const val trip = "trip"
private const val trip_to_shop = "trip_to_shop"
private const val try_scan_later = "try_scan_later"
private const val tuesday = "tuesday"
private const val type_current_password = "type_current_password"
private const val type_login_or_email = "type_login_or_email"
private const val type_password = "type_password"
private const val type_the_paypass_consist_of_six_digits = "type_the_paypass_consist_of_six_digits"
private const val uah_account = "uah_account"
private const val ukraine = "ukraine"
private const val ukrainian = "ukrainian"
private const val unknown = "unknown"
private const val unknown_account = "unknown_account"
private const val unknown_error = "unknown_error"
private const val unknown_status = "unknown_status"
private const val unknown_status_without_value = "unknown_status_without_value"
private const val unsupported = "unsupported"
private const val until = "until"
private const val up_to = "up_to"
private const val update_user_encrypting_error = "update_user_encrypting_error"
private const val updated_pin_code = "updated_pin_code"
private const val usd_account = "usd_account"
private const val use = "use"
private const val use_fingerprint = "use_fingerprint"
private const val use_fingerprint_dialog_title = "use_fingerprint_dialog_title"
private const val use_fingerprint_login = "use_fingerprint_login"
private const val use_phone = "use_phone"
private const val use_pin_code = "use_pin_code"
private const val use_the_qr_scanner = "use_the_qr_scanner"
private const val use_the_qr_scanner_for_check_scanning = "use_the_qr_scanner_for_check_scanning"
private const val user_save = "user_save"
private const val users_promotions = "users_promotions"
private const val valid_thru = "valid_thru"
private const val version = "version"
private const val vip = "vip"
private const val vip_suggestions = "vip_suggestions"
private const val voucher_created = "voucher_created"
private const val voucher_finished = "voucher_finished"
private const val voucher_finished_error = "voucher_finished_error"
private const val voucher_ofd_pending = "voucher_ofd_pending"
private const val voucher_ofd_result = "voucher_ofd_result"
private const val voucher_ofd_result_error = "voucher_ofd_result_error"
private const val voucher_order_status = "voucher_order_status"
private const val voucher_wait_payment = "voucher_wait_payment"
private const val vouchers = "vouchers"
/**
 * Holds "wait", the key that the getter wait_2 reads.
 */
private const val wait = "wait"
private const val want_to_close_application = "want_to_close_application"
private const val we_already_working_on_it_please_wait = "we_already_working_on_it_please_wait"
private const val website = "website"
private const val wednesday = "wednesday"
private const val weekend = "weekend"
private const val welcome = "welcome"
private const val where_found_data_of_check = "where_found_data_of_check"
private const val will_be_closed = "will_be_closed"
private const val will_be_enrolled = "will_be_enrolled"
private const val will_be_open = "will_be_open"
private const val will_be_write_off = "will_be_write_off"
private const val will_have_to_restart_restore_password = "will_have_to_restart_restore_password"
private const val withdraw_declined = "withdraw_declined"
private const val withdraw_empty_balance_error_text = "withdraw_empty_balance_error_text"
private const val withdraw_from = "withdraw_from"
private const val withdraw_funds = "withdraw_funds"
private const val withdraw_minimal_sum = "withdraw_minimal_sum"
private const val withdraw_type = "withdraw_type"
private const val withdraw_use_website = "withdraw_use_website"
private const val without_paypass_you_cant_make_withdraw = "without_paypass_you_cant_make_withdraw"
private const val write_off_account = "write_off_account"
private const val wrong_code_remained_few_tries = "wrong_code_remained_few_tries"
private const val wrong_code_remained_many_tries = "wrong_code_remained_many_tries"
private const val wrong_code_remained_one_try = "wrong_code_remained_one_try"
private const val wrong_password = "wrong_password"
private const val wrong_password_or_login = "wrong_password_or_login"
private const val yandex_money = "yandex_money"
private const val your_product_was_buyed_another_shop = "your_product_was_buyed_another_shop"
private const val your_rating = "your_rating"
private const val your_report_sent_to_support = "your_report_sent_to_support"
private const val your_status = "your_status"
/**
 * Holds "zip_code", the same text that the zip_code getter passes to getValue.
 */
private const val zip_code = "zip_code"
