/*
 * Four states a pin code update can be in.
 */
package authentication

enum class PinCodeUpdateState {
    None, Setup, Update, Disabled
}
