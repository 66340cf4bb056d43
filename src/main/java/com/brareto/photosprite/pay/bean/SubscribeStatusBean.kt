/*
 * Carries the subscription result for an order: an id, an optional integer status and a message.
 * It copies them to and from an Android Parcel. An int flag in front of the status lets a null
 * status survive the round trip.
 */
package com.brareto.photosprite.pay.bean

import android.os.Parcel
import android.os.Parcelable

data class SubscribeStatusBean(
    val orderId: String? = "",
    val status: Int? = null,
    val message: String? = "",
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<SubscribeStatusBean> {
        override fun createFromParcel(parcel: Parcel): SubscribeStatusBean {
            // A zero flag gives a null status without reading a second int. For example, status 3
            // is written as 1 then 3 and comes back as 3.
            return SubscribeStatusBean(
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SubscribeStatusBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderId)
        // Presence flag followed by the value, matching createFromParcel
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status)
        }
        // The message comes last, so it has to be read after the optional status int, or the
        // reader falls out of step.
        parcel.writeString(message)
    }
}
