package mentors.search

/**
 * Sealed, so a when over screen events can be exhaustive without else.
 */
internal sealed class ScreenEvent
