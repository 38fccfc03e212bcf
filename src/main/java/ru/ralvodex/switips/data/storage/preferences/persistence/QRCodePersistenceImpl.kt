/*
 * Keeps the QR code string in a preference and pushes each update or clear through a relay, so
 * observers get the stored code first and then every later change.
 */
package ru.ralvodex.switips.data.storage.preferences.persistence

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import ru.ralvodex.switips.data.storage.persistence.QRCodePersistence
import ru.ralvodex.switips.data.storage.preferences.AppPreferences

private const val QR_CODE_KEY = "qrCodeKey"

/**
 * Persistence to save QR Code
 *
 * uses [AppPreferences]
 */
class QRCodePersistenceImpl(
        private val preferences: AppPreferences
) : QRCodePersistence {
    private val qrCodeRelay: PublishRelay<String> = PublishRelay.create()

    override fun clearQRCode() {
        // Clearing emits "", the same value a never-stored code reads as, so observers see both
        // cases as an empty string.
        preferences.removeValue(QR_CODE_KEY)
        qrCodeRelay.accept("")
    }

    override fun getCurrentQRCode(): Observable<String> {
        // The preference is read when this method is called; subscribing later does not read it
        // again.
        val currentQrCode = preferences.getValue(QR_CODE_KEY).orEmpty()
        return qrCodeRelay.startWith(current(currentQrCode))
    }

    override fun updateQRCode(qrCode: String) {
        preferences.saveValue(QR_CODE_KEY, qrCode)
        qrCodeRelay.accept(qrCode)
    }

    private fun current(serializedValue: String): String {
        return serializedValue
    }
}
