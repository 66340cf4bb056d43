/*
 * Parcels one home-screen section: an optional title, an optional position and a list of
 * FeatureCategoryBean children. Children are written inline after their count, and Creator reads
 * the count, then rebuilds each child through FeatureCategoryBean.CREATOR.
 */
package com.brareto.photosprite.main.bean

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class HomeDataBean(
    var title: String? = "",
    var homePosition: Int?,
    var children: ArrayList<FeatureCategoryBean> = arrayListOf()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        // A presence marker precedes the nullable position
        val position = homePosition
        if (position == null) {
            // A lone 0 tells the reader to skip the position int; for example null writes [0],
            // while 5 writes [1, 5].
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(position)
        }
        // The count tells the reader how many child records follow.
        out.writeInt(children.size)
        children.forEach {
            it.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeDataBean> = Creator()
    }

    class Creator : Parcelable.Creator<HomeDataBean> {
        override fun createFromParcel(parcel: Parcel): HomeDataBean {
            // Arguments run left to right, matching the write order: title, marker, optional
            // position, count, then children.
            return HomeDataBean(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt().let { size ->
                    ArrayList<FeatureCategoryBean>(size).apply {
                        // Children read from the shared parcel position one after another, in the
                        // order they were written.
                        repeat(size) {
                            add(FeatureCategoryBean.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<HomeDataBean?> {
            return arrayOfNulls(size)
        }
    }
}
