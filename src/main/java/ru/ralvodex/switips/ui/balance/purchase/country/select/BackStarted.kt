/*
 * A payload-free event in the select package's sealed ScreenEvent hierarchy.
 */
package ru.ralvodex.switips.ui.balance.purchase.country.select

class BackStarted : ScreenEvent()
