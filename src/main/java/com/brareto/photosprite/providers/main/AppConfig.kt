/*
 * Remote configuration values held as nullable strings, with Parcelable written by hand.
 * writeToParcel and createFromParcel must use the same field order, because the strings are read
 * back by position. CREATOR exposes the creator as a static field.
 */
package com.brareto.photosprite.providers.main

import android.os.Parcel
import android.os.Parcelable

/**
 * Most fields default to an empty string, but Digital_avatar_material and AOS_retain default to
 * null; a parcel round trip keeps whichever value was set.
 */
data class AppConfig(
        val Complimentary_fuzzy_switch: String? = "",      // 免费模糊预览开关
        val Digital_avatar_material: String? = null,       // 数字分身底模
        val Digital_avatar_payment: String? = "",         // 数字分身支付开关
        val AOS_watermark:String? = "",        // 水印替换配置
        val AOS_number: String? ="",
        val NEW_USER_GIVE_MODEL_COUNT: String? ="",    //新用户免费送模型数量
        val aosShareQRCodeUrl: String? = "",            //分享二维码
        val AOS_retain: String? = null,      // 挽留弹窗 (DetainBean JSON)
        val AOS_manager: String? = "",       // 订阅管理开关
        val AOS_subSelect: String? = ""      // 协议默认勾选开关
):Parcelable{
    /**
     * Zero means no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(Complimentary_fuzzy_switch)
        out.writeString(Digital_avatar_material)
        out.writeString(Digital_avatar_payment)
        out.writeString(AOS_watermark)
        out.writeString(AOS_number)
        out.writeString(NEW_USER_GIVE_MODEL_COUNT)
        out.writeString(aosShareQRCodeUrl)
        out.writeString(AOS_retain)
        out.writeString(AOS_manager)
        out.writeString(AOS_subSelect)
    }

    class Creator : Parcelable.Creator<AppConfig> {
        /**
         * Ten reads, one per constructor parameter in declaration order, so any new field needs a
         * matching write and read at the same position.
         */
        override fun createFromParcel(parcel: Parcel): AppConfig {
            return AppConfig(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),

            )
        }

        override fun newArray(size: Int): Array<AppConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a plain static field, which Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AppConfig> = Creator()
    }
}
