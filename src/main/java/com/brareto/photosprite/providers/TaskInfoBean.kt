/*
 * Carries a task's state across a Parcel, along with optional nested Feature, Result and Params
 * objects and a list of subtasks. writeToParcel and CREATOR.createFromParcel form a matched pair.
 * Each nullable field is preceded by an int flag, 0 for null and 1 for present, and the reader
 * takes fields in exactly the writer's order. Subtasks are written recursively, count first, so a
 * whole tree of beans round-trips.
 */
package com.brareto.photosprite.providers

import android.os.Parcel
import android.os.Parcelable

data class TaskInfoBean(
    val taskId: Long?,
    val type: Int?,
    val lock: Boolean?,
    val status: Int?,
    val message: String? = "",
    val waitNum: Long?,
    val waitTime: Long?,
    val feature: Feature? = null,
    val result: Result? = null,
    val params: Params? = null,
    val subtask: ArrayList<TaskInfoBean>? = null
) : Parcelable {

    /**
     * Only status 0 or 2 returns true, and a null status returns false.
     */
    fun isDoing(): Boolean {
        return status == 0 || status == 2
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Without the presence flag, every later read in createFromParcel would fall out of step.
        if (taskId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(taskId)
        }
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(type)
        }
        if (lock == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Stored as 1 or 0, and the reader treats any nonzero value as true.
            parcel.writeInt(if (lock) 1 else 0)
        }
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status)
        }
        // This field has no flag because writeString itself encodes null.
        parcel.writeString(message)
        if (waitNum == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(waitNum)
        }
        if (waitTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(waitTime)
        }

        if (feature == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Written inline after the flag, so Feature.CREATOR must pick up the parcel at exactly
            // this position.
            feature.writeToParcel(parcel, flags)
        }
        if (result == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            result.writeToParcel(parcel, flags)
        }
        if (params == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            params.writeToParcel(parcel, flags)
        }
        if (subtask == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count comes first so the reader knows how many beans follow. An empty list
            // writes flag 1 and count 0, which stays distinct from null.
            parcel.writeInt(subtask.size)
            subtask.forEach {
                // Each subtask writes its full layout here, including its own subtasks.
                it.writeToParcel(parcel, flags)
            }

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TaskInfoBean> {
            override fun createFromParcel(parcel: Parcel): TaskInfoBean {
                // The flag is read before the value, so a 0 flag consumes nothing further.
                val taskId: Long? =
                    if (0 == parcel.readInt()) null else parcel.readLong()
                val type: Int? =
                    if (0 == parcel.readInt()) null else parcel.readInt()
                val lock: Boolean? =
                    if (0 == parcel.readInt()) null else parcel.readInt() != 0
                val status: Int? =
                    if (0 == parcel.readInt()) null else parcel.readInt()
                val message = parcel.readString()
                val waitNum: Long? =
                    if (0 == parcel.readInt()) null else parcel.readLong()
                val waitTime: Long? =
                    if (0 == parcel.readInt()) null else parcel.readLong()
                val feature: Feature? =
                    if (0 == parcel.readInt()) null else Feature.CREATOR.createFromParcel(parcel)
                val result: Result? =
                    if (0 == parcel.readInt()) null else Result.CREATOR.createFromParcel(parcel)
                val params: Params? =
                    if (0 == parcel.readInt()) null else Params.CREATOR.createFromParcel(parcel)

                val subtask: ArrayList<TaskInfoBean>? = if (0 == parcel.readInt()) null else {
                    val size = parcel.readInt()
                    // Filled by recursive createFromParcel calls that each consume one whole
                    // subtask. For example, a count of 2 reads two complete beans in order.
                    val subtasks = ArrayList<TaskInfoBean>(size)
                    (0 until size).forEach { _ ->
                        subtasks.add(createFromParcel(parcel))
                    }
                    subtasks
                }

                // Arguments are passed in constructor order. A null message from readString stays
                // null rather than taking the empty-string default.
                return TaskInfoBean(
                    taskId,
                    type,
                    lock,
                    status,
                    message,
                    waitNum,
                    waitTime,
                    feature,
                    result,
                    params,
                    subtask
                )
            }

            override fun newArray(size: Int): Array<TaskInfoBean?> {
                return arrayOfNulls(size)
            }
        }
    }

}
