/*
 * Parcelable image entry with a base url, an optional higher-resolution url and a lock flag.
 * Result embeds it inline through CREATOR, so its field layout must not change on one side only.
 */
package com.brareto.photosprite.providers

import android.os.Parcel
import android.os.Parcelable

data class ResultImage(
    val url: String? = "",
    var overResolution: String? = "",
    var isLock: Boolean? = false,
) : Parcelable {

    /**
     * Prefers a non-empty overResolution, so null or "" falls back to url.
     */
    val imageUrl: String?
        get() = overResolution?.takeIf { it.isNotEmpty() } ?: url

    override fun writeToParcel(out: Parcel, flags: Int): Unit {
        out.writeString(url)
        out.writeString(overResolution)
        // For a non-null isLock, the inner writeInt(1) runs before the outer write, giving marker
        // then value, as the reader expects. Null writes a single 0.
        out.writeInt(when {
            isLock == null -> 0
            else -> {
                out.writeInt(1)
                if (isLock!!) 1 else 0
            }
        })
    }


    override fun describeContents(): Int {
        return 0
    }


    companion object CREATOR : Parcelable.Creator<ResultImage> {
        override fun createFromParcel(parcel: Parcel): ResultImage {
            return ResultImage(
                url = parcel.readString(),
                overResolution = parcel.readString(),
                isLock = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ResultImage?> {
            return arrayOfNulls(size)
        }
    }
}
