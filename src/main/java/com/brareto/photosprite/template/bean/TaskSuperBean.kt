/*
 * Wraps one nullable url string and parcels it with Parcel's string methods, which carry a null
 * through as null.
 */
package com.brareto.photosprite.template.bean

import android.os.Parcel
import android.os.Parcelable

data class TaskSuperBean(
    val url: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This single string is the whole layout and matches the one readString in the parcel
        // constructor.
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TaskSuperBean> {
        override fun createFromParcel(parcel: Parcel): TaskSuperBean {
            return TaskSuperBean(parcel)
        }

        override fun newArray(size: Int): Array<TaskSuperBean?> {
            return arrayOfNulls(size)
        }
    }

}
