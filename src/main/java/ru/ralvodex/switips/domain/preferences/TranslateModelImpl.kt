/*
 * Serves localized text and runs translation reloads, in front of TranslateRepository. setLanguage
 * wraps a language code in an UpdateTranslateData request and passes it to the inherited schedule.
 * createCommand turns that request into a one-shot Completable around
 * repository.updateTranslateData, whose outcome becomes Result values, and reduce stores each
 * Result in the State's only field. observeLoadState exposes that field to observers, while
 * hasTranslation calls the same repository update directly, outside the State. The long run of
 * text getters are synchronous pass-throughs to same-named repository methods, and nothing is
 * cached here.
 */
package ru.ralvodex.switips.domain.preferences

import ru.ralvodex.base.ui.core.util.toLceEventObservable

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.internal.operators.observable.ObservableJust

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.DummyReactiveModel
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.repositories.preferences.TranslateRepository

/**
 * The type arguments go to DummyReactiveModel in the order Request, State, Result, and State()
 * with a null load state is the starting value. Only repository is kept as a property; schedulers
 * is forwarded to the base constructor and not used in this class. Every override here implements
 * TranslateModel, so adding or renaming a text getter means changing TranslateModel,
 * TranslateRepository and this class together.
 */
class TranslateModelImpl(
		private val repository: TranslateRepository,
		schedulers: AppSchedulers
) : DummyReactiveModel<TranslateModelImpl.Request, TranslateModelImpl.State, TranslateModelImpl.Result>(State(), schedulers), TranslateModel {


	/**
	 * Returns the repository Single unchanged, Boolean included, and bypasses schedule,
	 * createCommand and reduce, so observeLoadState does not see this call. The command path calls
	 * the same repository method but drops the Boolean.
	 */
	override fun hasTranslation(languageCode: String): Single<Boolean> = repository.updateTranslateData(languageCode)

	/**
	 * The when is used as an expression over the sealed Request, so the compiler requires a branch
	 * for every subtype; adding a Request subclass fails to compile until it is handled here. The
	 * previous state is passed in but is not read by the only branch.
	 */
	override fun createCommand(request: Request, state: State): Observable<Result> =
			when (request) {
				is Request.UpdateTranslateData -> {
					// ObservableJust emits exactly the one String it is built with and then
					// completes. take(1) keeps the chain to a single inner Completable, so
					// repository.updateTranslateData runs at most once per subscription. The
					// lambda runs when that item arrives after subscription, not when
					// createCommand is called. flatMapCompletable finishes only when the inner
					// Completable finishes.
					val callState: Observable<Result> = ObservableJust("")
							.take(1)
                            .flatMapCompletable { userId: String ->
								if (userId == "__guest") {
									// When the emitted value equals "__guest", the Completable
									// fails with IllegalStateException without touching the
									// repository, and that error is what toLceEventObservable
									// receives instead of a repository outcome.
									Completable.error(IllegalStateException("attempted to fetch vouchers of guest user"))
								} else {
									// Completable.fromSingle subscribes to the repository Single
									// and completes on its success or fails with its error; the
									// Boolean is discarded, so a result of false still counts as a
									// success here. The toLceEventObservable call below then
									// builds Result items with
									// Result::UpdateTranslateDataStateChange, each carrying an
									// LceStateGeneric<Unit, Throwable>.
									Completable.fromSingle(repository.updateTranslateData(request.updateLanguageCode))
								}
                            }
							.toLceEventObservable(Result::UpdateTranslateDataStateChange)
					// The stream is returned as it is; nothing here subscribes to it or picks a
					// scheduler.
					callState
				}
			}

	/**
	 * reduce is pure: it builds a new State and never changes previousState. Because Result is
	 * sealed and the when is an expression, a new Result subtype must get a branch here or the
	 * code will not compile.
	 */
	override fun reduce(previousState: State, commandResult: Result): State {
		return when (commandResult) {
			is Result.UpdateTranslateDataStateChange -> {
				// copy replaces only updateTranslateDataState and keeps any other fields as they
				// were. Example: a State with a null load state and
				// UpdateTranslateDataStateChange(s) give State(updateTranslateDataState = s); a
				// second Result t then gives State(t).
				previousState.copy(updateTranslateDataState = commandResult.state)
			}
		}
	}

	/**
	 * Returns at once; the outcome of the reload is seen only through observeLoadState. Each call
	 * builds a new UpdateTranslateData request, and two requests with the same code are equal
	 * because Request subtypes are data classes.
	 */
	override fun setLanguage(languageCode : String) {
		schedule(Request.UpdateTranslateData(languageCode))
	}

	/**
	 * The filter drops states whose load state is still null, such as the starting State(), so the
	 * !! after it cannot throw. distinctUntilChanged compares with equals and drops repeats.
	 * Example: states with null, a, a, b emit only a then b, so an observer sees each change once.
	 */
	override fun observeLoadState() : Observable<LceStateGeneric<Unit, Throwable>> = stateChanges
			.filter { it.updateTranslateDataState != null }
			.map { it.updateTranslateDataState!! }
			.distinctUntilChanged()

	/**
	 * Passes the repository stream through with no operators and no scheduler, so its items arrive
	 * on whatever thread the repository uses. A caller can re-read the text getters after each
	 * Unit, since none of them cache a value.
	 */
	override fun observeTranslationsUpdate() : Observable<Unit> = repository.observeLanguageChanges()


	/**
	 * Looks up any key the caller gives through the repository; what an unknown key returns is up
	 * to the repository. The named getters below are the fixed-key alternative.
	 */
	override fun getTranslateByKey(key: String): String = repository.getTranslateByKey(key)

	/**
	 * From here on each getter returns the value of the same-named repository method on every
	 * call. A caller that stores the returned String keeps that text and gets a different one only
	 * by calling again.
	 */
	override fun invited_by(): String = repository.invited_by()

	override fun action_ok(): String = repository.action_ok()

	override fun action_cancel(): String = repository.action_cancel()

	override fun action_restore(): String = repository.action_restore()

	override fun action_confirm(): String = repository.action_confirm()

	override fun action_done(): String = repository.action_done()

	override fun action_login(): String = repository.action_login()

	override fun action_sign_up(): String = repository.action_sign_up()

	override fun action_sign_up_imperative(): String = repository.action_sign_up_imperative()

	override fun action_repeat(): String = repository.action_repeat()

	override fun action_continue(): String = repository.action_continue()

	override fun action_save(): String = repository.action_save()

	override fun add_photo(): String = repository.add_photo()

	override fun add_photo_ticket(): String = repository.add_photo_ticket()

	override fun address(): String = repository.address()

	override fun all(): String = repository.all()

	override fun append_check_photo(): String = repository.append_check_photo()

	override fun apply(): String = repository.apply()

	override fun approve_paypass(): String = repository.approve_paypass()

	override fun apply_for_card(): String = repository.apply_for_card()

	override fun are_you_sure(): String = repository.are_you_sure()

	override fun attention(): String = repository.attention()

	override fun available_balance(): String = repository.available_balance()

	override fun balance_approved(): String = repository.balance_approved()

	override fun balance_awaiting(): String = repository.balance_awaiting()

	override fun blocked(): String = repository.blocked()

	override fun balance_rejected(): String = repository.balance_rejected()

	/**
	 * The account labels are separate repository methods, not one lookup with a currency code, so
	 * a new account label needs its own method in TranslateModel, TranslateRepository and here.
	 */
	override fun byn_account(): String = repository.byn_account()

	override fun usd_account(): String = repository.usd_account()

	override fun eur_account(): String = repository.eur_account()

	override fun mdl_account(): String = repository.mdl_account()

	override fun kzt_account(): String = repository.kzt_account()

	override fun rub_account(): String = repository.rub_account()

	override fun uah_account(): String = repository.uah_account()

	override fun mxn_account(): String = repository.mxn_account()

	override fun camera_permission_error(): String = repository.camera_permission_error()

	override fun card_expiry(): String = repository.card_expiry()

	override fun card_number(): String = repository.card_number()

	override fun cash_out(): String = repository.cash_out()

	override fun cashback(): String = repository.cashback()

	override fun category(): String = repository.category()

	override fun certificate_bonus(): String = repository.certificate_bonus()

	override fun change_password(): String = repository.change_password()

	override fun change_pin_code(): String = repository.change_pin_code()

	override fun choose_withdraw_account(): String = repository.choose_withdraw_account()

	override fun city(): String = repository.city()

	override fun city_search(): String = repository.city_search()

	override fun closed_card(): String = repository.closed_card()

	override fun code_expiration_time(): String = repository.code_expiration_time()

	override fun code_expiration_time_left(): String = repository.code_expiration_time_left()

	override fun commission_1(): String = repository.commission_1()

	override fun confirmation(): String = repository.confirmation()

	override fun convert(): String = repository.convert()

	override fun convert_in(): String = repository.convert_in()

	override fun convert_out(): String = repository.convert_out()

	override fun currency_converter(): String = repository.currency_converter()

	override fun come_up_with_pin_code(): String = repository.come_up_with_pin_code()

	override fun comment(): String = repository.comment()

	override fun birthday_date(): String = repository.birthday_date()

	override fun date_and_time_purchase(): String = repository.date_and_time_purchase()

	override fun default_country_template(): String = repository.default_country_template()

	override fun discard_message(): String = repository.discard_message()

	override fun email(): String = repository.email()

	override fun error(): String = repository.error()

	override fun expired(): String = repository.expired()

	override fun find_from_search(): String = repository.find_from_search()

	override fun first_name(): String  = repository.first_name()

	override fun from(): String = repository.from()

	override fun get_promo_code(): String = repository.get_promo_code()

	override fun get_push(): String = repository.get_push()

	override fun gold(): String = repository.gold()

	override fun goto_feedback_to_restore_paypass(): String = repository.goto_feedback_to_restore_paypass()

	override fun error_we_trying_to_solve_the_problem(): String = repository.error_we_trying_to_solve_the_problem()

	override fun zip_code(): String = repository.zip_code()

	override fun invite_friends(): String = repository.invite_friends()

	override fun first_and_last_name(): String = repository.first_and_last_name()

	override fun last_name(): String = repository.last_name()

	override fun location(): String = repository.location()

	override fun type_login_or_email(): String = repository.type_login_or_email()

	override fun fp_fpd(): String = repository.fp_fpd()

	/**
	 * Same single delegation as its neighbours; the expression body is only wrapped across two
	 * lines.
	 */
	override fun this_code_will_be_used_for_faster_login(): String =
			repository.this_code_will_be_used_for_faster_login()

	override fun feedback(): String = repository.feedback()

	override fun feedback_for_mobile_app(): String = repository.feedback_for_mobile_app()

	override fun phone_number(): String = repository.phone_number()

	override fun confirmation_code(): String = repository.confirmation_code()

	override fun will_have_to_restart_restore_password(): String = repository.will_have_to_restart_restore_password()

	override fun card_holder(): String = repository.card_holder()

	override fun nickname(): String = repository.nickname()

	override fun period() : String = repository.period()

	override fun new_code_sent(): String = repository.new_code_sent()

	override fun amount_with_commission(): String = repository.amount_with_commission()

	override fun at_the_rate(): String = repository.at_the_rate()

	override fun at_the_exchange_rate(): String = repository.at_the_exchange_rate()

	override fun cashback_credited_text(): String = repository.cashback_credited_text()

	override fun required_field(): String = repository.required_field()

	override fun read_to_account(): String = repository.read_to_account()

	/**
	 * No return type is declared, so Kotlin infers it from the repository method; the override
	 * compiles only while that type still fits TranslateModel's declaration.
	 */
	override fun switips_card_pay() = repository.switips_card_pay()

	override fun setup(): String = repository.setup()

	override fun touch_the_sensor_for_auth(): String = repository.touch_the_sensor_for_auth()

	override fun use_pin_code(): String = repository.use_pin_code()

	override fun promo_codes(): String = repository.promo_codes()

	override fun name_surname(): String = repository.name_surname()

	override fun paypass(): String = repository.paypass()

	override fun settings(): String = repository.settings()

	/**
	 * Like switips_card_pay, this and the following run of getters without a declared type take
	 * their type from the repository, so a change there changes it here.
	 */
	override fun profile() = repository.profile()

	override fun logout() = repository.logout()


	override fun my_purchases() = repository.my_purchases()

	override fun notification() = repository.notification()

	override fun draft() = repository.draft()

	override fun my_card() = repository.my_card()


	override fun register_cournty(): String = repository.register_cournty()

	override fun scan_qr_code(): String = repository.scan_qr_code()

	override fun shop_country() = repository.shop_country()

	override fun select_purchase_country() = repository.select_purchase_country()


	override fun vip_suggestions() = repository.vip_suggestions()

	override fun offer_consent() = repository.offer_consent()

	override fun send_without_partner() : String = repository.send_without_partner()

	override fun use_fingerprint() = repository.use_fingerprint()

	override fun operation_complete() = repository.operation_complete()

	override fun my_balance() = repository.my_balance()

	override fun withdraw_type() = repository.withdraw_type()

	override fun write_off_account() = repository.write_off_account()

	override fun settlement_account() = repository.settlement_account()

	override fun sum() = repository.sum()

	override fun will_be_write_off() = repository.will_be_write_off()

	override fun plus_amount() = repository.plus_amount()

	override fun and_will_be_credited_text() = repository.and_will_be_credited_text()

	override fun enrolment_account() = repository.enrolment_account()

	override fun enrolment_sum() = repository.enrolment_sum()

	override fun will_be_enrolled() = repository.will_be_enrolled()


	override fun on_map() = repository.on_map()


	override fun favorites_shops_not_found() = repository.favorites_shops_not_found()

	override fun shops_not_found_in_this_area() = repository.shops_not_found_in_this_area()

	override fun online_and_offline_shop() = repository.online_and_offline_shop()

	override fun only_gold_status() = repository.only_gold_status()

	override fun only_with_image() = repository.only_with_image()

	override fun by_cashback() = repository.by_cashback()

	override fun from_favorite_shops() = repository.from_favorite_shops()

	override fun for_withdraw_you_must_setup_paypass() = repository.for_withdraw_you_must_setup_paypass()

	override fun without_paypass_you_cant_make_withdraw() = repository.without_paypass_you_cant_make_withdraw()

	override fun need_to_setup_paypass_for_security_reasons() = repository.need_to_setup_paypass_for_security_reasons()

	override fun your_report_sent_to_support() = repository.your_report_sent_to_support()

	override fun remember_neutral() = repository.remember_neutral()

	override fun remember_negative() = repository.remember_negative()

	override fun your_rating() = repository.your_rating()

	override fun enter_password_to_change_pay_pass() = repository.enter_password_to_change_pay_pass()

	override fun enter_confirm_code_sms() = repository.enter_confirm_code_sms()

	override fun please_set_shop_of_purchase() = repository.please_set_shop_of_purchase()

	override fun purchase_shop() = repository.purchase_shop()

	override fun enter_pay_pass_to_continue_operation() = repository.enter_pay_pass_to_continue_operation()

	override fun consult_bank() = repository.consult_bank()

	override fun please_add_photo_ticket() = repository.please_add_photo_ticket()

	override fun software_contract() = repository.software_contract()

	override fun qrcode_store_cashback() = repository.qrcode_store_cashback()

	override fun active() = repository.active()

	override fun app_about() = repository.app_about()

	override fun all_promotions() = repository.all_promotions()

	override fun products() = repository.products()

	override fun promocode() = repository.promocode()

	override fun by_popularity() = repository.by_popularity()

	override fun price_1() = repository.price_1()

	override fun date_pattern() = repository.date_pattern()

	override fun deducted_from_text() = repository.deducted_from_text()

	override fun attach_photo() = repository.attach_photo()

	override fun shop_bonus() = repository.shop_bonus()

	override fun by_alpha() = repository.by_alpha()

	override fun dear_client_message() = repository.dear_client_message()

	override fun annuled() = repository.annuled()

	override fun shops() = repository.shops()

	override fun contacts() = repository.contacts()

	override fun order_completed() = repository.order_completed()

	override fun contact_support_text() = repository.contact_support_text()

	override fun about_shop() = repository.about_shop()
	/**
	 * These two getters declare String outright, so a repository change to another type fails to
	 * compile here and not at call sites.
	 */
	override fun already_signed_up_question(): String = repository.already_signed_up_question()
	override fun no_account_question(): String = repository.no_account_question()

    override fun qr_code_question() = repository.qr_code_question()
    override fun qr_code_question_title() = repository.qr_code_question_title()

	override fun banner() = repository.banner()

	override fun sec() = repository.sec()

	override fun shop_type() = repository.shop_type()

	override fun online_shop() = repository.online_shop()

	override fun offline_shop() = repository.offline_shop()

	override fun shop_on_map() = repository.shop_on_map()

	override fun shops_in_country(): String = repository.shops_in_country()

	override fun shops_in_city(): String = repository.shops_in_city()

	override fun shops_(): String = repository.shops_()

	override fun country() = repository.country()

	override fun search() = repository.search()

	override fun filter() = repository.filter()

	override fun show_zero_products() = repository.show_zero_products()

	override fun show_zero_shops() = repository.show_zero_shops()

	override fun all_categories() = repository.all_categories()

    /**
     * The block bodies in these four getters behave the same as the expression bodies around them:
     * one repository call, result returned unchanged.
     */
    override fun shop_details_is_delivery_available(): String {
        return repository.shop_details_is_delivery_available()
    }

    override fun shop_details_conditions_cashbackRating(): String {
        return repository.shop_details_conditions_cashbackRating()
    }

    override fun shop_details_conditions_time(): String {
        return repository.shop_details_conditions_time()
    }

    override fun shop_details_conditions_timeMax(): String {
        return repository.shop_details_conditions_timeMax()
    }

	override fun shops_categories() = repository.shops_categories()

	override fun next() = repository.next()

	override fun all_categories_short() = repository.all_categories_short()

	override fun scan_qr_partner() = repository.scan_qr_partner()

	override fun all_shops() = repository.all_shops()

    override fun goto_shop() = repository.goto_shop()

	override fun not_found_by_query() = repository.not_found_by_query()

    override fun do_you_want_break_short_code() = repository.do_you_want_break_short_code()

    override fun filter_clear() = repository.filter_clear()

    override fun payments() = repository.payments()

    override fun action_transfer() = repository.action_transfer()

    override fun pay_out() = repository.pay_out()

    override fun action_move() = repository.action_move()

    override fun until() = repository.until()

    override fun main() = repository.main()

    override fun not_framed() = repository.not_framed()

    override fun first_new() = repository.first_new()

    override fun only_sale() = repository.only_sale()

	override fun repeat_pin_code() = repository.repeat_pin_code()

	override fun country_word() = repository.country_word()

	/**
	 * Kotlin names are case-sensitive, so Repeat and Send are members separate from action_repeat
	 * and action_send, each reading its own repository entry.
	 */
	override fun Repeat(): String = repository.Repeat()

	override fun Send(): String = repository.Send()

	override fun UID(): String = repository.UID()

	override fun accept_license_consent(): String = repository.accept_license_consent()

	override fun action_send(): String = repository.action_send()

	override fun action_send_retry(): String = repository.action_send_retry()

	override fun actions(): String = repository.actions()

	override fun ads_consent(): String = repository.ads_consent()

	override fun all_partner_promotions(): String = repository.all_partner_promotions()

	override fun allow_location_access(): String = repository.allow_location_access()

	override fun app_settings(): String = repository.app_settings()

	/**
	 * The month getters are independent calls in no calendar order; the order of members in the
	 * class does not affect how they behave.
	 */
	override fun april(): String = repository.april()

	override fun august(): String = repository.august()

	override fun auto_determine(): String = repository.auto_determine()

	override fun available(): String = repository.available()

	override fun belorussia(): String = repository.belorussia()

	override fun by_cashback_2(): String = repository.by_cashback_2()

	override fun by_expiry_date(): String = repository.by_expiry_date()

	override fun by_price_ascending(): String = repository.by_price_ascending()

	override fun by_price_descending(): String = repository.by_price_descending()

	override fun by_rating(): String = repository.by_rating()

	override fun by_update_date(): String = repository.by_update_date()

	override fun card_currency(): String = repository.card_currency()

	override fun change_account_password(): String = repository.change_account_password()

	override fun choose_application_language(): String = repository.choose_application_language()

	override fun co_brand_payment(): String = repository.co_brand_payment()

	override fun confirm_password(): String = repository.confirm_password()

	override fun confirm_payment_message(): String = repository.confirm_payment_message()

	override fun confirm_payment_resend(): String = repository.confirm_payment_resend()

	override fun confirm_payment_title(): String = repository.confirm_payment_title()

	override fun copy_contact(): String = repository.copy_contact()

	override fun copy_cv_text(): String = repository.copy_cv_text()

	override fun currency_selection(): String = repository.currency_selection()

	override fun december(): String = repository.december()

	override fun decommissioned(): String = repository.decommissioned()

	override fun demo_mode(): String = repository.demo_mode()

	override fun demo_mode_disabled(): String = repository.demo_mode_disabled()

	override fun details(): String = repository.details()

	override fun didnt_found_partner(): String = repository.didnt_found_partner()

	override fun email_needed(): String = repository.email_needed()

	override fun email_stub(): String = repository.email_stub()

	override fun empty(): String = repository.empty()

	override fun empty_result_error(): String = repository.empty_result_error()

	override fun english(): String = repository.english()

	override fun enrolled(): String = repository.enrolled()

	override fun enter_code_sent_to_email(): String = repository.enter_code_sent_to_email()

	override fun enter_new_password(): String = repository.enter_new_password()

	override fun enter_shop_name(): String = repository.enter_shop_name()

	override fun error_when_scan_qr(): String = repository.error_when_scan_qr()

	override fun espanol(): String = repository.espanol()

	override fun favorite(): String = repository.favorite()

	override fun february(): String = repository.february()

	override fun fingerprint_login(): String = repository.fingerprint_login()

	override fun fn(): String = repository.fn()

	override fun here_will_be_your_cashback(): String = repository.here_will_be_your_cashback()

	override fun here_will_be_your_shopping_history(): String = repository.here_will_be_your_shopping_history()

	override fun input_password_first(): String = repository.input_password_first()

	override fun invite_person_login(): String = repository.invite_person_login()

	override fun january(): String = repository.january()

	override fun july(): String = repository.july()

	override fun june(): String = repository.june()

	override fun kazakh(): String = repository.kazakh()

	override fun kazakhstan(): String = repository.kazakhstan()

	override fun language(): String = repository.language()

	override fun license_agreement(): String = repository.license_agreement()

	override fun license_consent(): String = repository.license_consent()

	override fun load_data_error(): String = repository.load_data_error()

	override fun load_shop_promotions_error(): String = repository.load_shop_promotions_error()

	override fun login(): String = repository.login()

	override fun login_params(): String = repository.login_params()

	override fun main_bottom_navigation_tab_lifestyle(): String = repository.main_bottom_navigation_tab_lifestyle()

	override fun map_google_map_not_installed(): String = repository.map_google_map_not_installed()

	override fun map_need_google_map(): String = repository.map_need_google_map()

	override fun march(): String = repository.march()

	override fun may(): String = repository.may()

	override fun message_not_sent(): String = repository.message_not_sent()

	override fun message_sent(): String = repository.message_sent()

	override fun message_sent_thank_you(): String = repository.message_sent_thank_you()

	override fun my_location_error(): String = repository.my_location_error()

	override fun near_by(): String = repository.near_by()

	override fun new_at_person(): String = repository.new_at_person()

	override fun new_code_sent_sms(): String = repository.new_code_sent_sms()

	override fun new_not_person(): String = repository.new_not_person()

	override fun new_promotion(): String = repository.new_promotion()

	override fun newest(): String = repository.newest()

	override fun no_code_arrived(): String = repository.no_code_arrived()

	override fun no_matching_accounts(): String = repository.no_matching_accounts()

	override fun not_available(): String = repository.not_available()

	override fun not_installed(): String = repository.not_installed()

	override fun november(): String = repository.november()

	override fun number_of_check(): String = repository.number_of_check()

	override fun october(): String = repository.october()

	override fun offline(): String = repository.offline()

	override fun old_code_obsolete_message(): String = repository.old_code_obsolete_message()

	override fun online(): String = repository.online()

	override fun online_orders(): String = repository.online_orders()

	override fun only_eco(): String = repository.only_eco()

	override fun open_all_subcategories(): String = repository.open_all_subcategories()

	override fun operating(): String = repository.operating()

	override fun order_declined(): String = repository.order_declined()

	override fun order_in_progress(): String = repository.order_in_progress()

	override fun os_language(): String = repository.os_language()

	override fun other(): String = repository.other()

	override fun other_bonus(): String = repository.other_bonus()

	override fun paid_funds_text(): String = repository.paid_funds_text()

	override fun parameter_wrong_format(): String = repository.parameter_wrong_format()

	override fun password(): String = repository.password()

	override fun payment_dialog_message(): String = repository.payment_dialog_message()

	override fun payment_dialog_title(): String = repository.payment_dialog_title()

	override fun personal_bonus(): String = repository.personal_bonus()

	override fun pick_from_gallery(): String = repository.pick_from_gallery()

	override fun pin_code(): String = repository.pin_code()

	override fun profile_data(): String = repository.profile_data()

	override fun promo_code_display(): String = repository.promo_code_display()

	override fun promo_code_show(): String = repository.promo_code_show()

	override fun promotion_rules(): String = repository.promotion_rules()

	override fun promotion_type(): String = repository.promotion_type()

	override fun promotions_not_found(): String = repository.promotions_not_found()

	override fun purchase_country(): String = repository.purchase_country()

	override fun purchase_registration(): String = repository.purchase_registration()

	override fun qrcode_accepted(): String = repository.qrcode_accepted()

	override fun qrcode_check_time(): String = repository.qrcode_check_time()

	override fun qrcode_not_accepted(): String = repository.qrcode_not_accepted()

	override fun qrcode_store_name(): String = repository.qrcode_store_name()

	override fun receiver_search_query_hint(): String = repository.receiver_search_query_hint()

	override fun recommend_keep_text(): String = repository.recommend_keep_text()

	override fun referral_bonus(): String = repository.referral_bonus()

	override fun region(): String = repository.region()

	override fun report_was_not_sent(): String = repository.report_was_not_sent()

	override fun resend_time(): String = repository.resend_time()

	override fun reset(): String = repository.reset()

	override fun restore_password(): String = repository.restore_password()

	override fun restore_password_question(): String = repository.restore_password_question()

	/**
	 * restore_pay_pass and restore_paypass below are two distinct members with two distinct
	 * repository calls; changing one does not change the other.
	 */
	override fun restore_pay_pass(): String = repository.restore_pay_pass()

	override fun restore_paypass(): String = repository.restore_paypass()

	override fun russia(): String = repository.russia()

	override fun russian(): String = repository.russian()

	override fun saved_pin_code(): String = repository.saved_pin_code()

	override fun security(): String = repository.security()

	override fun send_new_code_question(): String = repository.send_new_code_question()

	override fun september(): String = repository.september()

	override fun sex(): String = repository.sex()

	override fun sex_female(): String = repository.sex_female()

	override fun sex_male(): String = repository.sex_male()

	override fun sex_not_specified(): String = repository.sex_not_specified()

	override fun sex_other(): String = repository.sex_other()

	override fun shop_connect_bonus(): String = repository.shop_connect_bonus()

	override fun shopping_history(): String = repository.shopping_history()

	override fun show_barcode(): String = repository.show_barcode()

	override fun show_on_map(): String = repository.show_on_map()

	override fun show_zero_promotions(): String = repository.show_zero_promotions()

	override fun signup_noun(): String = repository.signup_noun()

	override fun sms_code(): String = repository.sms_code()

	override fun sort(): String = repository.sort()

	override fun state(): String = repository.state()

	override fun state_required_field(): String = repository.state_required_field()

	override fun status(): String = repository.status()

	override fun status_approved(): String = repository.status_approved()

	override fun status_classic(): String = repository.status_classic()

	override fun status_declined(): String = repository.status_declined()

	override fun status_gold(): String = repository.status_gold()

	override fun status_pending(): String = repository.status_pending()

	override fun status_silver(): String = repository.status_silver()

	override fun storage_permission_error(): String = repository.storage_permission_error()

	override fun take_picture(): String = repository.take_picture()

	override fun team_bonus(): String = repository.team_bonus()

	override fun terms(): String = repository.terms()

	override fun terms_of_action(): String = repository.terms_of_action()

	override fun thanks_for_contact_to_us(): String = repository.thanks_for_contact_to_us()

	override fun to_sort(): String = repository.to_sort()

	override fun transaction_between_accounts(): String = repository.transaction_between_accounts()

	override fun transaction_type_text(): String = repository.transaction_type_text()

	override fun translations(): String = repository.translations()

	override fun type_password(): String = repository.type_password()

	override fun type_the_paypass_consist_of_six_digits(): String = repository.type_the_paypass_consist_of_six_digits()

	override fun ukraine(): String = repository.ukraine()

	override fun ukrainian(): String = repository.ukrainian()

	override fun up_to(): String = repository.up_to()

	override fun use(): String = repository.use()

	override fun use_fingerprint_login(): String = repository.use_fingerprint_login()

	override fun use_phone(): String = repository.use_phone()

	override fun users_promotions(): String = repository.users_promotions()

	override fun vouchers(): String = repository.vouchers()

	override fun wait_2(): String = repository.wait_2()

	override fun want_to_close_application(): String = repository.want_to_close_application()

	override fun where_found_data_of_check(): String = repository.where_found_data_of_check()

	override fun withdraw_empty_balance_error_text(): String = repository.withdraw_empty_balance_error_text()

	override fun withdraw_from(): String = repository.withdraw_from()

	override fun withdraw_funds(): String = repository.withdraw_funds()

	/**
	 * Last of the pass-throughs; the nested types after it are the ones used by createCommand,
	 * reduce and observeLoadState.
	 */
	override fun your_product_was_buyed_another_shop(): String = repository.your_product_was_buyed_another_shop()

	/**
	 * The only field is null until reduce has handled a Result, which is why observeLoadState
	 * filters out null. As a data class, State compares by value, which distinctUntilChanged
	 * depends on.
	 */
	data class State(
			val updateTranslateDataState: LceStateGeneric<Unit, Throwable>? = null
	)

	/**
	 * Sealed, so the when in createCommand must cover every subclass; UpdateTranslateData is the
	 * only one today.
	 */
	sealed class Request {
		// Holds the code passed to setLanguage, and createCommand passes it on to
		// repository.updateTranslateData.
		data class UpdateTranslateData(val updateLanguageCode: String) : Request()
	}

	/**
	 * Sealed, so the when in reduce must cover every subclass; adding one means adding a branch
	 * there.
	 */
	sealed class Result {
		/**
		 * Built through the function reference Result::UpdateTranslateDataStateChange in
		 * createCommand, and reduce copies its state into State.
		 */
		data class UpdateTranslateDataStateChange(val state: LceStateGeneric<Unit, Throwable>) : Result()
	}
}
