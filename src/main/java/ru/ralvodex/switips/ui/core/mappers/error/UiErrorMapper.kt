/*
 * Turns any Throwable into a user-facing message string for the UI. The entry point logs the error
 * and then dispatches by type. Network errors go through the server-error tiers or the
 * connectivity mapper, RxJava composite exceptions are unwrapped to their first cause, and
 * demo-mode errors map to one fixed string. Anything else falls back to the caller's default
 * resource or a generic unknown-error string. All text comes from the ResourceReader and
 * TranslateModel passed in, so every caller must supply both.
 */
package ru.ralvodex.switips.ui.core.mappers.error

import androidx.annotation.StringRes
import io.reactivex.exceptions.CompositeException
import java.util.Locale
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.switips.domain.entities.errors.demo.DemoModeError
import ru.ralvodex.switips.domain.entities.errors.network.NetworkError
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.core.mappers.errorToUiMessage
import ru.ralvodex.switips.ui.core.R
import timber.log.Timber

/**
 * The when yields a non-null String for the three handled types, so the two elvis fallbacks only
 * act on other throwables. A default of 0 means no default, because 0 is not a valid Android
 * resource id. Example: an IllegalStateException with default 0 gives the unknown-error text. The
 * same exception with a nonzero string resource as default gives that resource's text instead.
 */
fun Throwable.toUiErrorMessageOrDefault(
  resourceReader: ResourceReader,
  translateModel: TranslateModel,
  @StringRes default: Int = 0): String {
  // Logging happens before mapping, so each error reaches Timber even when the UI shows only
  // generic text. A CompositeException is logged twice: once as the wrapper and again for its
  // first cause when the recursion runs.
  Timber.e(this)
  // For a CompositeException only exceptions[0] is mapped. The recursive call leaves default at 0,
  // so an unhandled first cause ends in the unknown-error text rather than the caller's default.
  return when (this) {
    is NetworkError -> toNetworkErrorMessage(resourceReader, translateModel)
    is CompositeException -> exceptions[0].toUiErrorMessageOrDefault(resourceReader, translateModel)
    is DemoModeError -> toDemoModeErrorMessage(resourceReader)
    else -> null
  } ?: default.takeIf { it != 0 }?.let { resourceReader.getString(it) }
  ?: resourceReader.getString(R.string.ui_error_mapper_unknown_error)
}

/**
 * Delegates with the same arguments, so both names give identical results, including the Timber
 * logging.
 */
fun Throwable.toUiErrorMessage(resourceReader: ResourceReader, translateModel: TranslateModel, @StringRes default: Int = 0) =
  toUiErrorMessageOrDefault(resourceReader, translateModel, default)

/**
 * Server errors resolve in three tiers: a server-keyed translation, then a local resource for a
 * known subtype, then the server's raw msgUser.
 */
fun NetworkError.toNetworkErrorMessage(resourceReader: ResourceReader, translateModel: TranslateModel): String {
  // This is a when expression with no else branch. It compiles only because ServerError and
  // ConnectivityError together cover every NetworkError subtype, so a new subtype needs a branch
  // here. ConnectivityError is handed to the separate errorToUiMessage mapper with the same
  // ResourceReader.
  return when (this) {
    is NetworkError.ServerError -> {
      // This when has no subject. Conditions are tried top to bottom and the first true one wins,
      // so branch order decides precedence between tiers and between overlapping subtype checks.
      when {
        // Tier one. The key is lowercased with Locale.ROOT so the lookup is the same in every
        // device locale; a Turkish locale would otherwise lowercase "I" to a dotless i and miss
        // the key. Any non-empty translation overrides every local resource below, including the
        // session-expired text for InvalidToken. The lookup runs twice, once for the test and once
        // for the value.
        translateModel.getTranslateByKey(key.toLowerCase(Locale.ROOT)).isNotEmpty() ->
          translateModel.getTranslateByKey(key.toLowerCase(Locale.ROOT))
        // Tier two starts here. Each listed subtype maps to a bundled string resource, used only
        // when the server translation for its key is empty. A subtype with no branch falls through
        // to the final else and shows the server's msgUser unchanged.
        this is NetworkError.ServerError.InvalidToken ->
          resourceReader.getString(R.string.ui_error_mapper_session_expired_error)
        this is NetworkError.ServerError.ServerCrash -> resourceReader.getString(R.string.ui_error_mapper_server_crash_error)
        this is NetworkError.ServerError.ErrorUserNotFound ->
          resourceReader.getString(R.string.ui_error_mapper_error_user_not_found)
        this is NetworkError.ServerError.ErrorRegisterLoginExist ->
          resourceReader.getString(R.string.ui_error_mapper_error_register_login_exist)
        this is NetworkError.ServerError.ErrorRegisterEmailExist ->
          resourceReader.getString(R.string.ui_error_mapper_error_register_email_exist)
        this is NetworkError.ServerError.ErrorConfirmPhoneEmptyCode ->
          resourceReader.getString(R.string.ui_error_mapper_error_confirm_phone_empty_code)
        this is NetworkError.ServerError.ErrorConfirmPhoneEmpty ->
          resourceReader.getString(R.string.ui_error_mapper_error_confirm_phone_empty)
        this is NetworkError.ServerError.ErrorConfirmPhoneSaveError ->
          resourceReader.getString(R.string.ui_error_mapper_error_confirm_phone_save_error)
        this is NetworkError.ServerError.ErrorConfirmPhoneWrongCode ->
          resourceReader.getString(R.string.ui_error_mapper_error_confirm_phone_wrong_code)
        this is NetworkError.ServerError.ErrorConfirmPhoneSmsTimeoutLeft ->
          resourceReader.getString(R.string.ui_error_mapper_error_confirm_phone_sms_timeout_left)
        this is NetworkError.ServerError.ErrorConfirmPhoneSmsTimeoutNotPass ->
          resourceReader.getString(R.string.ui_error_mapper_error_confirm_phone_sms_timeout_not_pass)
        this is NetworkError.ServerError.ErrorConfirmPhoneSendSms ->
          resourceReader.getString(R.string.ui_error_mapper_error_confirm_phone_send_sms)
        this is NetworkError.ServerError.ErrorInvitedUserNotFound ->
          resourceReader.getString(R.string.ui_error_mapper_error_invited_user_not_found)
        this is NetworkError.ServerError.TransactionNotFound ->
          resourceReader.getString(R.string.ui_error_mapper_transaction_not_found)
        this is NetworkError.ServerError.ConfirmNotNeeded ->
          resourceReader.getString(R.string.ui_error_mapper_confirm_not_needed)
        this is NetworkError.ServerError.InternalServerError ->
          resourceReader.getString(R.string.ui_error_mapper_internal_server_error)
        this is NetworkError.ServerError.ConfirmTryLimit ->
          resourceReader.getString(R.string.ui_error_mapper_confirm_try_limit)
        this is NetworkError.ServerError.InvalidConfirmCode ->
          resourceReader.getString(R.string.ui_error_mapper_invalid_confirm_code)
        this is NetworkError.ServerError.AlreadyConfirmed ->
          resourceReader.getString(R.string.ui_error_mapper_already_confirmed)
        this is NetworkError.ServerError.ErrorRegisterLoginInvalid ->
          resourceReader.getString(R.string.ui_error_mapper_error_register_login_invalid)
        this is NetworkError.ServerError.ErrorRegisterLoginTooLong ->
          resourceReader.getString(R.string.ui_error_mapper_error_register_login_too_long)
        this is NetworkError.ServerError.ErrorRegisterLoginTooShort ->
          resourceReader.getString(R.string.ui_error_mapper_error_register_login_too_short)
        this is NetworkError.ServerError.SendSmsLimit -> resourceReader.getString(R.string.ui_error_mapper_send_sms_limit)
        this is NetworkError.ServerError.ParameterWrongFormat ->
          resourceReader.getString(R.string.ui_error_mapper_parameter_wrong_format)
        this is NetworkError.ServerError.TransactionDeclined ->
          resourceReader.getString(R.string.ui_error_mapper_transaction_declined)
        this is NetworkError.ServerError.ErrorCountryNotFound ->
          resourceReader.getString(R.string.ui_error_mapper_error_country_not_found)
        this is NetworkError.ServerError.ErrorCityNotFound ->
          resourceReader.getString(R.string.ui_error_mapper_error_city_not_found)
        this is NetworkError.ServerError.ErrorCashbackIndustriesTimeNotPass ->
          resourceReader.getString(R.string.ui_error_mapper_error_cashback_industries_time_not_pass)
        this is NetworkError.ServerError.ErrorPasswordsMissmatch ->
          resourceReader.getString(R.string.ui_error_mapper_error_passwords_missmatch)
        this is NetworkError.ServerError.ErrorPasswordFormat ->
          resourceReader.getString(R.string.ui_error_mapper_error_password_format)
        this is NetworkError.ServerError.ErrorOldPassword ->
          resourceReader.getString(R.string.ui_error_mapper_error_old_password)
        this is NetworkError.ServerError.ErrorCodedateExist ->
          resourceReader.getString(R.string.ui_error_mapper_error_codedate_exist)
        this is NetworkError.ServerError.ErrorCodewordExist ->
          resourceReader.getString(R.string.ui_error_mapper_error_codeword_exist)
        this is NetworkError.ServerError.ErrorInvitedUserIncorrect ->
          resourceReader.getString(R.string.ui_error_mapper_error_invited_user_incorrect)
        this is NetworkError.ServerError.ErrorUpdateUserEncryptingError ->
          resourceReader.getString(R.string.ui_error_mapper_error_update_user_encrypting_error)
        this is NetworkError.ServerError.ErrorInvitedUserRead ->
          resourceReader.getString(R.string.ui_error_mapper_error_invited_user_read)
        this is NetworkError.ServerError.ErrorUserSave ->
          resourceReader.getString(R.string.ui_error_mapper_error_user_save)
        this is NetworkError.ServerError.ErrorRegisterInviterNotFound ->
          resourceReader.getString(R.string.ui_error_mapper_error_register_inviter_not_found)
        this is NetworkError.ServerError.NeedPhoneConfirm ->
          resourceReader.getString(R.string.ui_error_mapper_error_need_phone_confirm)
        this is NetworkError.ServerError.ReceiverNotFound ->
          resourceReader.getString(R.string.ui_error_mapper_error_receiver_not_found)
        this is NetworkError.ServerError.ErrorPhoneExists ->
          resourceReader.getString(R.string.ui_error_mapper_error_phone_exists)
        this is NetworkError.ServerError.LittleTimeHasPassedToResendConfirmCode ->
          resourceReader.getString(R.string.ui_error_mapper_little_time_has_passed_to_resend_confirm_code)
        this is NetworkError.ServerError.ErrorTransferMinAmount ->
          resourceReader.getString(R.string.ui_error_mapper_error_transfer_min_amount)
        this is NetworkError.ServerError.ErrorTransferNotEnoughBalance ->
          resourceReader.getString(R.string.ui_error_mapper_error_transfer_not_enough_balance)
        this is NetworkError.ServerError.ErrorTransferPropEmpty ->
          resourceReader.getString(R.string.ui_error_mapper_error_error_transfer_prop_empty)
        this is NetworkError.ServerError.ErrorTransferPaypassInvalid ->
          resourceReader.getString(R.string.ui_error_mapper_error_transfer_paypass_invalid)
        this is NetworkError.ServerError.ErrorTransferNotAvailable ->
          resourceReader.getString(R.string.ui_error_mapper_error_transfer_not_available)
        this is NetworkError.ServerError.ErrorTransferPropValidation ->
          resourceReader.getString(R.string.ui_error_mapper_error_transfer_prop_validation)
        // These three subtypes return fixed literals instead of resources. Their text therefore
        // stays the same whatever the device language, whenever no server translation exists.
        this is NetworkError.ServerError.ErrorRegisterEmailNotSupport -> "ErrorRegisterEmailNotSupport"
        this is NetworkError.ServerError.ErrorRegisterEmailInvalid -> "errorRegisterEmailInvalid"
        this is NetworkError.ServerError.ErrorEmailIsBounced -> "errorEmailIsBounced"
        this is NetworkError.ServerError.ErrorTransferNotVisaCard ->
          resourceReader.getString(R.string.ui_error_mapper_error_transfer_not_visa_card)
        this is NetworkError.ServerError.InternalServerError ->
          resourceReader.getString(R.string.ui_error_mapper_error_internal_server)
        else -> msgUser
      }
    }
    is NetworkError.ConnectivityError -> errorToUiMessage(resourceReader)
  }
}

/**
 * All details of the DemoModeError are ignored; every instance maps to the same demo_mode_disabled
 * text, and TranslateModel is not consulted.
 */
fun DemoModeError.toDemoModeErrorMessage(resourceReader: ResourceReader): String {
  return resourceReader.getString(R.string.demo_mode_disabled)
}
