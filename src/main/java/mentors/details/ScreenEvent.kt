/*
 * Sealed root of the screen's events, so a when over its subclasses can be exhaustive.
 */
package mentors.details

sealed class ScreenEvent
