/*
 * A parcelable screen key with no data of its own that creates a QRCodeController. Parcelling
 * writes only one marker int.
 */
package ru.ralvodex.switips.ui.cards.qrcode

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class QRCodeScreenKey : ScreenKey() {

    override fun createController(): Controller = QRCodeController()

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<QRCodeScreenKey?> = object : Parcelable.Creator<QRCodeScreenKey?> {
            // A nonzero marker, such as the 1 from writeToParcel, gives a new key; a zero marker
            // gives null.
            override fun createFromParcel(`in`: Parcel) = if (`in`.readInt() != 0) QRCodeScreenKey() else null
            override fun newArray(size: Int) = arrayOfNulls<QRCodeScreenKey?>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }
}
