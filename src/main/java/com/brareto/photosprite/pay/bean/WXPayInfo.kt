/*
 * Holds seven optional payment strings and copies them into an Android Parcel and back. They go in
 * declaration order with no flags or counts between them. OrderBeanRESP embeds this layout after
 * its own presence flag, so any change here also changes what it reads.
 */
package com.brareto.photosprite.pay.bean

import android.os.Parcel
import android.os.Parcelable

data class WXPayInfo(
    val timeStamp: String? = "",
    val appId: String? = "",
    val outTradeNo: String? = "",
    val mchid: String? = "",
    val paySign: String? = "",
    val prepayId: String? = "",
    val nonceStar: String? = "",
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<WXPayInfo> {
        override fun createFromParcel(parcel: Parcel): WXPayInfo {
            // The arguments are positional: the nth readString fills the nth constructor
            // parameter. This list must therefore stay in the same order as writeToParcel, or the
            // values shift into the wrong fields.
            return WXPayInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<WXPayInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * No length or marker comes before these strings. Any reader, including OrderBeanRESP's, has
     * to take exactly seven strings to stay lined up with the data that follows.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(timeStamp)
        parcel.writeString(appId)
        parcel.writeString(outTradeNo)
        parcel.writeString(mchid)
        parcel.writeString(paySign)
        parcel.writeString(prepayId)
        parcel.writeString(nonceStar)
    }
}
