/*
 * Root of a closed hierarchy of screen events; it declares no members.
 */
package ru.ralvodex.switips.ui.promocode.profile.promocodelist

sealed class ScreenEvent
