/*
 * Describes a template category with its nested TemplateModel children and parcels the whole tree
 * as one flat stream. writeToParcel and the parcel constructor walk the fields in the same fixed
 * order and hand the children and the SizeX to their own parcel code. Any added or reordered field
 * must change both sides together.
 */
package com.brareto.photosprite.template.bean

import android.os.Parcel
import android.os.Parcelable

data class TemplateBean(
    val cateId: Int,
    val children: List<TemplateModel>,
    val coverImg: String,
    val id: Int,
    val isVip: Boolean,
    val size: SizeX,
    val sort: Int,
    val status: Int,
    val title: String
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt().let {
            // Reads the count written first, then rebuilds that many children in order; a count of
            // 0 gives an empty list.
            List(it) { TemplateModel.CREATOR.createFromParcel(parcel) }
        },
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt() != 0,
        SizeX.CREATOR.createFromParcel(parcel),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!
    ) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(cateId)
        parcel.writeInt(children.size).let {
            // map runs here only to append each child after the count; the list it returns is
            // discarded.
            children.map { it.writeToParcel(parcel, flags) }
        }
        parcel.writeString(coverImg)
        parcel.writeInt(id)
        // Booleans travel as 1 or 0 and are read back with != 0.
        parcel.writeInt(if (isVip) 1 else 0)
        size.writeToParcel(parcel, flags)
        parcel.writeInt(sort)
        parcel.writeInt(status)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TemplateBean> {
        override fun createFromParcel(parcel: Parcel): TemplateBean {
            return TemplateBean(parcel)
        }

        override fun newArray(size: Int): Array<TemplateBean?> {
            return arrayOfNulls(size)
        }
    }

}
