/*
 * Stateless singleton ScreenEvent with no payload; every use shares one instance.
 */
package ru.ralvodex.switips.ui.lifestyle.hubs.details

object BackIntent : ScreenEvent()
