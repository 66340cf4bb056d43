/*
 * Bundles a model's text fields, image lists, examples and a nested Control so they can be passed
 * as a Parcelable. writeToParcel writes the fields in declaration order and delegates control and
 * each example to their own writeToParcel. The Creator reads the fields back positionally and
 * calls Control.CREATOR and Example.CREATOR for the nested parts.
 */
package com.brareto.photosprite.providers.main

import android.os.Parcel
import android.os.Parcelable

data class ModelConfig(
    val Models: String? = "",
    val banner: List<String>? = null,
    val cmdName: String? = "",
    val control: Control? = null,
    val des: String? = "",
    val examples: List<Example>? = null,
    val id: Int? = 0,
    val pendingPageImages: List<String>? = null,
    val tips: List<String>? = null,
    val workType: String? = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Models)
        parcel.writeStringList(banner)
        parcel.writeString(cmdName)
        // control needs a presence marker because Control's writeToParcel has no way to record a
        // null instance.
        if (control == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            control.writeToParcel(parcel, flags)
        }
        parcel.writeString(des)
        // The layout for examples is a marker, then a count, then each Example's two strings. For
        // example, two examples write 1, 2, title1, url1, title2, url2, while null writes just 0,
        // which reads back as null rather than an empty list.
        if (examples == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(examples.size)
            examples.forEach {
                it.writeToParcel(parcel,flags)
            }
        }
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        // String lists need no marker, because writeStringList records null and
        // createStringArrayList returns null for it.
        parcel.writeStringList(pendingPageImages)
        parcel.writeStringList(tips)
        parcel.writeString(workType)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ModelConfig> {
        override fun createFromParcel(parcel: Parcel): ModelConfig {
            return ModelConfig(
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Control.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else ArrayList<Example>().apply {
                    // This reads the count written before the examples, so reading stops right
                    // after the last Example and the id marker that follows lines up.
                    repeat(parcel.readInt()) {
                        add(Example.CREATOR.createFromParcel(parcel))
                    }
                },
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ModelConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ModelConfig> = Creator()
    }
}
