/*
 * Groups a starting URL, an id, the merchant's CashbackData, a list of command strings and a
 * SessionStatus, and sends them through Parcel. writeToParcel and CREATOR handle the fields in one
 * fixed order, with the CashbackData written inline.
 */
package com.torlatec.cashback.entity

import android.os.Parcel
import android.os.Parcelable
import com.torlatec.accessibility.consts.SessionStatus

/**
 * initialUrl is mutable and part of hashCode. Changing it while the session is a key in a
 * hash-based set or map changes its hash.
 */
class Session(
    var initialUrl: String,
    val id: String,
    val merchantData: CashbackData,
    val commandList: List<String>,
    val status: SessionStatus
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Session) return false

        if (initialUrl != other.initialUrl) return false
        if (id != other.id) return false
        if (merchantData != other.merchantData) return false
        if (commandList != other.commandList) return false
        if (status != other.status) return false

        return true
    }

    override fun hashCode(): Int {
        var result = initialUrl.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + merchantData.hashCode()
        result = 31 * result + commandList.hashCode()
        result = 31 * result + status.hashCode()
        return result
    }

    override fun toString(): String {
        return StringBuilder("Session(")
            .append("initialUrl=").append(initialUrl)
            .append(", id=").append(id)
            .append(", merchantData=").append(merchantData)
            .append(", commandList=").append(commandList)
            .append(", status=").append(status)
            .append(")")
            .toString()
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(initialUrl)
        writeString(id)
        // The CashbackData is written inline without a class name. The reader must therefore call
        // CashbackData.CREATOR at this exact position instead of readParcelable.
        merchantData.writeToParcel(parcel, 0)
        writeStringList(commandList)
        writeParcelable(status, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Session> {
            // readParcelable finds SessionStatus through this class's loader, and its !! throws if
            // a null status was written.
            override fun createFromParcel(parcel: Parcel) = Session(
                parcel.readString()!!,
                parcel.readString()!!,
                CashbackData.CREATOR.createFromParcel(parcel),
                parcel.createStringArrayList()!!,
                parcel.readParcelable<SessionStatus>(Session::class.java.classLoader)!!
            )

            override fun newArray(size: Int) = arrayOfNulls<Session>(size)
        }
    }
}
