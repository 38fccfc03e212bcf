/*
 * Serves the app's translated texts and refreshes them from the network. Nearly every method is a
 * getter with no arguments that forwards to the method of the same name on TranslatePersistence,
 * so reads are synchronous and return whatever the persistence holds at that moment.
 * updateTranslateData is the only method here that writes. It fetches the main and operation texts
 * for a language, hands them to the persistence and emits on the relay that observeLanguageChanges
 * exposes; only then does it fetch and store the error texts. Subscribe to observeLanguageChanges
 * before starting an update, since the relay does not replay past emissions.
 */
package ru.ralvodex.switips.repositories.preferences

import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable
import io.reactivex.Single

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.switips.data.network.SwitipsApi
import ru.ralvodex.switips.data.storage.persistence.TranslatePersistence

/**
 * All three collaborators come in through the constructor, which the Toothpick factory fills from
 * its scope. api and schedulers are used only by updateTranslateData. translatePersistence is both
 * the read source for every getter and the write target of the update, so this class holds no text
 * of its own and no cache to invalidate.
 */
class TranslateRepositoryImpl(
    private val api: SwitipsApi,
    private val translatePersistence: TranslatePersistence,
    private val schedulers: AppSchedulers
) : TranslateRepository {
    /**
     * Carries a Unit pulse after each successful store of the main translations. A PublishRelay
     * never completes or errors and keeps no value, so a subscriber hears only the updates that
     * happen after it subscribes. accept is called from the update chain's thread, so subscribers
     * run on that thread unless they switch with observeOn.
     */
    private val updateTranslateDataRelay: PublishRelay<Unit> = PublishRelay.create<Unit>()

    /**
     * Capitalized getters are separate from lowercase ones of similar meaning: Repeat() reads
     * translatePersistence.Repeat(), while action_repeat() reads action_repeat(), so choosing one
     * over the other can show a different text. Nothing is cached here and each call asks the
     * persistence again, so once updateTranslateData has stored new texts the next call already
     * returns the new language.
     */
    override fun Repeat(): String = translatePersistence.Repeat()

    /**
     * Same split as Repeat: Send(), action_send() and action_send_retry() go to three different
     * persistence methods.
     */
    override fun Send(): String = translatePersistence.Send()

    /**
     * The return type is a non-null String, so this class never hands null to a caller; what comes
     * back before the first update depends on the persistence.
     */
    override fun UID(): String = translatePersistence.UID()

    /**
     * Exposes the relay typed as Observable, so the public signature offers only subscription. It
     * fires right after the main and operation texts are stored and before the error texts are
     * requested, so a listener that reads error texts in its handler may still see the previous
     * language's errors. It also fires when the response held no data for the language, because
     * the emit does not depend on any map being found.
     */
    override fun observeLanguageChanges(): Observable<Unit> = updateTranslateDataRelay

    /**
     * Most getters below are sorted by name. Each takes no argument and forwards to the
     * persistence method of the same name, which keeps this class a pure pass-through.
     */
    override fun about_shop(): String = translatePersistence.about_shop()

    /**
     * accept_license_consent, license_consent, license_agreement, offer_consent, ads_consent and
     * software_contract read six separate persistence methods; nothing here derives one from
     * another.
     */
    override fun accept_license_consent(): String = translatePersistence.accept_license_consent()

    /**
     * The action_ getters read entries separate from the plainly named ones: action_confirm
     * differs from confirmation, action_sign_up from signup_noun, and action_restore from
     * restore_password.
     */
    override fun action_cancel(): String = translatePersistence.action_cancel()

    override fun action_confirm(): String = translatePersistence.action_confirm()

    override fun action_continue(): String = translatePersistence.action_continue()

    override fun action_done(): String = translatePersistence.action_done()

    override fun action_login(): String = translatePersistence.action_login()

    override fun action_move(): String = translatePersistence.action_move()

    override fun action_ok(): String = translatePersistence.action_ok()

    override fun action_repeat(): String = translatePersistence.action_repeat()

    override fun action_restore(): String = translatePersistence.action_restore()

    override fun action_save(): String = translatePersistence.action_save()

    override fun action_send(): String = translatePersistence.action_send()

    override fun action_send_retry(): String = translatePersistence.action_send_retry()

    override fun action_sign_up(): String = translatePersistence.action_sign_up()

    /**
     * action_sign_up_imperative and action_sign_up forward to two different methods, so the two
     * wordings can differ per language.
     */
    override fun action_sign_up_imperative(): String = translatePersistence.action_sign_up_imperative()

    override fun action_transfer(): String = translatePersistence.action_transfer()

    override fun actions(): String = translatePersistence.actions()

    override fun active(): String = translatePersistence.active()

    override fun add_photo(): String = translatePersistence.add_photo()

    override fun add_photo_ticket(): String = translatePersistence.add_photo_ticket()

    override fun address(): String = translatePersistence.address()

    override fun ads_consent(): String = translatePersistence.ads_consent()

    /**
     * all, all_categories and all_categories_short are three independent entries; the short form
     * is not cut from the long one here.
     */
    override fun all(): String = translatePersistence.all()

    override fun all_categories(): String = translatePersistence.all_categories()

    override fun all_categories_short(): String = translatePersistence.all_categories_short()

    override fun all_partner_promotions(): String = translatePersistence.all_partner_promotions()

    override fun all_promotions(): String = translatePersistence.all_promotions()

    override fun all_shops(): String = translatePersistence.all_shops()

    override fun allow_location_access(): String = translatePersistence.allow_location_access()

    override fun already_signed_up_question(): String = translatePersistence.already_signed_up_question()

    override fun amount_with_commission(): String = translatePersistence.amount_with_commission()

    override fun and_will_be_credited_text(): String = translatePersistence.and_will_be_credited_text()

    override fun annuled(): String = translatePersistence.annuled()

    override fun app_about(): String = translatePersistence.app_about()

    override fun app_settings(): String = translatePersistence.app_settings()

    override fun append_check_photo(): String = translatePersistence.append_check_photo()

    override fun apply(): String = translatePersistence.apply()

    override fun apply_for_card(): String = translatePersistence.apply_for_card()

    override fun approve_paypass(): String = translatePersistence.approve_paypass()

    /**
     * The twelve month names each have their own getter, scattered by alphabetical order from
     * april to september. Nothing here indexes them by month number, so any mapping from a number
     * to one of these getters lives outside this class.
     */
    override fun april(): String = translatePersistence.april()

    override fun are_you_sure(): String = translatePersistence.are_you_sure()

    override fun at_the_exchange_rate(): String = translatePersistence.at_the_exchange_rate()

    override fun at_the_rate(): String = translatePersistence.at_the_rate()

    override fun attach_photo(): String = translatePersistence.attach_photo()

    override fun attention(): String = translatePersistence.attention()

    override fun august(): String = translatePersistence.august()

    override fun auto_determine(): String = translatePersistence.auto_determine()

    override fun available(): String = translatePersistence.available()

    override fun available_balance(): String = translatePersistence.available_balance()

    override fun balance_approved(): String = translatePersistence.balance_approved()

    override fun balance_awaiting(): String = translatePersistence.balance_awaiting()

    override fun balance_rejected(): String = translatePersistence.balance_rejected()

    override fun banner(): String = translatePersistence.banner()

    /**
     * Country and language names are separate getters; belorussia has a country getter but no
     * matching language getter in this class.
     */
    override fun belorussia(): String = translatePersistence.belorussia()

    override fun birthday_date(): String = translatePersistence.birthday_date()

    override fun blocked(): String = translatePersistence.blocked()

    override fun by_alpha(): String = translatePersistence.by_alpha()

    override fun by_cashback(): String = translatePersistence.by_cashback()

    /**
     * by_cashback and by_cashback_2 call two different persistence methods, so the _2 suffix names
     * a separate text, not a fallback.
     */
    override fun by_cashback_2(): String = translatePersistence.by_cashback_2()

    override fun by_expiry_date(): String = translatePersistence.by_expiry_date()

    override fun by_popularity(): String = translatePersistence.by_popularity()

    override fun by_price_ascending(): String = translatePersistence.by_price_ascending()

    override fun by_price_descending(): String = translatePersistence.by_price_descending()

    override fun by_rating(): String = translatePersistence.by_rating()

    override fun by_update_date(): String = translatePersistence.by_update_date()

    /**
     * The eight currency account labels (byn, eur, kzt, mdl, mxn, rub, uah, usd) each have a fixed
     * getter and there is no lookup by currency code. For a text with no dedicated getter,
     * getTranslateByKey is the generic route in this class.
     */
    override fun byn_account(): String = translatePersistence.byn_account()

    override fun camera_permission_error(): String = translatePersistence.camera_permission_error()

    override fun card_currency(): String = translatePersistence.card_currency()

    override fun card_expiry(): String = translatePersistence.card_expiry()

    override fun card_holder(): String = translatePersistence.card_holder()

    override fun card_number(): String = translatePersistence.card_number()

    override fun cash_out(): String = translatePersistence.cash_out()

    override fun cashback(): String = translatePersistence.cashback()

    override fun cashback_credited_text(): String = translatePersistence.cashback_credited_text()

    override fun category(): String = translatePersistence.category()

    override fun certificate_bonus(): String = translatePersistence.certificate_bonus()

    override fun change_account_password(): String = translatePersistence.change_account_password()

    override fun change_password(): String = translatePersistence.change_password()

    override fun change_pin_code(): String = translatePersistence.change_pin_code()

    override fun choose_application_language(): String = translatePersistence.choose_application_language()

    override fun choose_withdraw_account(): String = translatePersistence.choose_withdraw_account()

    override fun city(): String = translatePersistence.city()

    override fun city_search(): String = translatePersistence.city_search()

    override fun closed_card(): String = translatePersistence.closed_card()

    override fun co_brand_payment(): String = translatePersistence.co_brand_payment()

    override fun code_expiration_time(): String = translatePersistence.code_expiration_time()

    override fun code_expiration_time_left(): String = translatePersistence.code_expiration_time_left()

    override fun come_up_with_pin_code(): String = translatePersistence.come_up_with_pin_code()

    override fun comment(): String = translatePersistence.comment()

    /**
     * commission_1 and price_1 keep their numeric suffix on the persistence side too; this class
     * has no plain commission() or price() getter.
     */
    override fun commission_1(): String = translatePersistence.commission_1()

    override fun confirm_password(): String = translatePersistence.confirm_password()

    override fun confirm_payment_message(): String = translatePersistence.confirm_payment_message()

    override fun confirm_payment_resend(): String = translatePersistence.confirm_payment_resend()

    override fun confirm_payment_title(): String = translatePersistence.confirm_payment_title()

    override fun confirmation(): String = translatePersistence.confirmation()

    override fun confirmation_code(): String = translatePersistence.confirmation_code()

    override fun consult_bank(): String = translatePersistence.consult_bank()

    override fun contact_support_text(): String = translatePersistence.contact_support_text()

    override fun contacts(): String = translatePersistence.contacts()

    override fun convert(): String = translatePersistence.convert()

    override fun convert_in(): String = translatePersistence.convert_in()

    override fun convert_out(): String = translatePersistence.convert_out()

    override fun copy_contact(): String = translatePersistence.copy_contact()

    override fun copy_cv_text(): String = translatePersistence.copy_cv_text()

    override fun country(): String = translatePersistence.country()

    override fun country_word(): String = translatePersistence.country_word()

    override fun currency_converter(): String = translatePersistence.currency_converter()

    override fun currency_selection(): String = translatePersistence.currency_selection()

    override fun date_and_time_purchase(): String = translatePersistence.date_and_time_purchase()

    /**
     * The pattern text is returned exactly as stored; this class neither parses nor checks it, so
     * a malformed value reaches the caller unchanged.
     */
    override fun date_pattern(): String = translatePersistence.date_pattern()

    override fun dear_client_message(): String = translatePersistence.dear_client_message()

    override fun december(): String = translatePersistence.december()

    override fun decommissioned(): String = translatePersistence.decommissioned()

    override fun deducted_from_text(): String = translatePersistence.deducted_from_text()

    override fun default_country_template(): String = translatePersistence.default_country_template()

    /**
     * demo_mode and demo_mode_disabled are independent entries, not one text with a state flag.
     */
    override fun demo_mode(): String = translatePersistence.demo_mode()

    override fun demo_mode_disabled(): String = translatePersistence.demo_mode_disabled()

    override fun details(): String = translatePersistence.details()

    override fun didnt_found_partner(): String = translatePersistence.didnt_found_partner()

    override fun discard_message(): String = translatePersistence.discard_message()

    override fun do_you_want_break_short_code(): String = translatePersistence.do_you_want_break_short_code()

    override fun draft(): String = translatePersistence.draft()

    override fun email(): String = translatePersistence.email()

    override fun email_needed(): String = translatePersistence.email_needed()

    override fun email_stub(): String = translatePersistence.email_stub()

    /**
     * empty and empty_result_error read different persistence methods.
     */
    override fun empty(): String = translatePersistence.empty()

    override fun empty_result_error(): String = translatePersistence.empty_result_error()

    override fun english(): String = translatePersistence.english()

    override fun enrolled(): String = translatePersistence.enrolled()

    override fun enrolment_account(): String = translatePersistence.enrolment_account()

    override fun enrolment_sum(): String = translatePersistence.enrolment_sum()

    override fun enter_code_sent_to_email(): String = translatePersistence.enter_code_sent_to_email()

    override fun enter_confirm_code_sms(): String = translatePersistence.enter_confirm_code_sms()

    override fun enter_new_password(): String = translatePersistence.enter_new_password()

    override fun enter_password_to_change_pay_pass(): String = translatePersistence.enter_password_to_change_pay_pass()

    override fun enter_pay_pass_to_continue_operation(): String = translatePersistence.enter_pay_pass_to_continue_operation()

    override fun enter_shop_name(): String = translatePersistence.enter_shop_name()

    /**
     * error, load_data_error and empty_result_error are three separate entries; none falls back to
     * another here.
     */
    override fun error(): String = translatePersistence.error()

    override fun error_we_trying_to_solve_the_problem(): String = translatePersistence.error_we_trying_to_solve_the_problem()

    override fun error_when_scan_qr(): String = translatePersistence.error_when_scan_qr()

    override fun espanol(): String = translatePersistence.espanol()

    override fun eur_account(): String = translatePersistence.eur_account()

    override fun expired(): String = translatePersistence.expired()

    override fun favorite(): String = translatePersistence.favorite()

    override fun favorites_shops_not_found(): String = translatePersistence.favorites_shops_not_found()

    override fun february(): String = translatePersistence.february()

    override fun feedback(): String = translatePersistence.feedback()

    override fun feedback_for_mobile_app(): String = translatePersistence.feedback_for_mobile_app()

    override fun filter(): String = translatePersistence.filter()

    override fun filter_clear(): String = translatePersistence.filter_clear()

    override fun find_from_search(): String = translatePersistence.find_from_search()

    override fun fingerprint_login(): String = translatePersistence.fingerprint_login()

    override fun first_and_last_name(): String = translatePersistence.first_and_last_name()

    override fun first_name(): String = translatePersistence.first_name()

    override fun first_new(): String = translatePersistence.first_new()

    override fun fn(): String = translatePersistence.fn()

    override fun for_withdraw_you_must_setup_paypass(): String = translatePersistence.for_withdraw_you_must_setup_paypass()

    override fun fp_fpd(): String = translatePersistence.fp_fpd()

    override fun from(): String = translatePersistence.from()

    override fun from_favorite_shops(): String = translatePersistence.from_favorite_shops()

    /**
     * This is the only getter that takes an argument. The key is passed to the persistence
     * unchanged, so its spelling and case must match the stored entry as the persistence compares
     * them. It serves texts that have no named getter; what comes back for an unknown or empty key
     * is decided by the persistence, not here.
     */
    override fun getTranslateByKey(key: String): String = translatePersistence.getTranslateByKey(key)

    override fun get_promo_code(): String = translatePersistence.get_promo_code()

    override fun get_push(): String = translatePersistence.get_push()

    override fun gold(): String = translatePersistence.gold()

    override fun goto_feedback_to_restore_paypass(): String = translatePersistence.goto_feedback_to_restore_paypass()

    override fun goto_shop(): String = translatePersistence.goto_shop()

    override fun here_will_be_your_cashback(): String = translatePersistence.here_will_be_your_cashback()

    override fun here_will_be_your_shopping_history(): String = translatePersistence.here_will_be_your_shopping_history()

    override fun input_password_first(): String = translatePersistence.input_password_first()

    override fun invite_friends(): String = translatePersistence.invite_friends()

    override fun invite_person_login(): String = translatePersistence.invite_person_login()

    override fun invited_by(): String = translatePersistence.invited_by()

    override fun january(): String = translatePersistence.january()

    override fun july(): String = translatePersistence.july()

    override fun june(): String = translatePersistence.june()

    /**
     * kazakh names the language and kazakhstan the country. The same split exists for russian and
     * russia and for ukrainian and ukraine, while english and espanol have no country getter here.
     */
    override fun kazakh(): String = translatePersistence.kazakh()

    override fun kazakhstan(): String = translatePersistence.kazakhstan()

    override fun kzt_account(): String = translatePersistence.kzt_account()

    override fun language(): String = translatePersistence.language()

    override fun last_name(): String = translatePersistence.last_name()

    override fun license_agreement(): String = translatePersistence.license_agreement()

    override fun license_consent(): String = translatePersistence.license_consent()

    override fun load_data_error(): String = translatePersistence.load_data_error()

    override fun load_shop_promotions_error(): String = translatePersistence.load_shop_promotions_error()

    override fun location(): String = translatePersistence.location()

    override fun login(): String = translatePersistence.login()

    override fun login_params(): String = translatePersistence.login_params()

    override fun logout(): String = translatePersistence.logout()

    /**
     * main() is an ordinary member that returns a text; as a member function it is not a program
     * entry point.
     */
    override fun main(): String = translatePersistence.main()

    override fun main_bottom_navigation_tab_lifestyle(): String = translatePersistence.main_bottom_navigation_tab_lifestyle()

    override fun map_google_map_not_installed(): String = translatePersistence.map_google_map_not_installed()

    override fun map_need_google_map(): String = translatePersistence.map_need_google_map()

    override fun march(): String = translatePersistence.march()

    override fun may(): String = translatePersistence.may()

    override fun mdl_account(): String = translatePersistence.mdl_account()

    override fun message_not_sent(): String = translatePersistence.message_not_sent()

    override fun message_sent(): String = translatePersistence.message_sent()

    override fun message_sent_thank_you(): String = translatePersistence.message_sent_thank_you()

    override fun mxn_account(): String = translatePersistence.mxn_account()

    override fun my_balance(): String = translatePersistence.my_balance()

    override fun my_card(): String = translatePersistence.my_card()

    override fun my_location_error(): String = translatePersistence.my_location_error()

    override fun my_purchases(): String = translatePersistence.my_purchases()

    override fun name_surname(): String = translatePersistence.name_surname()

    override fun near_by(): String = translatePersistence.near_by()

    override fun need_to_setup_paypass_for_security_reasons(): String = translatePersistence.need_to_setup_paypass_for_security_reasons()

    override fun new_at_person(): String = translatePersistence.new_at_person()

    override fun new_code_sent(): String = translatePersistence.new_code_sent()

    override fun new_code_sent_sms(): String = translatePersistence.new_code_sent_sms()

    override fun new_not_person(): String = translatePersistence.new_not_person()

    override fun new_promotion(): String = translatePersistence.new_promotion()

    override fun newest(): String = translatePersistence.newest()

    override fun next(): String = translatePersistence.next()

    override fun nickname(): String = translatePersistence.nickname()

    override fun no_account_question(): String = translatePersistence.no_account_question()

    override fun no_code_arrived(): String = translatePersistence.no_code_arrived()

    override fun no_matching_accounts(): String = translatePersistence.no_matching_accounts()

    override fun not_available(): String = translatePersistence.not_available()

    override fun not_found_by_query(): String = translatePersistence.not_found_by_query()

    override fun not_framed(): String = translatePersistence.not_framed()

    override fun not_installed(): String = translatePersistence.not_installed()

    override fun notification(): String = translatePersistence.notification()

    override fun november(): String = translatePersistence.november()

    override fun number_of_check(): String = translatePersistence.number_of_check()

    override fun october(): String = translatePersistence.october()

    override fun offer_consent(): String = translatePersistence.offer_consent()

    override fun offline(): String = translatePersistence.offline()

    override fun offline_shop(): String = translatePersistence.offline_shop()

    override fun old_code_obsolete_message(): String = translatePersistence.old_code_obsolete_message()

    override fun on_map(): String = translatePersistence.on_map()

    override fun online(): String = translatePersistence.online()

    override fun online_and_offline_shop(): String = translatePersistence.online_and_offline_shop()

    override fun online_orders(): String = translatePersistence.online_orders()

    override fun online_shop(): String = translatePersistence.online_shop()

    override fun only_eco(): String = translatePersistence.only_eco()

    override fun only_gold_status(): String = translatePersistence.only_gold_status()

    override fun only_sale(): String = translatePersistence.only_sale()

    override fun only_with_image(): String = translatePersistence.only_with_image()

    override fun open_all_subcategories(): String = translatePersistence.open_all_subcategories()

    override fun operating(): String = translatePersistence.operating()

    override fun operation_complete(): String = translatePersistence.operation_complete()

    override fun order_completed(): String = translatePersistence.order_completed()

    override fun order_declined(): String = translatePersistence.order_declined()

    override fun order_in_progress(): String = translatePersistence.order_in_progress()

    /**
     * os_language and auto_determine are separate entries even where both describe following the
     * system language.
     */
    override fun os_language(): String = translatePersistence.os_language()

    override fun other(): String = translatePersistence.other()

    override fun other_bonus(): String = translatePersistence.other_bonus()

    override fun paid_funds_text(): String = translatePersistence.paid_funds_text()

    override fun parameter_wrong_format(): String = translatePersistence.parameter_wrong_format()

    override fun password(): String = translatePersistence.password()

    override fun pay_out(): String = translatePersistence.pay_out()

    override fun payment_dialog_message(): String = translatePersistence.payment_dialog_message()

    override fun payment_dialog_title(): String = translatePersistence.payment_dialog_title()

    override fun payments(): String = translatePersistence.payments()

    override fun paypass(): String = translatePersistence.paypass()

    override fun period(): String = translatePersistence.period()

    override fun personal_bonus(): String = translatePersistence.personal_bonus()

    override fun phone_number(): String = translatePersistence.phone_number()

    override fun pick_from_gallery(): String = translatePersistence.pick_from_gallery()

    override fun pin_code(): String = translatePersistence.pin_code()

    override fun please_add_photo_ticket(): String = translatePersistence.please_add_photo_ticket()

    override fun please_set_shop_of_purchase(): String = translatePersistence.please_set_shop_of_purchase()

    override fun plus_amount(): String = translatePersistence.plus_amount()

    override fun price_1(): String = translatePersistence.price_1()

    override fun products(): String = translatePersistence.products()

    override fun profile(): String = translatePersistence.profile()

    override fun profile_data(): String = translatePersistence.profile_data()

    override fun promo_code_display(): String = translatePersistence.promo_code_display()

    override fun promo_code_show(): String = translatePersistence.promo_code_show()

    /**
     * promo_code_display, promo_code_show, promo_codes and promocode are four distinct methods;
     * the spelling with or without the underscore selects a different entry.
     */
    override fun promo_codes(): String = translatePersistence.promo_codes()

    override fun promocode(): String = translatePersistence.promocode()

    override fun promotion_rules(): String = translatePersistence.promotion_rules()

    override fun promotion_type(): String = translatePersistence.promotion_type()

    override fun promotions_not_found(): String = translatePersistence.promotions_not_found()

    override fun purchase_country(): String = translatePersistence.purchase_country()

    override fun purchase_registration(): String = translatePersistence.purchase_registration()

    override fun purchase_shop(): String = translatePersistence.purchase_shop()

    override fun qr_code_question(): String = translatePersistence.qr_code_question()

    override fun qr_code_question_title(): String = translatePersistence.qr_code_question_title()

    override fun qrcode_accepted(): String = translatePersistence.qrcode_accepted()

    override fun qrcode_check_time(): String = translatePersistence.qrcode_check_time()

    override fun qrcode_not_accepted(): String = translatePersistence.qrcode_not_accepted()

    override fun qrcode_store_cashback(): String = translatePersistence.qrcode_store_cashback()

    override fun qrcode_store_name(): String = translatePersistence.qrcode_store_name()

    override fun read_to_account(): String = translatePersistence.read_to_account()

    override fun receiver_search_query_hint(): String = translatePersistence.receiver_search_query_hint()

    override fun recommend_keep_text(): String = translatePersistence.recommend_keep_text()

    override fun referral_bonus(): String = translatePersistence.referral_bonus()

    override fun region(): String = translatePersistence.region()

    /**
     * Each getter name has to match the TranslateRepository member it overrides and the
     * persistence method it calls. Renaming one side alone breaks the override or the call, so
     * register_cournty must keep this spelling on all three or change on all three at once.
     */
    override fun register_cournty(): String = translatePersistence.register_cournty()

    override fun remember_negative(): String = translatePersistence.remember_negative()

    override fun remember_neutral(): String = translatePersistence.remember_neutral()

    override fun repeat_pin_code(): String = translatePersistence.repeat_pin_code()

    override fun report_was_not_sent(): String = translatePersistence.report_was_not_sent()

    override fun required_field(): String = translatePersistence.required_field()

    override fun resend_time(): String = translatePersistence.resend_time()

    override fun reset(): String = translatePersistence.reset()

    override fun restore_password(): String = translatePersistence.restore_password()

    override fun restore_password_question(): String = translatePersistence.restore_password_question()

    override fun restore_pay_pass(): String = translatePersistence.restore_pay_pass()

    /**
     * restore_pay_pass and restore_paypass forward to two different persistence methods and can
     * hold different texts.
     */
    override fun restore_paypass(): String = translatePersistence.restore_paypass()

    override fun rub_account(): String = translatePersistence.rub_account()

    override fun russia(): String = translatePersistence.russia()

    override fun russian(): String = translatePersistence.russian()

    override fun saved_pin_code(): String = translatePersistence.saved_pin_code()

    override fun scan_qr_code(): String = translatePersistence.scan_qr_code()

    override fun scan_qr_partner(): String = translatePersistence.scan_qr_partner()

    override fun search(): String = translatePersistence.search()

    override fun sec(): String = translatePersistence.sec()

    override fun security(): String = translatePersistence.security()

    override fun select_purchase_country(): String = translatePersistence.select_purchase_country()

    override fun send_new_code_question(): String = translatePersistence.send_new_code_question()

    override fun send_without_partner(): String = translatePersistence.send_without_partner()

    override fun september(): String = translatePersistence.september()

    override fun settings(): String = translatePersistence.settings()

    override fun settlement_account(): String = translatePersistence.settlement_account()

    override fun setup(): String = translatePersistence.setup()

    override fun sex(): String = translatePersistence.sex()

    override fun sex_female(): String = translatePersistence.sex_female()

    override fun sex_male(): String = translatePersistence.sex_male()

    override fun sex_not_specified(): String = translatePersistence.sex_not_specified()

    override fun sex_other(): String = translatePersistence.sex_other()

    override fun shop_bonus(): String = translatePersistence.shop_bonus()

    override fun shop_connect_bonus(): String = translatePersistence.shop_connect_bonus()

    override fun shop_country(): String = translatePersistence.shop_country()

    override fun shop_details_conditions_cashbackRating(): String = translatePersistence.shop_details_conditions_cashbackRating()

    override fun shop_details_conditions_time(): String = translatePersistence.shop_details_conditions_time()

    override fun shop_details_conditions_timeMax(): String = translatePersistence.shop_details_conditions_timeMax()

    override fun shop_details_is_delivery_available(): String = translatePersistence.shop_details_is_delivery_available()

    override fun shop_on_map(): String = translatePersistence.shop_on_map()

    override fun shop_type(): String = translatePersistence.shop_type()

    override fun shopping_history(): String = translatePersistence.shopping_history()

    override fun shops(): String = translatePersistence.shops()

    /**
     * shops and shops_ are separate entries; the trailing underscore is part of the name on both
     * sides.
     */
    override fun shops_(): String = translatePersistence.shops_()

    override fun shops_categories(): String = translatePersistence.shops_categories()

    override fun shops_in_city(): String = translatePersistence.shops_in_city()

    override fun shops_in_country(): String = translatePersistence.shops_in_country()

    override fun shops_not_found_in_this_area(): String = translatePersistence.shops_not_found_in_this_area()

    override fun show_barcode(): String = translatePersistence.show_barcode()

    override fun show_on_map(): String = translatePersistence.show_on_map()

    override fun show_zero_products(): String = translatePersistence.show_zero_products()

    /**
     * The three show_zero_ getters are independent, one for each list kind: products, promotions
     * and shops.
     */
    override fun show_zero_promotions(): String = translatePersistence.show_zero_promotions()

    override fun show_zero_shops(): String = translatePersistence.show_zero_shops()

    override fun signup_noun(): String = translatePersistence.signup_noun()

    override fun sms_code(): String = translatePersistence.sms_code()

    override fun software_contract(): String = translatePersistence.software_contract()

    override fun sort(): String = translatePersistence.sort()

    override fun state(): String = translatePersistence.state()

    override fun state_required_field(): String = translatePersistence.state_required_field()

    override fun status(): String = translatePersistence.status()

    /**
     * The status_ getters are a separate set from balance_approved, balance_awaiting and
     * balance_rejected and from the order_ texts; status_gold also differs from gold().
     */
    override fun status_approved(): String = translatePersistence.status_approved()

    override fun status_classic(): String = translatePersistence.status_classic()

    override fun status_declined(): String = translatePersistence.status_declined()

    override fun status_gold(): String = translatePersistence.status_gold()

    override fun status_pending(): String = translatePersistence.status_pending()

    override fun status_silver(): String = translatePersistence.status_silver()

    override fun storage_permission_error(): String = translatePersistence.storage_permission_error()

    override fun sum(): String = translatePersistence.sum()

    override fun switips_card_pay(): String = translatePersistence.switips_card_pay()

    override fun take_picture(): String = translatePersistence.take_picture()

    override fun team_bonus(): String = translatePersistence.team_bonus()

    override fun terms(): String = translatePersistence.terms()

    override fun terms_of_action(): String = translatePersistence.terms_of_action()

    override fun thanks_for_contact_to_us(): String = translatePersistence.thanks_for_contact_to_us()

    override fun this_code_will_be_used_for_faster_login(): String = translatePersistence.this_code_will_be_used_for_faster_login()

    /**
     * to_sort and sort are distinct entries.
     */
    override fun to_sort(): String = translatePersistence.to_sort()

    override fun touch_the_sensor_for_auth(): String = translatePersistence.touch_the_sensor_for_auth()

    override fun transaction_between_accounts(): String = translatePersistence.transaction_between_accounts()

    override fun transaction_type_text(): String = translatePersistence.transaction_type_text()

    override fun translations(): String = translatePersistence.translations()

    override fun type_login_or_email(): String = translatePersistence.type_login_or_email()

    override fun type_password(): String = translatePersistence.type_password()

    override fun type_the_paypass_consist_of_six_digits(): String = translatePersistence.type_the_paypass_consist_of_six_digits()

    override fun uah_account(): String = translatePersistence.uah_account()

    override fun ukraine(): String = translatePersistence.ukraine()

    override fun ukrainian(): String = translatePersistence.ukrainian()

    override fun until(): String = translatePersistence.until()

    override fun up_to(): String = translatePersistence.up_to()

    override fun usd_account(): String = translatePersistence.usd_account()

    override fun use(): String = translatePersistence.use()

    override fun use_fingerprint(): String = translatePersistence.use_fingerprint()

    override fun use_fingerprint_login(): String = translatePersistence.use_fingerprint_login()

    override fun use_phone(): String = translatePersistence.use_phone()

    override fun use_pin_code(): String = translatePersistence.use_pin_code()

    override fun users_promotions(): String = translatePersistence.users_promotions()

    override fun vip_suggestions(): String = translatePersistence.vip_suggestions()

    override fun vouchers(): String = translatePersistence.vouchers()

    /**
     * Only wait_2 exists here; there is no plain wait getter.
     */
    override fun wait_2(): String = translatePersistence.wait_2()

    override fun want_to_close_application(): String = translatePersistence.want_to_close_application()

    override fun where_found_data_of_check(): String = translatePersistence.where_found_data_of_check()

    override fun will_be_enrolled(): String = translatePersistence.will_be_enrolled()

    override fun will_be_write_off(): String = translatePersistence.will_be_write_off()

    override fun will_have_to_restart_restore_password(): String = translatePersistence.will_have_to_restart_restore_password()

    override fun withdraw_empty_balance_error_text(): String = translatePersistence.withdraw_empty_balance_error_text()

    override fun withdraw_from(): String = translatePersistence.withdraw_from()

    override fun withdraw_funds(): String = translatePersistence.withdraw_funds()

    override fun withdraw_type(): String = translatePersistence.withdraw_type()

    override fun without_paypass_you_cant_make_withdraw(): String = translatePersistence.without_paypass_you_cant_make_withdraw()

    override fun write_off_account(): String = translatePersistence.write_off_account()

    override fun your_product_was_buyed_another_shop(): String = translatePersistence.your_product_was_buyed_another_shop()

    override fun your_rating(): String = translatePersistence.your_rating()

    override fun your_report_sent_to_support(): String = translatePersistence.your_report_sent_to_support()

    /**
     * zip_code is the last getter that forwards to persistence; everything after it is the update
     * path.
     */
    override fun zip_code(): String = translatePersistence.zip_code()

    // Loads the translations for the language, stores them and notifies observers, then loads the error texts.
    override fun updateTranslateData(languageCode: String): Single<Boolean> {
        // Runs two requests in sequence for the same languageCode and emits true once both have
        // succeeded and both results are stored. subscribeOn puts the subscription on
        // schedulers.io(), and no observeOn follows. The caller therefore receives the result, and
        // relay subscribers their pulse, on whatever thread the chain emits on. A failure in
        // either request ends the Single with that error rather than with false.
        return api.queryTranslate(languageCode)
            .subscribeOn(schedulers.io())
            .doOnSuccess { response ->
                val data = response.data
                // Looks up the main texts by locales, then section key, then language: for
                // languageCode "en" it reads locales["switips_20_android"]["en"]. A missing level
                // (null data, null locales, an absent key or an absent language) yields null
                // through the safe calls instead of throwing.
                val commonLinguistic = data?.locales?.get("switips_20_android")?.get(languageCode)
                // Same lookup under "1c_opers"; the two results are independent, so one can be
                // null while the other is found.
                val oneCLinguistic = data?.locales?.get("1c_opers")?.get(languageCode)

                // toMap<String?, String?>() copies the main map into a new read-only map whose
                // keys and values are typed as nullable; the operation map is passed as it is. A
                // null main map stays null through ?. and is handed on as null.
                translatePersistence.updateTranslate(commonLinguistic?.toMap<String?, String?>(), oneCLinguistic)
                // Runs after updateTranslate returns, so a listener that reads any getter sees the
                // newly stored texts; placing it before the store would let listeners read the old
                // language. It fires even when both maps were null, so a pulse means a store was
                // attempted, not that texts were found.
                updateTranslateDataRelay.accept(Unit)
            }
            .flatMap {
                // The error-text request starts only after the first one succeeded; if
                // queryTranslate fails, it is never made and no pulse is emitted. If this request
                // fails, the main texts are already stored and observers already notified, while
                // the error texts are not updated and the Single still fails.
                api.queryErrorsTranslate(languageCode)
            }
            .doOnSuccess { response ->
                val data = response.data
                // Reads locales["switips_gql_errors"][languageCode] with the same null-tolerant
                // chain, so a response without that section passes null on.
                val graphQLErrorsLinguistic = data?.locales
                    ?.get("switips_gql_errors")
                    ?.get(languageCode)
                // Stores the error texts without a notification of its own. The relay pulse has
                // already gone out, so nothing tells listeners when this second store finishes.
                // Afterwards map replaces the response with true, the only value this Single
                // emits.
                translatePersistence.updateTranslateQqlErrors(graphQLErrorsLinguistic)
            }
            .map { true }
    }
}
