/*
 * Process-wide singleton of mutable settings held in plain vars, so any caller can read or
 * overwrite them, and they return to these defaults whenever the process restarts.
 */
package com.brareto.photosprite.common.bean

object CompareBean {
    var watermark: Boolean= false//水印开关

    var paybanner: String=""//内购页横幅

    var shareTopic: ArrayList<String> = arrayListOf()//分享话题

    /**
     * Several switches are strings such as "0" or "2" rather than booleans.
     */
    var subSelect: String="0"//会员特权显示开关

    var OAID: String=""//OAID

    var manager: String="0"//测试开关

    var number: String="0"//防刷开关

    var VIPLocation: String="0"//会员特权位置

    var startAd: String="0"//开屏广告开关

    var startAd_frequency=5//开屏广告频率

    var awardAd: String="2"//激励广告开关

    var newDrawAd: String="2"//激励广告样式开关

    var bannerAd: String="2"//banner广告开关

    var LoginAgreement: String="0"//登录勾选选项开关

    var LoginAgreementChannel: String=""

    /**
     * Stays null until something assigns it.
     */
    var retainBean: DetainBean?=null

    var Free_trial: String=""

    var QRcord: String=""

    var needRefresh=false
}
