package ru.ralvodex.switips.ui.stories

/**
 * Stories screen event that carries no data, asking to restart viewing a story.
 */
class RestartViewStory : ScreenEvent()
