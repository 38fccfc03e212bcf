/*
 * Singleton ScreenEvent subclass with no payload, so every use shares one instance.
 */
package ru.ralvodex.switips.ui.marketplace.products.favorite

object BackStarted : ScreenEvent()
