/*
 * Holds the upload credential and target fields as a nullable Parcelable value, so it can travel
 * between Android components.
 */
package com.brareto.libs.hs.upload.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HsUpTokenBean(
    val accessToken: String?,
    val bucket: String?,
    val domain: String?,
    val endpoint: String?,
    val region: String?,
    val secretKey: String?,
    val stToken: String?
) : Parcelable
