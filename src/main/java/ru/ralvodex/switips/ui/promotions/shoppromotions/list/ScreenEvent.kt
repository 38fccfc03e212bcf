/*
 * Root of the closed set of events for the shop promotions list screen.
 */
package ru.ralvodex.switips.ui.promotions.shoppromotions.list

sealed class ScreenEvent
