/*
 * Two plain states of the main screen: MAIN or QR_SCAN.
 */
package ru.ralvodex.switips.ui.routing

enum class MainScreenState {
    MAIN, QR_SCAN
}
