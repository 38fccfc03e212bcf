/*
 * Sealed root of the cluster list screen's events.
 */
package ru.ralvodex.switips.ui.shops.pages.shopsmap.list

sealed class ScreenEvent
