/*
 * Screen event carrying the id of the story that was clicked.
 */
package ru.ralvodex.switips.ui.stories

class StoryClick(val idStory: String): ScreenEvent()
