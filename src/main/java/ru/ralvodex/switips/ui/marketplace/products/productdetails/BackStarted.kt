/*
 * Singleton event with no payload; every use shares one instance.
 */
package ru.ralvodex.switips.ui.marketplace.products.productdetails

object BackStarted : ScreenEvent()
