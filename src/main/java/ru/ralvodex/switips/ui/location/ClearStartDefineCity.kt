/*
 * Singleton DefineCity event; carries no data, so one shared instance serves.
 */
package ru.ralvodex.switips.ui.location

object ClearStartDefineCity: DefineCity()
