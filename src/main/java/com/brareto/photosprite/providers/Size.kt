/*
 * Holds the two ints h and w and makes them Parcelable. writeToParcel writes h then w, and CREATOR
 * reads them back in that same order.
 */
package com.brareto.photosprite.providers

import android.os.Parcel
import android.os.Parcelable

data class Size(val h: Int, val w: Int) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(h)
        parcel.writeInt(w)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Size> {
            override fun createFromParcel(parcel: Parcel): Size {
                // Kotlin evaluates arguments left to right, so the first readInt fills h.
                return Size(parcel.readInt(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<Size?> {
                return arrayOfNulls(size)
            }
        }
    }

}
