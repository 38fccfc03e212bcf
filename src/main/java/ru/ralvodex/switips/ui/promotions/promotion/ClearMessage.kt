/*
 * A singleton message event; reducing it sets message to null and mapping it yields no command.
 */
package ru.ralvodex.switips.ui.promotions.promotion

object ClearMessage : MessageEvent()
