/*
 * Five modes a pin screen and its keyboard run in.
 */
package authentication

enum class PinViewState {
    Enter, EnterNotEmpty, Verify, Setup, Clear
}
