/*
 * A ScreenEvent subtype that carries no data; its type alone identifies it.
 */
package mentors.search

internal class BackIntent : ScreenEvent()
