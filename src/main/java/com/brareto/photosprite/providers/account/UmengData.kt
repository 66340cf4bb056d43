/*
 * Holds a server alias and alias type, parcelled as two strings and also Serializable so it can
 * sit inside VipInfo.
 */
package com.brareto.photosprite.providers.account

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**服务端返回的友盟相关信息*/
data class UmengData(var alias: String = "", var aliasType: String = ""):Parcelable, Serializable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(alias)
        parcel.writeString(aliasType)
    }
    override fun describeContents(): Int {
        return 0
    }
    companion object CREATOR : Parcelable.Creator<UmengData> {
        override fun createFromParcel(parcel: Parcel): UmengData {
            // Strings are read back in written order; because both fields are non-null, the !!
            // holds for parcels this class wrote.
            return UmengData(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<UmengData?> {
            return arrayOfNulls(size)
        }
    }
}
