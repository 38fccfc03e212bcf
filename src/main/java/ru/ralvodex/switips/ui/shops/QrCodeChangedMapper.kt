/*
 * Wraps a Boolean flag in QrCodeChanged, so true becomes isQrCode = true.
 */
package ru.ralvodex.switips.ui.shops

object QrCodeChangedMapper : (Boolean) -> QrCodeChanged {

    override fun invoke(enabled: Boolean): QrCodeChanged {
        return QrCodeChanged(isQrCode = enabled)
    }

}
