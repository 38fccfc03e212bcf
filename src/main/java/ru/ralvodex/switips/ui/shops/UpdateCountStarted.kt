/*
 * Plain class with no payload, so two instances never compare equal.
 */
package ru.ralvodex.switips.ui.shops

class UpdateCountStarted() : StartShopsScreenEvent()
