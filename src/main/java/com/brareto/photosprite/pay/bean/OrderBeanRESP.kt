/*
 * Holds an order reply made of an order id, an optional alipay string and optional WXPayInfo
 * details. It turns them into an Android Parcel and back. The reader must take the values in the
 * same fixed order that the writer puts them down.
 */
package com.brareto.photosprite.pay.bean

import android.os.Parcel
import android.os.Parcelable

data class OrderBeanRESP(
    val orderId: String,
    val alipay: String? = "",
    val wx: WXPayInfo? = null,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<OrderBeanRESP> {
        override fun createFromParcel(parcel: Parcel): OrderBeanRESP {
            // The first read uses !!, so a parcel holding a null string in the orderId slot throws
            // NullPointerException instead of building a reply.
            return OrderBeanRESP(
                parcel.readString()!!,
                parcel.readString(),
                wx = parcel.readInt().takeIf { it != 0 }?.let {
                    WXPayInfo.CREATOR.createFromParcel(parcel)
                })
        }

        override fun newArray(size: Int): Array<OrderBeanRESP?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderId)
        parcel.writeString(alipay)
        wx.let {
            // A 0 flag means wx is absent. A 1 flag is followed by WXPayInfo's seven strings,
            // which createFromParcel reads only when the flag it finds is nonzero.
            if (wx == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                wx.writeToParcel(parcel, flags)
            }
        }
    }
}
