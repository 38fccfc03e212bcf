package authentication

/**
 * Where to go once the pin code or fingerprint has been checked.
 */
enum class NextScreenAfterAuth {
    MainScreen, PayPassSetupScreen, PayPassRestoreScreen, PinClear
}
