/*
 * Data-less singleton ScreenEvent; every use refers to one shared instance and carries no fields.
 */
package ru.ralvodex.switips.ui.balance.balance.details

object ClearData : ScreenEvent()
