/*
 * Single action a screen uses to start a phone dial.
 */
package ru.ralvodex.switips.ui.shops.utils

interface PhoneCallManager {
  fun dial(number: String)
}
