/*
 * Carries one product offer (titles, prices, day count, subscription flags, description text and a
 * retention-popup string list) and flattens it into an Android Parcel. The Parcel can then be
 * passed between components. writeToParcel writes every field in a fixed order. The Creator
 * rebuilds the object by reading them back in that same order. Android finds the Creator through
 * the static CREATOR field.
 */
package com.brareto.photosprite.providers.pay

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property has a default, so an instance can be built with no arguments. id and dayNum
 * default to -1 rather than null.
 */
data class ProductListBean(
    var id: Int? = -1,
    var title: String? = "",
    var subTitle: String? = "",
    var price: Float = 0f,
    var originPrice: Float = 0f,
    var dayNum: Int? = -1,
    var desc: String? = "",
    var popText: String? = "",
    var productId: String? = "",
    var isAutoSub: Boolean = false,
    var isHot: Boolean = false,
    var accord: String? = "",
    var descJson: String? = "",
    var isPreSub:Boolean = false,
    var desc2: String = "",
    var retentionPopup:List<String>? = null
) : Parcelable {

    /**
     * The write order here must match the constructor argument order read in
     * Creator.createFromParcel, so adding or moving a field means editing both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable ints are written as a presence flag followed by the value
        val id = this.id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeFloat(price)
        parcel.writeFloat(originPrice)
        val dayNum = this.dayNum
        if (dayNum == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(dayNum)
        }
        parcel.writeString(desc)
        parcel.writeString(popText)
        parcel.writeString(productId)
        // Booleans travel as ints, 1 for true and 0 for false, and the reader treats any nonzero
        // int as true.
        parcel.writeInt(if (isAutoSub) 1 else 0)
        parcel.writeInt(if (isHot) 1 else 0)
        parcel.writeString(accord)
        parcel.writeString(descJson)
        parcel.writeInt(if (isPreSub) 1 else 0)
        parcel.writeString(desc2)
        parcel.writeStringList(retentionPopup)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ProductListBean> {
        /**
         * Reads mirror the writes. For id, a flag of 0 gives null, while a flag of 1 followed by
         * 30 gives 30. desc2 is read with a non-null assertion because the property is
         * non-nullable.
         */
        override fun createFromParcel(parcel: Parcel): ProductListBean {
            return ProductListBean(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readFloat(),
                parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<ProductListBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductListBean> = Creator()
    }
}
