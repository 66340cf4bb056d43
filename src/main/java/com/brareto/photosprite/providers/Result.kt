/*
 * Parcelable result holding a cover image and an optional list of ResultImage entries. The list is
 * written as a presence marker, then a count, then each element inline, and CREATOR reads it back
 * in that order.
 */
package com.brareto.photosprite.providers

import android.os.Parcel
import android.os.Parcelable

data class Result(
    val coverImg: String? = "",
    val image: ArrayList<ResultImage>? = null,
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int): Unit {
        out.writeString(coverImg)
        // Null writes only 0. A two-item list writes 1, 2, then both items.
        if (image == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(image.size)
            for (entity in image) {
                entity.writeToParcel(out, flags)
            }
        }
    }


    override fun describeContents(): Int {
        return 0
    }


    companion object CREATOR : Parcelable.Creator<Result> {
        override fun createFromParcel(parcel: Parcel): Result {
            return Result(
                coverImg = parcel.readString(),
                image = if (parcel.readInt() == 0) null else ArrayList<ResultImage>().apply {
                    // Reads exactly the stored count, so each item must consume only its own
                    // fields.
                    repeat(parcel.readInt()) {
                        add(ResultImage.createFromParcel(parcel))
                    }
                },
            )
        }

        override fun newArray(size: Int): Array<Result?> {
            return arrayOfNulls(size)
        }
    }
}
