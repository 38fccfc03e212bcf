/*
 * A sealed subset of screen events handled by the promocode presenter, whose reduce needs a branch
 * for each subclass.
 */
package ru.ralvodex.switips.ui.promotions.promotion

sealed class PromocodeEvent : ScreenEvent()
