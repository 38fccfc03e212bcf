/*
 * Two scanning modes as plain constants that carry no data.
 */
package ru.ralvodex.switips.ui.qrcodescan.entities

enum class QrScanningType {
    SCANNING,
    PARTNER_SCANNING
}
