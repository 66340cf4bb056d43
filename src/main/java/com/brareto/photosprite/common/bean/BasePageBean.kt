/*
 * Page envelope holding a nullable list of T plus paging counters; only data and message can be
 * reassigned.
 */
package com.brareto.photosprite.common.bean

data class BasePageBean<T>(
    var data: ArrayList<T>? = null, val code: String? = "", var message: String? = "",
    val status: String? = "", val version: Int?=0, val page_index: Int?=0, val page_size: Int?=0, val size: String?="", val total_page: Int?=0
)
