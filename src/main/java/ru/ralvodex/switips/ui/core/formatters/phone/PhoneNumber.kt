/*
 * Marker interface with no members; the phone watcher casts it to SimplePhoneNumber.
 */
package ru.ralvodex.switips.ui.core.formatters.phone

interface PhoneNumber {

}
