package com.brareto.photosprite.account.bean

/** An Alipay auto-renew agreement (v4/aidraw/pay/ali/agreement); null data when there is none. */
data class SubManagerBean(
    var agreementNo: String = "",
    var productId: String = "",
    var title: String = "",
    var price: Int = 0,
    var payType: String = "",
    var orderId: String = "",
    var createTime: String = "",
    var endTime: String = "",
    var status: Int = 0
)
