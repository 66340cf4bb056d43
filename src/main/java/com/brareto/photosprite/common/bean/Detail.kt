/*
 * Parcelable holder of four optional Time values, all null by default.
 */
package com.brareto.photosprite.common.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Detail(
        var time1: Time?=null,
        var time2 : Time?=null,
        var time3 : Time?=null,
        var time4 : Time?=null
) : Parcelable
