/*
 * ScreenEvent data class carrying a single String under the name id.
 */
package ru.ralvodex.switips.ui.main

data class OpenStoryIntent(val id: String) : ScreenEvent()
