/*
 * Carries one home-screen banner's nine string fields across Android Parcel boundaries.
 * writeToParcel writes them in constructor order, and the nested Creator, exposed as the static
 * CREATOR field, reads them back in that same order to rebuild the object.
 */
package com.brareto.photosprite.main.bean

import android.os.Parcel
import android.os.Parcelable

data class HomeBannerBean(var id: String = "",
                          var imgHeight: String = "",
                          var imgWidth: String = "",
                          var linkUrl: String = "",
                          var params: String = "",
                          var preImg: String = "",
                          var serverUrl: String = "",
                          var title: String = "",
                          var type: String = "") : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is the parcel layout: Creator reads positionally, so adding or reordering a
     * field needs matching changes in both methods.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(imgHeight)
        out.writeString(imgWidth)
        out.writeString(linkUrl)
        out.writeString(params)
        out.writeString(preImg)
        out.writeString(serverUrl)
        out.writeString(title)
        out.writeString(type)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeBannerBean> = Creator()
    }

    class Creator : Parcelable.Creator<HomeBannerBean> {
        override fun createFromParcel(parcel: Parcel): HomeBannerBean {
            // Each read uses !!, so a parcel slot holding a null string throws here instead of
            // giving an empty field.
            return HomeBannerBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<HomeBannerBean?> {
            return arrayOfNulls(size)
        }
    }
}
