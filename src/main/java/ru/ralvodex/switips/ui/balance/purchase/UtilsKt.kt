/*
 * Maps purchase countries to display string resources and turns failures from the manual register
 * flow into ManualRegisterError. Each error extension converts its input to a register send server
 * error, then wraps it with ManualRegisterError.fromServerError, so both paths give the same error
 * type.
 */
package ru.ralvodex.switips.ui.balance.purchase

import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.switips.domain.entities.errors.network.NetworkError
import ru.ralvodex.switips.domain.entities.profile.PurchaseCountry
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.registery.purchase.error.serverErrorToRegisterSendServerError
import ru.ralvodex.switips.registery.purchase.error.toRegisterSendServerError
import ru.ralvodex.switips.ui.balance.R

/**
 * Only RUSSIA, BELARUSSIA, UKRAINE and KAZAKHSTAN have a name. Any other constant falls to the
 * else branch and throws IllegalArgumentException, so callers must exclude it before asking for a
 * name.
 */
internal fun PurchaseCountry.nameRes() = when (this) {
    PurchaseCountry.RUSSIA -> R.string.select_coutry_russia
    PurchaseCountry.BELARUSSIA -> R.string.select_coutry_belorussia
    PurchaseCountry.UKRAINE -> R.string.select_coutry_ukraine
    PurchaseCountry.KAZAKHSTAN -> R.string.select_coutry_kazakhstan
    else -> throw IllegalArgumentException("Can not determine name for UNKNOWN purchase country")
}

/**
 * Takes any Throwable, so it also needs the TranslateModel to build the message for errors that
 * are not plain server errors.
 */
internal fun Throwable.toManualRegisterError(
    resourceReader: ResourceReader,
    translateModel: TranslateModel
) = ManualRegisterError.fromServerError(toRegisterSendServerError(resourceReader, translateModel))

/**
 * Used when the failure is already known to be a ServerError, so only the ResourceReader is needed
 * for the conversion.
 */
internal fun NetworkError.ServerError.toManualRegisterError(
    resourceReader: ResourceReader
) = ManualRegisterError.fromServerError(serverErrorToRegisterSendServerError(resourceReader))
