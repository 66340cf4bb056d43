/*
 * Parcelable model for one feature, holding a title, cover, prompts, size and flags, all nullable.
 * writeToParcel and CREATOR.createFromParcel must stay in the same field order, because a Parcel
 * is read back strictly in sequence. Nullable primitives and the nested Size use a marker int
 * before the value: 0 alone means null, and 1 means a value follows. Strings are written directly,
 * since Parcel strings carry their own null. Reordering, adding or removing a field on only one
 * side shifts every later read.
 */
package com.brareto.photosprite.providers

import android.os.Parcel
import android.os.Parcelable

data class Feature(
    val title: String? = "",
    val id: Long?,
    val coverImg: String? = "",
    val denoisingStrength: Double?,
    val extends: String?,
    val fid: Int?,
    val isVip: Boolean?,
    val negativePrompt: String?,
    val num: Int?,
    val prompt: String?,
    val referUrl: String?,
    val size: Size?,
    val sort: Int?,
    val status: Int?
) : Parcelable {

    /**
     * Writes fields in constructor order, which createFromParcel reads back one to one.
     */
    override fun writeToParcel(out: Parcel, flags: Int): Unit {
        out.writeString(title)
        // For example, id = 5 writes 1 then 5L, while a null id writes only 0 and no long.
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(id)
        }
        out.writeString(coverImg)
        if (denoisingStrength == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(denoisingStrength)
        }
        out.writeString(extends)
        if (fid == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(fid)
        }
        if (isVip == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // A non-null Boolean becomes a second int, 1 for true and 0 for false, after the
            // presence marker.
            out.writeInt(if (isVip) 1 else 0)
        }
        out.writeString(negativePrompt)
        if (num == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(num)
        }
        out.writeString(prompt)
        out.writeString(referUrl)

        // Size serializes itself inline after the marker, and the reader rebuilds it with
        // Size.CREATOR from the same position.
        if (size == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            size.writeToParcel(out, flags)
        }

        if (sort == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(sort)
        }

        if (status == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(status)
        }
    }


    override fun describeContents(): Int {
        return 0
    }


    /**
     * Each marker read decides whether the next value is consumed, so the reads below must mirror
     * the writes exactly.
     */
    companion object CREATOR : Parcelable.Creator<Feature> {
        override fun createFromParcel(parcel: Parcel): Feature {
            return Feature(
                title = parcel.readString(),
                id = if (parcel.readInt() == 0) null else {
                    parcel.readLong()
                },
                coverImg = parcel.readString(),
                denoisingStrength = if (parcel.readInt() == 0) null else {
                    parcel.readDouble()
                },
                extends = parcel.readString(),
                fid = if (parcel.readInt() == 0) null else {
                    parcel.readInt()
                },
                isVip = if (parcel.readInt() == 0) null else {
                    // Any nonzero stored int reads as true, not only 1.
                    parcel.readInt() != 0
                },
                negativePrompt = parcel.readString(),
                num = if (parcel.readInt() == 0) null else parcel.readInt(),
                prompt = parcel.readString(),
                referUrl = parcel.readString(),
                size = if (parcel.readInt() == 0) null else {
                    Size.CREATOR.createFromParcel(parcel)
                },
                sort = if (parcel.readInt() == 0) null else parcel.readInt(),
                status = if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Feature?> {
            return arrayOfNulls(size)
        }
    }
}
