/*
 * Carries the raw text of a scanned code or an error, can be passed in a Parcel, and can pull a
 * partner id out of the code's query-style text.
 */
package ru.ralvodex.switips.ui.qrcodescan.entities

import android.os.Parcel
import android.os.Parcelable

data class CodeScanResult(
        val code: String?,
        val error: Error?
): Parcelable {

    init {
        val result = code?.split("&")
    }

    /**
     * Splits the code on "&" and each part that contains "=" on "=". It returns the second piece
     * of the first part whose first piece is "partnerId". For example, "a=1&partnerId=42" gives
     * "42", and "partnerId=" gives "". A null code or no matching part gives null.
     */
    fun getPartnerId(): String? {
        return code?.split("&")?.run { println(this)
           for (codePart in this) {
               if (codePart.contains("=")) {
                   codePart.split("=").let {
                       if (it[0] == "partnerId")
                          return it[1]
                   }
               }
           }
           null
        }
    }

    enum class Error { PermissionDenied, Unknown }

    override fun describeContents() = 0

    /**
     * Writes the code, then the flag 1 or 0, then the enum name only when the flag is 1;
     * createFromParcel must read them back in this same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        if (error != null) {
            dest.writeInt(1)
            dest.writeString(error.name)
        } else {
            dest.writeInt(0)
        }
    }

    companion object CREATOR: Parcelable.Creator<CodeScanResult>  {

        override fun createFromParcel(parcel: Parcel): CodeScanResult {
            return CodeScanResult(
                    code = parcel.readString(),
                    error = if (parcel.readInt() != 0) {
                        Error.valueOf(parcel.readString()!!)
                    } else null
            )
        }

        override fun newArray(size: Int): Array<CodeScanResult?> {
            return arrayOfNulls(size)
        }
    }
}
