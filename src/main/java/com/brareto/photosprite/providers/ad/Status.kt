package com.brareto.photosprite.providers.ad

/* 广告状态 */
enum class Status {
    /**
     * Values passed as the first argument of the AdProvider load callbacks.
     */
    Loading,//广告加载中
    LoadFailed, //广告加载失败
    LoadSuccess,//广告加载成功
    Show, //广告已曝光
    Click,//广告已点击
    Closed, //广告已关闭
    Dislike //用户利率该广告以后不在显示
}
