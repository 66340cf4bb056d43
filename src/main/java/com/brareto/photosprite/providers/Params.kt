/*
 * Parcelable request parameters: feature and model ids, a list of image strings, a cover and a
 * change value. Nullable numbers are written as a 0/1 presence marker followed by the value. The
 * list and cover go straight through Parcel's own null-aware string calls. Read order in CREATOR
 * must match write order.
 */
package com.brareto.photosprite.providers

import android.os.Parcel
import android.os.Parcelable

data class Params(
    val featureId: Long?,
    val modelId: Long?,
    val image: ArrayList<String>? = null,
    val coverImg: String? = "",
    val change: Int? = 0,
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int): Unit {

        // A null featureId writes just 0, while 7 writes 1 and then 7L.
        if (featureId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(featureId)
        }

        if (modelId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(modelId)
        }

        // writeStringList records a null list distinctly, so createStringArrayList reads it back
        // as null rather than empty.
        out.writeStringList(image)
        out.writeString(coverImg)

        // Null is kept apart from the default 0 by the marker, so the two survive the round trip
        // as different values.
        if (change == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(change)
        }
    }


    override fun describeContents(): Int {
        return 0
    }


    companion object CREATOR : Parcelable.Creator<Params> {
        override fun createFromParcel(parcel: Parcel): Params {
            return Params(
                featureId = if (parcel.readInt() == 0) null else parcel.readLong(),
                modelId = if (parcel.readInt() == 0) null else parcel.readLong(),
                image = parcel.createStringArrayList(),
                coverImg = parcel.readString(),
                change = if (parcel.readInt() == 0) null else parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<Params?> {
            return arrayOfNulls(size)
        }
    }
}
