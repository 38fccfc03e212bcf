package ru.ralvodex.switips.data.storage.preferences.persistence

import ru.ralvodex.switips.data.storage.persistence.TranslatePersistence
import ru.ralvodex.switips.data.storage.preferences.AppPreferences

// Reads translated UI strings from app preferences, returning an empty string
// when a key has no stored value.
class TranslatePersistenceImpl constructor(
  private val preferences: AppPreferences
): TranslatePersistence {

  /**
   * Every getter here follows one rule: the key passed to getValue is the method name, character
   * for character and case included. Renaming a method without renaming the stored key makes it
   * return an empty string. An absent key and a key stored as an empty string both come back as
   * "", so callers cannot tell them apart. Nothing is cached: each call reads preferences again,
   * so a value written later is seen by the next call.
   */
  override fun Repeat(): String = preferences.getValue("Repeat") ?: ""

  /**
   * "Send" and "action_send" are separate keys, and neither falls back to the other when empty.
   */
  override fun Send(): String = preferences.getValue("Send") ?: ""

  /**
   * The key is upper case "UID", so a value stored under "uid" would not be found.
   */
  override fun UID(): String = preferences.getValue("UID") ?: ""

  override fun about(): String = preferences.getValue("about") ?: ""

  override fun about_shop(): String = preferences.getValue("about_shop") ?: ""

  /**
   * If no consent text is stored, the result is an empty string rather than an error, so anything
   * displaying it receives blank text.
   */
  override fun accept_license_consent(): String = preferences.getValue("accept_license_consent") ?: ""

  override fun action_cancel(): String = preferences.getValue("action_cancel") ?: ""

  override fun action_confirm(): String = preferences.getValue("action_confirm") ?: ""

  override fun action_continue(): String = preferences.getValue("action_continue") ?: ""

  override fun action_copy(): String = preferences.getValue("action_copy") ?: ""

  override fun action_done(): String = preferences.getValue("action_done") ?: ""

  override fun action_goto_setting(): String = preferences.getValue("action_goto_setting") ?: ""

  override fun action_login(): String = preferences.getValue("action_login") ?: ""

  override fun action_move(): String = preferences.getValue("action_move") ?: ""

  override fun action_ok(): String = preferences.getValue("action_ok") ?: ""

  override fun action_pay(): String = preferences.getValue("action_pay") ?: ""

  /**
   * "action_repeat" is a separate key from "Repeat", so the two texts can differ, or one can be
   * empty while the other is set.
   */
  override fun action_repeat(): String = preferences.getValue("action_repeat") ?: ""

  override fun action_restore(): String = preferences.getValue("action_restore") ?: ""

  override fun action_save(): String = preferences.getValue("action_save") ?: ""

  override fun action_send(): String = preferences.getValue("action_send") ?: ""

  override fun action_send_retry(): String = preferences.getValue("action_send_retry") ?: ""

  override fun action_sign_up(): String = preferences.getValue("action_sign_up") ?: ""

  override fun action_sign_up_imperative(): String = preferences.getValue("action_sign_up_imperative") ?: ""

  override fun action_transfer(): String = preferences.getValue("action_transfer") ?: ""

  override fun actions(): String = preferences.getValue("actions") ?: ""

  override fun active(): String = preferences.getValue("active") ?: ""

  override fun add_photo(): String = preferences.getValue("add_photo") ?: ""

  override fun add_photo_ticket(): String = preferences.getValue("add_photo_ticket") ?: ""

  override fun address(): String = preferences.getValue("address") ?: ""

  override fun addresses(): String = preferences.getValue("addresses") ?: ""

  override fun ads_consent(): String = preferences.getValue("ads_consent") ?: ""

  override fun ae_cashback_activate_text(): String = preferences.getValue("ae_cashback_activate_text") ?: ""

  override fun all(): String = preferences.getValue("all") ?: ""

  override fun all_accounts(): String = preferences.getValue("all_accounts") ?: ""

  override fun all_categories(): String = preferences.getValue("all_categories") ?: ""

  override fun all_categories_short(): String = preferences.getValue("all_categories_short") ?: ""

  override fun all_partner_promotions(): String = preferences.getValue("all_partner_promotions") ?: ""

  override fun all_promotions(): String = preferences.getValue("all_promotions") ?: ""

  override fun all_purchases(): String = preferences.getValue("all_purchases") ?: ""

  override fun all_shops(): String = preferences.getValue("all_shops") ?: ""

  override fun allow_location_access(): String = preferences.getValue("allow_location_access") ?: ""

  override fun already_confirmed(): String = preferences.getValue("already_confirmed") ?: ""

  override fun already_signed_up_question(): String = preferences.getValue("already_signed_up_question") ?: ""

  override fun amount_with_commission(): String = preferences.getValue("amount_with_commission") ?: ""

  /**
   * Only the raw stored fragment is returned, and no joining with amounts or other text is done
   * here.
   */
  override fun and_will_be_credited_text(): String = preferences.getValue("and_will_be_credited_text") ?: ""

  /**
   * The key keeps the spelling "annuled", while card_annulled uses "annulled". The stored data
   * must use exactly these spellings for each lookup to find its value.
   */
  override fun annuled(): String = preferences.getValue("annuled") ?: ""

  override fun app_about(): String = preferences.getValue("app_about") ?: ""

  override fun app_settings(): String = preferences.getValue("app_settings") ?: ""

  override fun append_check_photo(): String = preferences.getValue("append_check_photo") ?: ""

  /**
   * Called as apply() with no arguments, this member runs. A call that passes a lambda, as in
   * apply { }, still resolves to Kotlin's scope function, because this member takes no parameters.
   */
  override fun apply(): String = preferences.getValue("apply") ?: ""

  override fun apply_for_card(): String = preferences.getValue("apply_for_card") ?: ""

  override fun approve_paypass(): String = preferences.getValue("approve_paypass") ?: ""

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

  override fun balance(): String = preferences.getValue("balance") ?: ""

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
   * The key is "beometric_not_available" as spelled. Changing the spelling here alone would make
   * the lookup miss the stored value.
   */
  override fun beometric_not_available(): String = preferences.getValue("beometric_not_available") ?: ""

  override fun birthday_date(): String = preferences.getValue("birthday_date") ?: ""

  override fun blocked(): String = preferences.getValue("blocked") ?: ""

  override fun by_alpha(): String = preferences.getValue("by_alpha") ?: ""

  override fun by_cashback(): String = preferences.getValue("by_cashback") ?: ""

  /**
   * by_cashback and by_cashback_2 are independent keys, and an empty by_cashback_2 does not borrow
   * the by_cashback text.
   */
  override fun by_cashback_2(): String = preferences.getValue("by_cashback_2") ?: ""

  override fun by_expiry_date(): String = preferences.getValue("by_expiry_date") ?: ""

  override fun by_popularity(): String = preferences.getValue("by_popularity") ?: ""

  override fun by_price_ascending(): String = preferences.getValue("by_price_ascending") ?: ""

  override fun by_price_descending(): String = preferences.getValue("by_price_descending") ?: ""

  override fun by_rating(): String = preferences.getValue("by_rating") ?: ""

  override fun by_update_date(): String = preferences.getValue("by_update_date") ?: ""

  override fun byn_account(): String = preferences.getValue("byn_account") ?: ""

  override fun call(): String = preferences.getValue("call") ?: ""

  override fun camera_permission_error(): String = preferences.getValue("camera_permission_error") ?: ""

  override fun card_active(): String = preferences.getValue("card_active") ?: ""

  override fun card_annulled(): String = preferences.getValue("card_annulled") ?: ""

  override fun card_blocked(): String = preferences.getValue("card_blocked") ?: ""

  override fun card_closed(): String = preferences.getValue("card_closed") ?: ""

  override fun card_currency(): String = preferences.getValue("card_currency") ?: ""

  override fun card_expired(): String = preferences.getValue("card_expired") ?: ""

  override fun card_expiry(): String = preferences.getValue("card_expiry") ?: ""

  override fun card_expiry_date(): String = preferences.getValue("card_expiry_date") ?: ""

  override fun card_holder(): String = preferences.getValue("card_holder") ?: ""

  /**
   * Only the message text is returned; no check of the card holder happens here.
   */
  override fun card_holder_should_not_be_empty(): String = preferences.getValue("card_holder_should_not_be_empty") ?: ""

  override fun card_number(): String = preferences.getValue("card_number") ?: ""

  /**
   * Any digit range comes only from the stored text, since this method supplies no numbers of its
   * own.
   */
  override fun card_number_should_contains_range_digits(): String = preferences.getValue("card_number_should_contains_range_digits") ?: ""

  override fun card_order(): String = preferences.getValue("card_order") ?: ""

  override fun card_order_url_error(): String = preferences.getValue("card_order_url_error") ?: ""

  override fun card_should_be_activated(): String = preferences.getValue("card_should_be_activated") ?: ""

  override fun card_status(): String = preferences.getValue("card_status") ?: ""

  override fun card_waits_receiving(): String = preferences.getValue("card_waits_receiving") ?: ""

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
   * code_expiration_time and code_expiration_time_left are separate keys. Any placeholders in the
   * stored text are not filled in here, and the value is returned exactly as stored.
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
   * commission_1 is its own key, distinct from commission, with no fallback between the two.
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

  override fun convert(): String = preferences.getValue("convert") ?: ""

}
