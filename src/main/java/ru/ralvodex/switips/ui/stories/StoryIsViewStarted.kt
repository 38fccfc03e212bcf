/*
 * Screen event carrying the position of the story whose viewing has started.
 */
package ru.ralvodex.switips.ui.stories

class StoryIsViewStarted(val position: Int): ScreenEvent()
