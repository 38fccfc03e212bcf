/*
 * Stateless singleton ScreenEvent; as an object, every use shares one instance.
 */
package ru.ralvodex.switips.ui.promotions

object RefreshStarted : ScreenEvent()
