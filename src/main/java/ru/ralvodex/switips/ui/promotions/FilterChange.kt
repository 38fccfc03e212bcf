/*
 * Payload-free screen event; a plain class, so instances compare by identity.
 */
package ru.ralvodex.switips.ui.promotions

class FilterChange : ScreenEvent()
