/*
 * Carries a set of nullable numeric limits, a name and a cut flag, and lets Android pass them
 * between components as a Parcelable. writeToParcel writes each nullable number or flag as a
 * presence marker (0 for null, 1 for present) followed by the value. The nested Creator reads the
 * same sequence back in the same field order, so the two methods must always change together.
 * CREATOR is the static field Android looks up to rebuild instances.
 */
package com.brareto.photosprite.providers.main

import android.os.Parcel
import android.os.Parcelable

/**
 * The defaults apply only when an argument is omitted. An explicit null is kept, and it stays null
 * after a parcel round trip.
 */
data class Control(
    val faceMinSize: Int? = 0,
    val face_detect: Int? = 0,
    val face_height: Int? = 0,
    val face_width: Int? = 0,
    val height: Int? = 0,
    val max_num: Int? = 20,
    val min_num: Int? = 5,
    val name: String? = "",
    val need_cut: Boolean? = false,
    val width: Int? = 0
) : Parcelable {

    /**
     * Field order here defines the parcel layout: faceMinSize through min_num, then name, need_cut
     * and width. For example, face_width = 120 writes 1 then 120, while face_width = null writes
     * only 0, so the reader must not consume a value int for it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (faceMinSize == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(faceMinSize)
        }
        if (face_detect == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(face_detect)
        }
        if (face_height == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(face_height)
        }
        if (face_width == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(face_width)
        }
        if (height == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(height)
        }
        if (max_num == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(max_num)
        }
        if (min_num == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(min_num)
        }
        // name has no marker because writeString records null itself, and readString returns it.
        parcel.writeString(name)
        if (need_cut == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean is stored as an int, with true as 1 and false as 0. The reader maps any
            // non-zero value back to true.
            parcel.writeInt(if (need_cut) 1 else 0)
        }
        if (width == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(width)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Control> {
        override fun createFromParcel(parcel: Parcel): Control {
            // Arguments are positional and each read consumes the parcel in order, so they must
            // match the write order exactly. Adding a field in only one of the two places shifts
            // every later value.
            return Control(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<Control?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Control> = Creator()
    }
}
