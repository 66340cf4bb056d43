/*
 * Holds a title and url pair that can be parcelled. Both strings are written as title then url,
 * and the Creator reads them back in that order. A null in either field is preserved by
 * writeString and readString.
 */
package com.brareto.photosprite.providers.main

import android.os.Parcel
import android.os.Parcelable

data class Example(
    val title: String? = "",
    val url: String? = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Example> {
        override fun createFromParcel(parcel: Parcel): Example {
            return Example(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Example?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Example> = Creator()
    }
}
