/*
 * Sealed root of every action here, which lets a when over it be exhaustive.
 */
package pin.enter

sealed class ScreenAction
