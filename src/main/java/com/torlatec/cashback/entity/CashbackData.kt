/*
 * Holds a state code that picks what the cashback UI shows, plus the link and texts for it, and
 * passes it between components through Parcel. Instances come from the companion factories or from
 * the constructor that fixes the state to the offer state. The open-app factory also stores an
 * activity class in CashbackLocator before it returns. writeToParcel and CREATOR must use the same
 * field order: state, then five strings, then the bundle.
 */
package com.torlatec.cashback.entity

import android.app.Activity
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.torlatec.cashback.settings.CashbackLocator

/**
 * Cashback state together with the offer texts to display.
 * @param [state] one of the STATE_* constants
 * @param [affiliateLink] affiliate link of the offer
 * @param [offerTitleText] offer text
 * @param [offerSubTitleText] offer sub text
 * @param [fullTitleText] full title text
 * @param [fullSubtitleText] full subtitle text
 * @param [bundle] optional extras
 **/
data class CashbackData(
    val state: Int,
    val affiliateLink: String,
    val offerTitleText: String,
    val offerSubTitleText: String,
    val fullTitleText: String,
    val fullSubtitleText: String,
    val bundle: Bundle?
) : Parcelable {

    /**
     * Builds an offer instance: state is always STATE_SHOW_OFFER, and the other arguments fill the
     * primary slots in the same order.
     */
    constructor(
        affiliateLink: String,
        offerTitleText: String,
        offerSubTitleText: String,
        fullTitleText: String,
        fullSubtitleText: String,
        bundle: Bundle?
    ) : this(
        STATE_SHOW_OFFER,
        affiliateLink,
        offerTitleText,
        offerSubTitleText,
        fullTitleText,
        fullSubtitleText,
        bundle
    )

    companion object {

        const val STATE_SHOW_OFFER = 0
        const val STATE_SHOW_SUCCESS = 1
        const val STATE_SHOW_FAIL = 2

        const val STATE_NOT_SHOW = 3
        const val STATE_OPEN_APP = 4

        const val OPEN_APP_EXTRA_ID = "open_app_extra_id"

        // A success instance carries no texts: every string is empty and bundle is null. Any two
        // success instances therefore compare equal and have the same hash.
        fun createShowSuccessInstance() = CashbackData(
            STATE_SHOW_SUCCESS,
            "",
            "",
            "",
            "",
            "",
            null
        )

        // A fail instance keeps the link and all four texts but never carries a bundle.
        fun createShowFailInstance(
            affiliateLink: String,
            offerTitleText: String,
            offerSubTitleText: String,
            fullTitleText: String,
            fullSubtitleText: String
        ) = CashbackData(
            STATE_SHOW_FAIL,
            affiliateLink,
            offerTitleText,
            offerSubTitleText,
            fullTitleText,
            fullSubtitleText,
            null
        )

        fun createNotShowInstance() =
            CashbackData(STATE_NOT_SHOW, "", "", "", "", "", null)

        // Side effect: each call replaces the activity class held by CashbackLocator, so the last
        // call wins. title and subtitle go into offerTitleText and offerSubTitleText, while
        // affiliateLink and both full texts stay empty.
        fun createOpenAppInstance(
            activityClass: Class<out Activity>,
            title: String,
            subtitle: String,
            bundle: Bundle? = null
        ): CashbackData {
            CashbackLocator.setActivityClass(activityClass)

            return CashbackData(
                STATE_OPEN_APP,
                "",
                title,
                subtitle,
                "",
                "",
                bundle
            )
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<CashbackData> {

            // Reads fields in exactly the order writeToParcel writes them. Each !! throws
            // NullPointerException if a string slot held null. writeToParcel never writes null
            // there, because all five string properties are non-null.
            override fun createFromParcel(parcel: Parcel) = CashbackData(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readBundle()
            )

            override fun newArray(size: Int) = arrayOfNulls<CashbackData>(size)
        }
    }

    override fun describeContents() = 0

    /**
     * Bundle does not override equals, so two instances match only when they hold the same Bundle
     * object or both hold null, even if the contents are identical.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CashbackData) return false

        if (state != other.state) return false
        if (affiliateLink != other.affiliateLink) return false
        if (offerTitleText != other.offerTitleText) return false
        if (offerSubTitleText != other.offerSubTitleText) return false
        if (fullTitleText != other.fullTitleText) return false
        if (fullSubtitleText != other.fullSubtitleText) return false
        if (bundle != other.bundle) return false

        return true
    }

    /**
     * Mixes fields with the factor 31 in the same order as equals, and a null bundle adds 0, so
     * equal instances always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = state
        result = 31 * result + affiliateLink.hashCode()
        result = 31 * result + offerTitleText.hashCode()
        result = 31 * result + offerSubTitleText.hashCode()
        result = 31 * result + fullTitleText.hashCode()
        result = 31 * result + fullSubtitleText.hashCode()
        result = 31 * result + (bundle?.hashCode() ?: 0)
        return result
    }

    override fun toString() = StringBuilder("CashbackData(")
        .append("state=").append(state)
        .append(", affiliateLink=").append(affiliateLink)
        .append(", offerTitleText=").append(offerTitleText)
        .append(", offerSubTitleText=").append(offerSubTitleText)
        .append(", fullTitleText=").append(fullTitleText)
        .append(", fullSubtitleText=").append(fullSubtitleText)
        .append(", bundle=").append(bundle)
        .append(")").toString()

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeInt(state)
        writeString(affiliateLink)
        writeString(offerTitleText)
        writeString(offerSubTitleText)
        writeString(fullTitleText)
        writeString(fullSubtitleText)
        writeBundle(bundle)
    }
}
