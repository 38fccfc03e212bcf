package ru.ralvodex.switips.ui.stories

/**
 * Payload-free screen event with no fields of its own.
 */
internal class NextStoriesScreen : ScreenEvent()
