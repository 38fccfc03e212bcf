/*
 * A singleton ScreenEvent with no payload, so every use shares one instance.
 */
package ru.ralvodex.switips.ui.marketplace.products.search

object BackStarted : ScreenEvent()
