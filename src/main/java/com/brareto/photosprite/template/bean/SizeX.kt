/*
 * Holds a height and width pair and lets Android parcel it as two plain ints, with no header or
 * length before them.
 */
package com.brareto.photosprite.template.bean

import android.os.Parcel
import android.os.Parcelable

data class SizeX(
    val h: Int,
    val w: Int
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    /**
     * The order must match the parcel constructor, h first and then w; swapping only one side
     * would transpose every size read back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(h)
        parcel.writeInt(w)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SizeX> {
        override fun createFromParcel(parcel: Parcel): SizeX {
            return SizeX(parcel)
        }

        override fun newArray(size: Int): Array<SizeX?> {
            return arrayOfNulls(size)
        }
    }

}
