/*
 * Defines a stateless screen event signalling the start of back.
 */
package ru.ralvodex.switips.ui.shops.pages.shopsmap.mapshoplist

class BackStarted : ScreenEvent()
