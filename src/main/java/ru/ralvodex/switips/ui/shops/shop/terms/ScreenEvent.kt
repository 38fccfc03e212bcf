/*
 * Common base type for the events of the shop terms presenter.
 */
package ru.ralvodex.switips.ui.shops.shop.terms

abstract class ScreenEvent
