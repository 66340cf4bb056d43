/*
 * Holds a user id, access token and token lifetime, parcelled as two strings then a long.
 */
package com.brareto.photosprite.providers.account

import android.os.Parcel
import android.os.Parcelable

/**用户信息*/
data class UserData(
    val id: String = "",
    var accessToken: String = "",
    val expiresIn: Long = 0L,
) : Parcelable {

    /**
     * This order is the contract with createFromParcel, which reads id, accessToken, expiresIn in
     * the same sequence; reordering either side swaps values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(accessToken)
        parcel.writeLong(expiresIn)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserData> {
        override fun createFromParcel(parcel: Parcel): UserData {
            return UserData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<UserData?> {
            return arrayOfNulls(size)
        }
    }
}
