/*
 * Data-free ScreenEvent whose meaning comes only from its type.
 */
package ru.ralvodex.switips.ui.shops.shop.contacts.map

class BackStarted : ScreenEvent()
