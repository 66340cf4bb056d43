/*
 * Holds one template's flat set of strings, numbers, flags and a SizeX, and parcels them field by
 * field. The parcel constructor reads exactly the sequence that writeToParcel writes. The SizeX is
 * parcelled inline between referUrl and sort, so the two ints after referUrl belong to size.
 */
package com.brareto.photosprite.template.bean

import android.os.Parcel
import android.os.Parcelable

data class TemplateModel(
    val autoModel: Boolean,
    val coverImg: String,
    val denoisingStrength: Double,
    val extends: String,
    val fid: Int,
    val id: Int,
    val isVip: Boolean,
    val maskUrl: String,
    val num: Int,
    val prompt: String,
    val referUrl: String,
    val size: SizeX,
    val sort: Int,
    val status: Int,
    val title: String,
    val type: Int
) : Parcelable {
    /**
     * Each string read uses !!, so a null string in the parcel throws NullPointerException instead
     * of building a model; a boolean reads as true for any nonzero int.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        SizeX.CREATOR.createFromParcel(parcel),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt()
    ) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (autoModel) 1 else 0)
        parcel.writeString(coverImg)
        // The double sits between two strings, so changing its place on one side only would
        // misread every later field.
        parcel.writeDouble(denoisingStrength)
        parcel.writeString(extends)
        parcel.writeInt(fid)
        parcel.writeInt(id)
        parcel.writeInt(if (isVip) 1 else 0)
        parcel.writeString(maskUrl)
        parcel.writeInt(num)
        parcel.writeString(prompt)
        parcel.writeString(referUrl)
        // SizeX writes h and then w inline, with no marker in between, so a TemplateBean stream
        // holds these models back to back.
        size.writeToParcel(parcel, flags)
        parcel.writeInt(sort)
        parcel.writeInt(status)
        parcel.writeString(title)
        parcel.writeInt(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TemplateModel> {
        override fun createFromParcel(parcel: Parcel): TemplateModel {
            return TemplateModel(parcel)
        }

        override fun newArray(size: Int): Array<TemplateModel?> {
            return arrayOfNulls(size)
        }
    }
}
