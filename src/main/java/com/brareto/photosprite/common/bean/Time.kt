/*
 * Holds a date string and its description and makes them Parcelable by writing both as strings,
 * date first, then reading them back in the same order through CREATOR.
 */
package com.brareto.photosprite.common.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 上次更新时间
 *
 * @property date
 * @property describe
 * @constructor Create empty Time
 */
data class Time(
    var date: String? = "0",
    var describe: String? = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(date)
        out.writeString(describe)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Time> {
            override fun createFromParcel(parcel: Parcel): Time {
                // Values are taken by position, so the first string read becomes date and the
                // second becomes describe; reordering either side swaps the fields.
                return Time(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<Time?> {
                return arrayOfNulls(size)
            }
        }
    }

}
