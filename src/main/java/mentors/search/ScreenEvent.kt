/*
 * Sealed root shared by these event classes, so a when over ScreenEvent can be exhaustive.
 */
package mentors.search

sealed class ScreenEvent
