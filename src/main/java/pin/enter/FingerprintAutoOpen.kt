/*
 * Action carrying one Boolean flag, the same type PinEnterScreenKey.autoOpenFingerprint holds.
 */
package pin.enter

data class FingerprintAutoOpen(val enable: Boolean) : ScreenAction()
