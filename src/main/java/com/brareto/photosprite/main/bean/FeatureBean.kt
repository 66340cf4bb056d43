/*
 * Holds one feature's ids, VIP flag, texts, image URLs, strength and counts, and moves them
 * through an Android Parcel. writeToParcel writes the fields in declaration order, with each
 * nullable number as a flag followed by its value. The Parcel constructor reads them in exactly
 * that order, so moving a field on one side shifts every later read. FeatureCategoryBean relies on
 * this layout when it writes its children inline.
 */
package com.brareto.photosprite.main.bean

import android.os.Parcel
import android.os.Parcelable

data class FeatureBean(
    var id: Int?,
    var isVip: Boolean?,
    var title: String? = "",
    var coverImg: String? = "",
    var fid: Int?,
    var denoisingStrength: Float?,
    var num: Int?,
    var referUrl: String? = "",
    var maskUrl: String? = "",
    var status: Int?
) : Parcelable {
    /**
     * Kotlin evaluates these arguments left to right, so each flag is read just before its value.
     * A flag of 0 skips the value read, which matches what the writer produced.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Nullable values are written as a presence flag (0 or 1) followed by the value.
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(id!!)
        }

        if (isVip == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // isVip becomes two ints: true gives 1,1 and false gives 1,0, while null gives only a
            // single 0. The reader turns the second int back into a Boolean with != 0.
            out.writeInt(if (isVip!!) 1 else 0)
        }

        out.writeString(title)
        out.writeString(coverImg)

        if (fid == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(fid!!)
        }

        if (denoisingStrength == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(denoisingStrength!!)
        }

        if (num == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(num!!)
        }
        out.writeString(referUrl)
        out.writeString(maskUrl)

        if (status == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(status!!)
        }
    }

    companion object CREATOR : Parcelable.Creator<FeatureBean> {
        override fun createFromParcel(parcel: Parcel): FeatureBean {
            return FeatureBean(parcel)
        }

        override fun newArray(size: Int): Array<FeatureBean?> {
            return arrayOfNulls(size)
        }
    }
}
