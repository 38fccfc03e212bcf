/*
 * Event marking that the view asked to load the service info.
 */
package ru.ralvodex.switips.ui.main.service

class LoadStarted : ScreenEvent()
