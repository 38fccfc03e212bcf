/*
 * Sealed root of the PIN setup screen actions, so a when over them can be exhaustive.
 */
package pin.setup

sealed class ScreenAction
