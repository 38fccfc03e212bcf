/*
 * Stories screen event that carries no data, asking for the next stories screen.
 */
package ru.ralvodex.switips.ui.stories

class NextStoriesScreen : ScreenEvent()
