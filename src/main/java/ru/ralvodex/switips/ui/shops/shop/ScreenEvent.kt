/*
 * Sealed base of shop screen events, letting `when` over them be exhaustive.
 */
package ru.ralvodex.switips.ui.shops.shop

sealed class ScreenEvent
