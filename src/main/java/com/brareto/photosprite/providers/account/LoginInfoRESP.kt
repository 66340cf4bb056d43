/*
 * Carries a login response (first-login flag, optional user and Umeng data, popup flag) and
 * flattens it to a Parcel so it can be put in a Bundle.
 */
package com.brareto.photosprite.providers.account

import android.os.Parcel
import android.os.Parcelable

/**用户信息*/
data class LoginInfoRESP(
    /**是否是新用户(当前账号是否是第一次登录，true:是第一次，false:不 是第一次)*/
    var register: Boolean = false,
    /**用户信息*/
    var user: UserData? = null,
    var umeng: UmengData? = null,
    val givePop: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (register) 1 else 0)
        // Each nullable child is preceded by a 1 or 0 marker, and its fields follow only when the
        // marker is 1; createFromParcel tests the same marker.
        user?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
        umeng?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeInt(if (givePop) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoginInfoRESP> {
        override fun createFromParcel(parcel: Parcel): LoginInfoRESP {
            // Arguments are read in write order; e.g. register true, user null and umeng set
            // writes 1, 0, 1, alias, aliasType, then givePop.
            return LoginInfoRESP(
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else UserData.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else UmengData.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<LoginInfoRESP?> {
            return arrayOfNulls(size)
        }
    }
}
