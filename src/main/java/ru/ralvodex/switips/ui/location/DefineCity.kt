/*
 * Sealed, so every DefineCity subtype lives in this module and package.
 */
package ru.ralvodex.switips.ui.location

sealed class DefineCity : ScreenEvent()
