package authentication

enum class PinCodeStoreState {
    NotInitialized, InUse, Disabled
}

/**
 * Reads a stored value; an empty or unknown one means no pin code was set up.
 */
fun String?.toPinCodeStoreState(): PinCodeStoreState =
    PinCodeStoreState.values().firstOrNull { it.name == this } ?: PinCodeStoreState.NotInitialized

fun PinCodeStoreState.fromPinCodeStoreState(): String = name
