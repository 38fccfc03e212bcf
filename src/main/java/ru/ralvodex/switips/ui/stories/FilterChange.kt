/*
 * Stories screen event that carries no data, marking a filter change.
 */
package ru.ralvodex.switips.ui.stories

internal class FilterChange : ScreenEvent()
