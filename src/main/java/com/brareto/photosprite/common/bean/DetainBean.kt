/*
 * Parcelable record of a product id, four text fields and a display flag, defaulting to empty
 * strings and false.
 */
package com.brareto.photosprite.common.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DetainBean(
    var productid: String="",
    var title: String="",
    var describe: String="",
    var confirm: String="",
    var cancel: String="",
    var display: Boolean=false
) : Parcelable
