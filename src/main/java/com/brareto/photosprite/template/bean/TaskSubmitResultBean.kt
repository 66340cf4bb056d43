/*
 * Carries an optional task id across a Parcel, with an int flag written before it so that a null
 * id survives the round trip.
 */
package com.brareto.photosprite.template.bean

import android.os.Parcel
import android.os.Parcelable

data class TaskSubmitResultBean(
    val taskId: Long?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt().let {
            // A flag of 0 means the writer stored null and no long follows; any other flag means
            // the id comes next.
            if (it == 0) return@let null
            parcel.readLong()
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Null writes only flag 0; an id of 42 writes flag 1 and then 42L.
        if (taskId == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeLong(taskId)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TaskSubmitResultBean> {
        override fun createFromParcel(parcel: Parcel): TaskSubmitResultBean {
            return TaskSubmitResultBean(parcel)
        }

        override fun newArray(size: Int): Array<TaskSubmitResultBean?> {
            return arrayOfNulls(size)
        }
    }

}
