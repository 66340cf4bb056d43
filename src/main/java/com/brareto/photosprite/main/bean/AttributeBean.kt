/*
 * Carries a channel string and a source string through an Android Parcel. writeToParcel writes
 * channel and then source, and the Parcel constructor reads them back in that same order, so
 * either value can come back null.
 */
package com.brareto.photosprite.main.bean

import android.os.Parcel
import android.os.Parcelable

data class AttributeBean(
    val channel: String? = "",
    val source: String? = ""
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(channel)
        parcel.writeString(source)
    }

    companion object CREATOR : Parcelable.Creator<AttributeBean> {
        override fun createFromParcel(parcel: Parcel): AttributeBean {
            return AttributeBean(parcel)
        }

        override fun newArray(size: Int): Array<AttributeBean?> {
            return arrayOfNulls(size)
        }
    }

}
