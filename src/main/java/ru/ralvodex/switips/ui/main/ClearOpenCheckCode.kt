/*
 * A single shared instance serves as a screen event with no data.
 */
package ru.ralvodex.switips.ui.main

object ClearOpenCheckCode : ScreenEvent()
