/*
 * Converts failures of a transfer calculation into a CalculateTransferError with a key, a message
 * and an error map. It also reduces an LCE state holding that error to one holding only the
 * message string for the UI. Server errors keep their own key and errors. Connectivity and
 * unrecognised failures get the key "unknown" and an empty map, and RxJava composite exceptions
 * are unwrapped to their first inner exception.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp

import io.reactivex.exceptions.CompositeException
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.entities.errors.network.NetworkError
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.core.mappers.error.toUiErrorMessage
import ru.ralvodex.switips.ui.core.mappers.error.toUiErrorMessageOrDefault

internal fun Throwable.toCalculateTransferError(
    resourceReader: ResourceReader,
    translateModel: TranslateModel
): CalculateTransferError {
    // Null here means the throwable type was not recognised, and the fallback below handles it.
    val calculateError: CalculateTransferError? = when (this) {
        is NetworkError -> {
            val message = toUiErrorMessageOrDefault(resourceReader, translateModel)
            when (this) {
                is NetworkError.ServerError -> CalculateTransferError(key, message, errors)
                is NetworkError.ConnectivityError -> CalculateTransferError("unknown", toUiErrorMessage(resourceReader, translateModel), emptyMap())
            }
        }
        is CompositeException -> {
            // Only the first wrapped exception is converted, recursively, so a composite of
            // composites unwraps down to its first leaf.
            exceptions[0].toCalculateTransferError(resourceReader, translateModel)
        }
        else -> null
    }

    // Example: an IllegalStateException reaches else, yields null, and becomes the "unknown" error
    // with an empty map.
    return calculateError
        ?: CalculateTransferError("unknown", toUiErrorMessage(resourceReader, translateModel), emptyMap())
}

/**
 * Checks completion before loading, so a state flagged both ways counts as complete. Any other
 * state becomes a state built from the error's message alone.
 */
internal fun LceStateGeneric<Unit, CalculateTransferError>.toLceStateUi(): LceStateGeneric<Unit, String> {
    return when {
        isComplete -> LceStateGeneric.Complete(Unit)
        isLoading() -> LceStateGeneric.Loading(Unit)
        else -> LceStateGeneric(false, null, error().message)
    }
}
