/*
 * Carries renewal and reminder flags, a button label and an optional Detail, and flattens them
 * into a Parcel by hand. writeToParcel and CREATOR must visit the fields in the same order,
 * Renewal, remind, button, detail, because the reader takes values purely by position.
 */
package com.brareto.photosprite.common.bean

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class VipDescBean(
    var Renewal: Boolean? = false,
    var remind: Boolean? = false,
    var button: String? = "",
    var detail: Detail? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Nullable values are written as a presence flag followed by the value
        val renewal = Renewal
        // For example, Renewal = true writes 1 then 1, false writes 1 then 0, and null writes only
        // 0, so the reader must check the flag before reading a value.
        if (renewal == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (renewal) 1 else 0)
        }
        val currentRemind = remind
        if (currentRemind == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (currentRemind) 1 else 0)
        }
        out.writeString(button)
        val currentDetail = detail
        if (currentDetail == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Detail writes its fields inline, so its creator must consume exactly what this
            // call writes.
            currentDetail.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VipDescBean> {
            override fun createFromParcel(parcel: Parcel): VipDescBean {
                // Kotlin evaluates these arguments left to right, so the reads follow the write
                // order; leading ints 0, 1, 0 give Renewal = null and remind = false.
                return VipDescBean(
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcelableCreator<Detail>().createFromParcel(parcel) else null
                )
            }

            override fun newArray(size: Int): Array<VipDescBean?> {
                return arrayOfNulls(size)
            }
        }
    }

}
