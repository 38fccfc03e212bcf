/*
 * Sealed base for this screen's events, which lets the presenter's when stay exhaustive without an
 * else branch.
 */
package ru.ralvodex.switips.ui.shops.switplanet

sealed class ScreenEvent
