/*
 * Payload-free ScreenEvent declared as a class, so each construction is distinct.
 */
package ru.ralvodex.switips.ui.lifestyle.hubs.details

class DataUpdated : ScreenEvent()
