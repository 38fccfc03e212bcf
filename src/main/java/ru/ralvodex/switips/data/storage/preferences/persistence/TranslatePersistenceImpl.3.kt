package ru.ralvodex.switips.data.storage.preferences.persistence

import ru.ralvodex.switips.data.storage.persistence.TranslatePersistence
import ru.ralvodex.switips.data.storage.preferences.AppPreferences

// Implements the TranslatePersistence getters that read localized strings from preferences,
// returning an empty string when no value is stored.
class TranslatePersistenceImpl(
  private val preferences: AppPreferences
) : TranslatePersistence {
  /**
   * Every getter here passes its own method name, character for character, as the preference key,
   * and keeps no copy of the result: each call goes to preferences.getValue again. Renaming a
   * method without changing its string literal still compiles but reads the old key, so the text
   * comes back as "" until a value is stored under the new name.
   */
  override fun good_luck_with_service(): String {
    // The elvis operator turns a missing key into "", so callers never receive null. They also
    // cannot tell an absent translation from one that was stored as an empty string.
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
   * The key is spelled "honesty_netural", the same as the method name. Changing only one of the
   * two makes the lookup return "".
   */
  override fun honesty_netural(): String {
    return preferences.getValue("honesty_netural") ?: ""
  }

  /**
   * Each currency account label is a separate key. A missing entry for one currency gives ""
   * without affecting the others.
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

  /**
   * Month names are stored as plain keys like the rest. Nothing here formats dates or checks a
   * locale; the stored text is returned unchanged.
   */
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

  override fun kazakhstani_tenge(): String {
    return preferences.getValue("kazakhstani_tenge") ?: ""
  }

  override fun kzt_account(): String {
    return preferences.getValue("kzt_account") ?: ""
  }

  /**
   * Landing keys follow the pattern landing_group_<g>_advantage_<a>_<title|description>. Each
   * title and description is fetched separately, so a title can come back filled while its
   * description is "".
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
   * A group title is its own key, separate from the advantage entries of that group. It can be
   * present or "" independently of them.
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

  /**
   * Keys carry no prefix or namespace, so this getter reads whatever value sits under the plain
   * name "language" in the preferences. Anything else that writes a value under that name changes
   * what is returned here.
   */
  override fun language(): String {
    return preferences.getValue("language") ?: ""
  }

  override fun last_name(): String {
    return preferences.getValue("last_name") ?: ""
  }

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

  /**
   * The same plain-key rule applies: "login" is looked up exactly as written, with nothing added
   * to separate it from other entries.
   */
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

  override fun main(): String {
    return preferences.getValue("main") ?: ""
  }

  override fun main_bottom_navigation_tab_lifestyle(): String {
    return preferences.getValue("main_bottom_navigation_tab_lifestyle") ?: ""
  }

  override fun make_purchases(): String {
    return preferences.getValue("make_purchases") ?: ""
  }

  override fun map_google_map_not_installed(): String {
    return preferences.getValue("map_google_map_not_installed") ?: ""
  }

  override fun map_need_google_map(): String {
    return preferences.getValue("map_need_google_map") ?: ""
  }

  override fun march(): String {
    return preferences.getValue("march") ?: ""
  }

  /**
   * The value is returned as label text in a String. No amount is parsed or checked here, and a
   * missing key gives "" rather than a number.
   */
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

  /**
   * Weekday names follow the same rule as the months: the value is returned exactly as stored.
   */
  override fun monday(): String {
    return preferences.getValue("monday") ?: ""
  }

  override fun more_actions(): String {
    return preferences.getValue("more_actions") ?: ""
  }

  /**
   * more_few_promotion, more_n_promotion and more_one_promotion are read as three unrelated keys.
   * This class does not choose between them by count, and each one returns "" on its own when
   * absent.
   */
  override fun more_few_promotion(): String {
    return preferences.getValue("more_few_promotion") ?: ""
  }

  /**
   * The shop variants work the same way: more_few_shops, more_n_shops and more_one_shop are
   * independent keys, and the singular one is spelled "shop", not "shops".
   */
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
   * The stored string is returned unchanged, with no substitution of numbers into it.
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

  override fun no_matching_accounts(): String {
    return preferences.getValue("no_matching_accounts") ?: ""
  }

}
