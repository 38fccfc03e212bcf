/*
 * Event carrying a loaded service response into the reducer, which stores it.
 */
package ru.ralvodex.switips.ui.main.service

import authentication.ServiceResponse

data class LoadedEvent(val service: ServiceResponse) : ScreenEvent()
