package com.brareto.photosprite.account.bean

/**
 * The Alipay auto-renew agreement from v4/aidraw/pay/ali/agreement: agreementNo is sent back to
 * cancel it; the layout shows title and the period createTime-endTime.
 */
data class SubManagerBean(
    var agreementNo: String? = "",
    var title: String? = "",
    var createTime: String? = "",
    var endTime: String? = ""
)
