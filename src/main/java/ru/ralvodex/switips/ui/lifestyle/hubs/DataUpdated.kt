/*
 * Payload-free screen event; plain class, so instances compare by identity.
 */
package ru.ralvodex.switips.ui.lifestyle.hubs

class DataUpdated : ScreenEvent()
