/*
 * Payload-free ScreenEvent; every instance is interchangeable, carrying no data at all.
 */
package ru.ralvodex.switips.ui.main.purchases

class BackIntent : ScreenEvent()
