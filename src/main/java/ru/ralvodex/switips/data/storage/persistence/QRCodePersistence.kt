/*
 * Contract to observe, replace and clear the current QR code string.
 */
package ru.ralvodex.switips.data.storage.persistence

import io.reactivex.Observable

interface QRCodePersistence {
    
    fun getCurrentQRCode(): Observable<String>

    fun updateQRCode(qrCode: String)

    fun clearQRCode()
}
