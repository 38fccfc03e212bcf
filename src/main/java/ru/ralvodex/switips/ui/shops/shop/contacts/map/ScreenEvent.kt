/*
 * Sealed root of these events, so a when over it can be exhaustive.
 */
package ru.ralvodex.switips.ui.shops.shop.contacts.map

sealed class ScreenEvent
