/*
 * Groups FeatureBean children under a category's id, VIP flag, title, cover and category id, and
 * flattens the whole tree into one Android Parcel. The parent fields come first, using the same
 * flag-and-value layout as FeatureBean. Next comes the child count, then each child's fields back
 * to back, and the Parcel constructor reads them in the same order.
 */
package com.brareto.photosprite.main.bean

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

/**
 * 功能的分类Bean
 */
data class FeatureCategoryBean(
    var id: Int?,
    var isVip: Boolean?,
    var title: String? = "",
    var coverImg: String? = "",
    var cateId: String? = "",
    var children: ArrayList<FeatureBean> = ArrayList()
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        // Children are written as a count followed by each bean's fields, without per-item markers
        parcel.readInt().let { size ->
            ArrayList<FeatureBean>(size).also { list ->
                for (i in 0 until size) {
                    // Each call moves the shared parcel past one child's fields, so the next loop
                    // pass starts at the next child.
                    list.add(FeatureBean.CREATOR.createFromParcel(parcel))
                }
            }
        })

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
            out.writeInt(if (isVip!!) 1 else 0)
        }

        out.writeString(title)
        out.writeString(coverImg)
        out.writeString(cateId)
        // The reader uses this count to bound its loop. With two children the stream holds 2
        // followed by both field sequences, and an empty list writes only 0 and reads back as an
        // empty list.
        out.writeInt(children.size)
        children.forEach {
            it.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<FeatureCategoryBean> {
        override fun createFromParcel(parcel: Parcel): FeatureCategoryBean {
            return FeatureCategoryBean(parcel)
        }

        override fun newArray(size: Int): Array<FeatureCategoryBean?> {
            return arrayOfNulls(size)
        }
    }
}
