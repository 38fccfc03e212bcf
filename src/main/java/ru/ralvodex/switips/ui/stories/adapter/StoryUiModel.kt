/*
 * Immutable display data for one story: id, title text, icon and picture resources.
 */
package ru.ralvodex.switips.ui.stories.adapter

data class StoryUiModel(val storyId: String, val text: String, val icon: Int, val pictureRes: Int)
