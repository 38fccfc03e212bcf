/*
 * Visibility flags of the shop screen's bottom panel.
 */
package ru.ralvodex.switips.ui.shops.shop

data class BottomPanelData(
    val isWebVisible: Boolean,
    val isPhoneVisible: Boolean,
    val isAddressVisible: Boolean,
    val isShareVisible: Boolean,
    val isOffline: Boolean
) {
    /**
     * Share is ignored: offline with only share visible gives false.
     */
    fun isOfflineWithContacts(): Boolean = isOffline && (isPhoneVisible || isAddressVisible || isWebVisible)
}
