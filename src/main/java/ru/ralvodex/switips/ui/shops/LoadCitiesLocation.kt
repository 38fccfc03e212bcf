/*
 * Start-shops event with no data; it is a plain class, so each trigger creates a new instance.
 */
package ru.ralvodex.switips.ui.shops

class LoadCitiesLocation : StartShopsScreenEvent()
